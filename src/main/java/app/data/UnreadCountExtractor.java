/*
 * Reads the unread message count from a server response for loadUnreadCount, which reports it to
 * the notification repository; invoke casts to Response and delegates to extractUnreadCount.
 */
package app.data;

import com.tornetra.data.model.UnreadMessageCount;
import com.tornetra.data.model.response.ApiResponse;
import com.tornetra.data.model.response.Response;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

class UnreadCountExtractor extends Lambda implements Function1 {
    public static final UnreadCountExtractor INSTANCE = new UnreadCountExtractor();

    public UnreadCountExtractor() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        return extractUnreadCount((Response) it);
    }

    /**
     * A null count maps to -1 rather than 0, so callers can tell "unknown" from "no unread
     * messages".
     */
    public final Integer extractUnreadCount(Response response) {
        // A result that is not UnreadMessageCount throws ClassCastException, failing
        // loadUnreadCount and, for the INCOME folder, loadMessages before its message request.
        Integer count = ((UnreadMessageCount) ((ApiResponse) response.getResponse()).getResult()).getCount();
        return count != null ? count.intValue() : -1;
    }
}
