package app.corruption;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.CorruptionHandler;

/**
 * Implements CorruptionHandler by rethrowing the given exception, so a call to handleCorruption
 * never produces a value.
 */
public final class ThrowingDataHandler implements CorruptionHandler {

	@Override
	public Object handleCorruption(CorruptionException exception, kotlin.coroutines.Continuation continuation) {
		// rethrow never returns, and the throw here only tells the compiler that handleCorruption cannot complete
		// normally.
		throw rethrow(exception);
	}

	// Throws the given throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
