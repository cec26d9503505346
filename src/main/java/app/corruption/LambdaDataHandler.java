package app.corruption;

import kotlin.jvm.functions.Function1;
import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.CorruptionHandler;

/**
 * Implements CorruptionHandler by handing the exception to a function and returning whatever that function
 * produces.
 */
public final class LambdaDataHandler implements CorruptionHandler {

	public final Function1 produceNewData;

	public LambdaDataHandler(Function1 produceNewData) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(produceNewData, "produceNewData");
		this.produceNewData = produceNewData;
	}

	@Override
	public Object handleCorruption(CorruptionException exception, kotlin.coroutines.Continuation continuation) {
		// The function's result is returned unchanged, and anything it throws propagates to the
		// caller of handleCorruption.
		return produceNewData.invoke(exception);
	}
}
