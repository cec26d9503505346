/*
 * Wraps a single fetched thread in a ScheduleResult for the success path of fetchMessage.
 */
package app.data;

import app.model.ScheduleResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import threads.ThreadModel;

class MessageResultWrapper extends Lambda implements Function1 {
    public static final MessageResultWrapper INSTANCE = new MessageResultWrapper();

    public MessageResultWrapper() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        return wrapMessage((ThreadModel) it);
    }

    public final ScheduleResult wrapMessage(ThreadModel message) {
        // As with the list wrapper, mask 2 leaves the error parameter at its default.
        return new ScheduleResult(message, null, 2, null);
    }
}
