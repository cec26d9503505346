package com.tornetra.client.feature.downloadFile.view;

import app.view.MessageView;

import moxy.MvpView;

public interface DownloadFileView extends MvpView, MessageView {

    /**
     * Adds nothing of its own and only forwards to MessageView's default hideMessage.
     */
    abstract class DownloadFileViewHelper {
        public static void hideMessage(DownloadFileView view) {
            MessageView.DefaultImpls.hideMessage(view);
        }
    }
}
