/*
 * Lists the calls a send-message screen must accept: attached files and their upload progress, the
 * reply header, the signature and recipient chips, plus the message and dialog calls it inherits.
 */
package com.tornetra.client.feature.sendmessage.view;

import android.net.Uri;

import chips.ChipViewModel;

import java.util.Set;

import moxy.MvpView;

import mvp.DialogView;
import app.view.MessageView;

public interface SendMessageView extends MvpView, MessageView, DialogView {

    void onFileAttached(String name, long size, String uuid, Uri uri);

    void showReply(String name, String theme, String text, String date);

    void setSignature(String text);

    void showRecipients(Set<ChipViewModel> names);

    void onUploadProgress(String uuid, float progress, String fileId, String fileName);

    /**
     * Lets Java implementers reuse MessageView's default hideMessage through a static forwarding
     * method.
     */
    abstract class DefaultImpls {
        public static void hideMessage(SendMessageView view) {
            MessageView.DefaultImpls.hideMessage(view);
        }
    }
}
