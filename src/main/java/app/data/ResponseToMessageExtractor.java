/*
 * Unwraps a single-message response to its MessageModel. The Response body is cast to ApiResponse,
 * its result is cast to MessageSingle, and the message is taken from that.
 */
package app.data;

import com.tornetra.data.model.MessageModel;
import com.tornetra.data.model.MessageSingle;
import com.tornetra.data.model.response.ApiResponse;
import com.tornetra.data.model.response.Response;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

class ResponseToMessageExtractor extends Lambda implements Function1 {
    public static final ResponseToMessageExtractor INSTANCE = new ResponseToMessageExtractor();

    public ResponseToMessageExtractor() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        return extractMessage((Response) it);
    }

    public final MessageModel extractMessage(Response response) {
        // A body of any other type fails with ClassCastException, and fetchMessage's error handler
        // then falls back to the cache.
        return ((MessageSingle) ((ApiResponse) response.getResponse()).getResult()).getMessage();
    }
}
