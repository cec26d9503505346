/*
 * Registers this device's Firebase Cloud Messaging token with the backend through
 * CoreAppApi.registerPushToken, tagged with the app's package name. load and refresh first require
 * a logged-in Session. They then go through buildTokenCompletable, which asks FirebaseMessaging
 * for the current token asynchronously and registers it with force false or true. fetch skips the
 * lookup and registers a token the caller supplies, with force true. On the lookup path, a missing
 * Google Play services, a failed lookup and a failed registration all end in normal completion.
 * The package name is read once at construction and reused for every registration.
 */
package app.infra;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.firebase.messaging.FirebaseMessaging;

import app.api.CoreAppApi;

import app.data.ConfigGateway;

import app.errors.NotLoggedInException;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import app.session.Session;

public final class FcmTokenSource implements ConfigGateway {
    public final CoreAppApi api;
    public final String applicationId;
    public final Context context;
    public final FirebaseMessaging messaging;
    public final Session session;

    /**
     * Bridges the Task from getToken into a Single. Success emits the token. Failure emits the
     * task's exception, or a generic one when the task has none. Any exception thrown while
     * reading the result is sent to onError instead of escaping the listener.
     */
    private void subscribeToken(SingleEmitter emitter) {
        messaging.getToken().addOnCompleteListener(task -> {
            try {
                if (task.isSuccessful()) {
                    emitter.onSuccess(task.getResult());
                } else {
                    Exception e = task.getException();
                    emitter.onError(e != null ? e : new Exception("Error while get firebase messaging token"));
                }
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

    public FcmTokenSource(FirebaseMessaging firebaseMessaging, CoreAppApi coreAppApi, Session session, Context context) {
        Intrinsics.checkNotNullParameter(firebaseMessaging, "firebaseInstance");
        Intrinsics.checkNotNullParameter(coreAppApi, "api");
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(context, "context");
        this.messaging = firebaseMessaging;
        this.api = coreAppApi;
        this.session = session;
        this.context = context;
        this.applicationId = context.getPackageName();
    }

    @Override
    public Completable load() {
        // When no one is logged in, the result fails with NotLoggedInException; unlike failures on
        // the token path, this error reaches the subscriber.
        if (!session.isLoggedIn()) {
            Completable failed = Completable.error(new NotLoggedInException(null, 1, null));
            Intrinsics.checkNotNullExpressionValue(failed, "error(...)");
            return failed;
        }
        return buildTokenCompletable(false);
    }

    @Override
    public Completable refresh() {
        // Uses the same login gate as load; the only difference is that the registration is made
        // with force true.
        if (!session.isLoggedIn()) {
            Completable failed = Completable.error(new NotLoggedInException(null, 1, null));
            Intrinsics.checkNotNullExpressionValue(failed, "error(...)");
            return failed;
        }
        return buildTokenCompletable(true);
    }

    @Override
    public Completable fetch(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        if (!session.isLoggedIn()) {
            Completable failed = Completable.error(new NotLoggedInException(null, 1, null));
            Intrinsics.checkNotNullExpressionValue(failed, "error(...)");
            return failed;
        }
        // Unlike buildTokenCompletable, this path makes no Play services check, and errors from
        // registerPushToken reach the subscriber unchanged.
        CoreAppApi api = this.api;
        String packageName = this.applicationId;
        Intrinsics.checkNotNullExpressionValue(packageName, "applicationId");
        return api.registerPushToken(token, packageName, true);
    }

    /**
     * Single.create defers the work, so getToken runs only when the returned Completable is
     * subscribed. The lambda captures force and passes it to registerPushToken unchanged.
     */
    public final Completable buildTokenCompletable(boolean force) {
        GoogleApiAvailabilityLight instance = GoogleApiAvailabilityLight.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
        // 0 is ConnectionResult.SUCCESS
        if (instance.isGooglePlayServicesAvailable(context) == 0) {
            Single tokenSingle = Single.create(this::subscribeToken);
            // onErrorComplete turns any failure of the token lookup or of the registration into
            // normal completion, so subscribers of load and refresh never see those errors.
            Completable completable = tokenSingle.flatMapCompletable(token -> {
                String packageName = FcmTokenSource.this.applicationId;
                Intrinsics.checkNotNullExpressionValue(packageName, "access$getApplicationId$p(...)");
                return FcmTokenSource.this.api.registerPushToken((String) token, packageName, force);
            }).onErrorComplete();
            Intrinsics.checkNotNull(completable);
            return completable;
        }
        // Without Play services no token can be obtained, so the result completes at once and
        // nothing is registered.
        Completable complete = Completable.complete();
        Intrinsics.checkNotNull(complete);
        return complete;
    }
}
