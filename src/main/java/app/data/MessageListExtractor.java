/*
 * Pulls the message list out of a server response for loadMessages, which uses the shared INSTANCE
 * through a method reference; invoke casts its argument to Response and delegates to
 * extractMessages.
 */
package app.data;

import com.tornetra.data.model.MessageList;
import com.tornetra.data.model.response.ApiResponse;
import com.tornetra.data.model.response.Response;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

class MessageListExtractor extends Lambda implements Function1 {
    public static final MessageListExtractor INSTANCE = new MessageListExtractor();

    public MessageListExtractor() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        return extractMessages((Response) it);
    }

    /**
     * A null message list becomes an empty list, so mapping and saveAll downstream never receive
     * null.
     */
    public final List extractMessages(Response response) {
        // The casts are unchecked, so a payload that is not a MessageList throws
        // ClassCastException, which loadMessages hands to RetryOnErrorHandler.
        List messages = ((MessageList) ((ApiResponse) response.getResponse()).getResult()).getMessages();
        return messages == null ? CollectionsKt.emptyList() : messages;
    }
}
