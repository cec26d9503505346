package app.corruption;

import fe.l_2;
import v0.c_2;
import v0.d_2;

/**
 * Implements d_2 by handing the exception to a function and returning whatever that function
 * produces.
 */
public final class LambdaDataHandler implements d_2 {

	public final l_2 produceNewData;

	public LambdaDataHandler(l_2 produceNewData) {
		ge.l_2.f(produceNewData, "produceNewData");
		this.produceNewData = produceNewData;
	}

	@Override
	public Object a(c_2 exception, wd.d_2 continuation) {
		// The function's result is returned unchanged, and anything it throws propagates to the
		// caller of a.
		return produceNewData.invoke(exception);
	}
}
