package com.tornetra.client.feature.messageinfo.view;

import fe.l_2;

import ge.m_2;

import messagemodel.MessageSender;

/**
 * Maps each recipient to its name for joining; a null name from getName is passed on as is.
 */
public final class RecipientNameSelector extends m_2 implements l_2 {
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
