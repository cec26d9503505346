/*
 * Supplies the view state that Moxy uses for the download-file presenter: each call returns a new
 * DownloadFileViewState.
 */
package com.tornetra.client.feature.downloadFile.presenter;

import downloadstate.DownloadFileViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class DownloadFilePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DownloadFileViewState();
    }

}
