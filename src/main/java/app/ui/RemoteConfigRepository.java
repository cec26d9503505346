/*
 * Wraps a Firebase Remote Config fetch-and-activate in a Completable. Each subscription to the
 * Completable from observeConfig starts a new fetch through fetchConfig. On task success,
 * ConfigApplier stores the values and completes; on failure, an error is emitted. Both paths check
 * for disposal, so a cancelled subscriber gets no further signal.
 */
package app.ui;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.config.AppConfigProvider;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;

public final class RemoteConfigRepository {
    public static final RemoteConfigRepository instance = new RemoteConfigRepository();

    public static final void fetchConfig(FirebaseRemoteConfig firebaseRemoteConfig, AppConfigProvider appConfigProvider, CompletableEmitter emitter) {
        Intrinsics.checkNotNullParameter(firebaseRemoteConfig, "$firebaseRemoteConfig");
        Intrinsics.checkNotNullParameter(appConfigProvider, "$configProvider");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // fetchAndActivate both downloads and activates values, so the getters in ConfigApplier
        // read the new ones.
        Task task = firebaseRemoteConfig.fetchAndActivate();
        Function1 configApplier = new ConfigApplier(firebaseRemoteConfig, appConfigProvider, emitter);
        task.addOnSuccessListener(result -> onFetchSuccess(configApplier, result)).addOnFailureListener(exception -> onFetchFailure(emitter, exception));
    }

    public static final void onFetchSuccess(Function1 function, Object result) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        // Forwards the task result, the Boolean from fetchAndActivate, to ConfigApplier.invoke.
        function.invoke(result);
    }

    public static final void onFetchFailure(CompletableEmitter emitter, Exception exception) {
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        Intrinsics.checkNotNullParameter(exception, "it");
        if (!emitter.isDisposed()) {
            // The task exception is not attached; subscribers see only this fixed message.
            emitter.onError(new Throwable("Error while fetching firebase remote config"));
        }
    }

    public final Completable observeConfig(AppConfigProvider appConfigProvider, FirebaseRemoteConfig firebaseRemoteConfig) {
        Intrinsics.checkNotNullParameter(appConfigProvider, "configProvider");
        Intrinsics.checkNotNullParameter(firebaseRemoteConfig, "firebaseRemoteConfig");
        // Nothing is fetched until subscription, and each subscriber triggers its own fetch.
        Completable completable = Completable.create(emitter -> fetchConfig(firebaseRemoteConfig, appConfigProvider, emitter));
        Intrinsics.checkNotNull(completable);
        return completable;
    }
}
