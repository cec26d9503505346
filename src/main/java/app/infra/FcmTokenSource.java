package app.infra;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.firebase.messaging.FirebaseMessaging;

import api.CoreAppApi;

import app.data.ConfigGateway;

import error.NotLoggedInException;

import ge.l_2;

import io.reactivex.b_2;
import io.reactivex.u_2;
import io.reactivex.v_2;

import session.Session;

/**
 * Registers this app's push token through CoreAppApi, and only while the session is logged in.
 */
public final class FcmTokenSource implements ConfigGateway {
    public final CoreAppApi api;
    public final String applicationId;
    public final Context context;
    public final FirebaseMessaging messaging;
    public final Session session;

    private void subscribeToken(v_2 emitter) {
        // Failures, including ones thrown while emitting, go to onError; a failed task with no
        // exception gets a generic one.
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
        l_2.f(firebaseMessaging, "firebaseInstance");
        l_2.f(coreAppApi, "api");
        l_2.f(session, "session");
        l_2.f(context, "context");
        this.messaging = firebaseMessaging;
        this.api = coreAppApi;
        this.session = session;
        this.context = context;
        // The package name is read once here and sent with every registration.
        this.applicationId = context.getPackageName();
    }

    @Override
    public b_2 load() {
        if (!session.isLoggedIn()) {
            b_2 failed = b_2.i(new NotLoggedInException(null, 1, null));
            l_2.e(failed, "error(...)");
            return failed;
        }
        return buildTokenCompletable(false);
    }

    @Override
    public b_2 refresh() {
        if (!session.isLoggedIn()) {
            b_2 failed = b_2.i(new NotLoggedInException(null, 1, null));
            l_2.e(failed, "error(...)");
            return failed;
        }
        // load and refresh differ only in the force flag passed to registerPushToken.
        return buildTokenCompletable(true);
    }

    @Override
    public b_2 fetch(String token) {
        l_2.f(token, "token");
        if (!session.isLoggedIn()) {
            b_2 failed = b_2.i(new NotLoggedInException(null, 1, null));
            l_2.e(failed, "error(...)");
            return failed;
        }
        CoreAppApi api = this.api;
        String packageName = this.applicationId;
        l_2.e(packageName, "applicationId");
        // A token passed in is always registered with force set.
        return api.registerPushToken(token, packageName, true);
    }

    public final b_2 buildTokenCompletable(boolean force) {
        GoogleApiAvailabilityLight instance = GoogleApiAvailabilityLight.getInstance();
        l_2.e(instance, "getInstance(...)");
        // 0 is ConnectionResult.SUCCESS
        if (instance.isGooglePlayServicesAvailable(context) == 0) {
            u_2 tokenSingle = u_2.a(this::subscribeToken);
            b_2 completable = tokenSingle.j(token -> {
                String packageName = FcmTokenSource.this.applicationId;
                l_2.e(packageName, "access$getApplicationId$p(...)");
                return FcmTokenSource.this.api.registerPushToken((String) token, packageName, force);
            }).l();
            l_2.c(completable);
            return completable;
        }
        // Reached without Play services: no token is requested, nothing is registered, and the
        // result just completes.
        b_2 complete = b_2.c();
        l_2.c(complete);
        return complete;
    }
}
