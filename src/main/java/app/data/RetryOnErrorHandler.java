/*
 * Decides how a failed folder load ends: with a cache fallback or with the error. Each
 * loadMessages call builds one, storing that call's limit as offset along with the folder and the
 * repository whose loadFolderWithFallback it calls.
 */
package app.data;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import entity.MessageFolderType;

/**
 * Falls back to the cached folder contents when the value passed in is 1,
 * otherwise rethrows the load error.
 */
class RetryOnErrorHandler extends Lambda implements Function1 {
    final MessageRepositoryImpl repository;
    final MessageFolderType messageFolderType;
    final int offset;

    public RetryOnErrorHandler(int offset, MessageRepositoryImpl repository, MessageFolderType messageFolderType) {
        super(1);
        this.offset = offset;
        this.repository = repository;
        this.messageFolderType = messageFolderType;
    }

    @Override
    public Object invoke(Object obj) {
        return loadFromFolder((Throwable) obj);
    }

    public final SingleSource loadFromFolder(Throwable error) {
        // Any offset other than 1, such as 20, re-emits the same error unchanged.
        return this.offset == 1 ? this.repository.loadFolderWithFallback(this.messageFolderType, error) : Single.error(error);
    }
}
