/*
 * A function object run when an upload chain in SendMessagePresenter is subscribed, telling that
 * presenter's view state the upload is starting. It captures the presenter, the upload's uuid, its
 * uri and the name-and-size pair. The isRetry flag picks between two view calls: onFileAttached,
 * given name, size, uuid and uri, or onUploadProgress at 0 with null id and name for the same
 * uuid.
 */
package com.tornetra.client.feature.sendmessage.presenter;

import android.net.Uri;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import io.reactivex.disposables.Disposable;

import kotlin.Pair;
import kotlin.Unit;

public final class UploadStarter extends Lambda implements Function1 {
    public final boolean isRetry;
    public final SendMessagePresenter presenter;
    public final Pair fileNameAndSize;
    public final String uuid;
    public final Uri uri;

    public UploadStarter(boolean isRetry, SendMessagePresenter presenter, Pair fileNameAndSize, String uuid, Uri uri) {
        super(1);
        this.isRetry = isRetry;
        this.presenter = presenter;
        this.fileNameAndSize = fileNameAndSize;
        this.uuid = uuid;
        this.uri = uri;
    }

    // A new file is added to the list; a retried one only has its progress reset
    public final void onSubscribe(Disposable it) {
        if (!this.isRetry) {
            // fileNameAndSize holds the name first and the size second; the size is read as any
            // Number and widened to long.
            this.presenter.getViewState().onFileAttached((String)this.fileNameAndSize.getFirst(), ((Number)this.fileNameAndSize.getSecond()).longValue(), this.uuid, this.uri);
        } else {
            this.presenter.getViewState().onUploadProgress(this.uuid, 0.0F, null, null);
        }

    }

    @Override
    public Object invoke(Object p1) {
        onSubscribe((Disposable) p1);
        return Unit.INSTANCE;
    }
}
