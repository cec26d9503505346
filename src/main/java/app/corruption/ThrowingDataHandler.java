package app.corruption;

import v0.c_2;
import v0.d_2;

/**
 * Implements d_2 by rethrowing the given exception, so a call to a never produces a value.
 */
public final class ThrowingDataHandler implements d_2 {

	@Override
	public Object a(c_2 exception, wd.d_2 continuation) {
		// rethrow never returns, and the throw here only tells the compiler that a cannot complete
		// normally.
		throw rethrow(exception);
	}

	// Throws the given throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
