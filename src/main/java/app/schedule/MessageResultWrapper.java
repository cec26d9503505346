package app.schedule;

import common.ScheduleResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import message.Message;

class MessageResultWrapper extends Lambda implements Function1 {
    public static final MessageResultWrapper INSTANCE = new MessageResultWrapper();

    public MessageResultWrapper() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        return wrapMessage((Message) it);
    }

    /**
     * Mask 2 makes the second constructor parameter take its default, so the passed null is
     * ignored.
     */
    public final ScheduleResult wrapMessage(Message message) {
        return new ScheduleResult(message, null, 2, null);
    }
}
