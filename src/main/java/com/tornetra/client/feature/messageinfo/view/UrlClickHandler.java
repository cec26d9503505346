package com.tornetra.client.feature.messageinfo.view;

import fe.l_2;

import ge.m_2;

import sd.s_2;

/**
 * Forwards a URL coming from the file bottom sheet result to the presenter's openLink. Always
 * returns s_2.a.
 */
public final class UrlClickHandler extends m_2 implements l_2 {
    public final MessageInfoActivity $activity;

    public UrlClickHandler(MessageInfoActivity messageInfoActivity) {
        super(1);
        this.$activity = messageInfoActivity;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((String) obj);
        return s_2.a;
    }

    public final void invoke(String url) {
        this.$activity.getPresenter().openLink(url);
    }
}
