package com.tornetra.client.feature.downloadFile.view;

import app.view.MessageView;

import moxy.MvpView;

public interface DownloadFileView extends MvpView, MessageView {

    /**
     * Adds no delegates of its own and only forwards to MessageView's setup.
     */
    abstract class DownloadFileViewHelper {
        public static void initDelegates(DownloadFileView view) {
            MessageView.DefaultImpls.hideMessage(view);
        }
    }
}
