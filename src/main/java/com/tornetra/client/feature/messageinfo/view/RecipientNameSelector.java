/*
 * Maps a MessageSender to its name when recipient lists are joined. One stateless INSTANCE is
 * shared, and the Object overload casts its argument and delegates to the typed invoke.
 */
package com.tornetra.client.feature.messageinfo.view;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.model.MessageSender;

public final class RecipientNameSelector extends Lambda implements Function1 {
    public static final RecipientNameSelector INSTANCE = new RecipientNameSelector();

    public RecipientNameSelector() {
        super(1);
    }

    public final CharSequence invoke(MessageSender it) {
        return it.getName();
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((MessageSender) obj);
    }
}
