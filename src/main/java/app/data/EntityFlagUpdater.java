/*
 * Sets a message entity's has-receivers flag from its receiver list; fetchMessage applies it
 * before saving, so the cached entity keeps the flag.
 */
package app.data;

import entity.MessageEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

class EntityFlagUpdater extends Lambda implements Function1 {
    public static final EntityFlagUpdater INSTANCE = new EntityFlagUpdater();

    public EntityFlagUpdater() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        updateFlag((MessageEntity) it);
        return Unit.INSTANCE;
    }

    public final void updateFlag(MessageEntity message) {
        List receivers = message.getReceivers();
        // Null counts as empty, so the flag is true only for a list with at least one entry.
        message.setHasReceivers(!(receivers == null || receivers.isEmpty()));
    }
}
