package com.tornetra.client.feature.messageinfo.view;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Forwards a URL coming from the file bottom sheet result to the presenter's openLink. Always
 * returns Unit.INSTANCE.
 */
public final class UrlClickHandler extends Lambda implements Function1 {
    public final MessageInfoActivity activity;

    public UrlClickHandler(MessageInfoActivity messageInfoActivity) {
        super(1);
        this.activity = messageInfoActivity;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String url) {
        this.activity.getPresenter().openLink(url);
    }
}
