/*
 * Holds one link and, on request, starts its download through the file repository. Failures go to
 * the inherited error handler, and completion does nothing. The subscription is added to the
 * presenter's disposables so it ends along with the presenter. The dialog calls downloadFile when
 * the user confirms.
 */
package com.tornetra.client.feature.downloadFile.presenter;

import com.tornetra.client.base.BasePresenter;
import com.tornetra.client.feature.downloadFile.view.DownloadFileView;

import io.reactivex.Completable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import moxy.InjectViewState;

import repository.FileRepository;

@InjectViewState
public final class DownloadFilePresenter extends BasePresenter<DownloadFileView> {

    public final FileRepository fileRepository;
    public final String link;

    public DownloadFilePresenter(FileRepository fileRepository, String link) {
        super();
        Intrinsics.checkNotNullParameter(fileRepository, "fileRepository");
        Intrinsics.checkNotNullParameter(link, "link");
        this.fileRepository = fileRepository;
        this.link = link;
    }

    public final void downloadFile(){
        // Both the subscription and the delivery of results use the main-thread scheduler, so the
        // repository call is started from the main thread.
        Completable observable = fileRepository.download(link)
                .subscribeOn(getSchedulers().mainThreadScheduler())
                .observeOn(getSchedulers().mainThreadScheduler());
        Intrinsics.checkNotNullExpressionValue(observable, "observeOn(...)");
        // subscribeBy gets an error callback and a completion callback that does nothing. The
        // returned disposable is added to getDisposables().
        DisposableKt.addTo(SubscribersKt.subscribeBy(observable, new Function1(){

            public final void handle(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                getErrorHandler().handleError(it);
            }

            // Adapts the Kotlin function type: it casts the argument to Throwable and returns
            // Unit.
            public Object invoke(Object obj) {
                handle((Throwable) obj);
                return Unit.INSTANCE;
            }
        }, () -> Unit.INSTANCE), getDisposables());
    }
}
