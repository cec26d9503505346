/*
 * Dagger factory for FcmTokenSource. It holds one Provider per constructor argument. On each get
 * it pulls the messaging instance, API, session and context from those providers and builds a new
 * FcmTokenSource. create wraps the four providers, and newInstance builds directly from ready
 * values.
 */
package app.infra;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import app.api.CoreAppApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.session.Session;

public final class FcmTokenSourceFactory implements Factory {
    public final Provider apiProvider;
    public final Provider contextProvider;
    public final Provider messagingProvider;
    public final Provider sessionProvider;

    public FcmTokenSourceFactory(Provider messagingProvider, Provider apiProvider, Provider sessionProvider, Provider contextProvider) {
        this.messagingProvider = messagingProvider;
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public FcmTokenSource get() {
        // The casts are unchecked, so a provider bound to the wrong type fails here with
        // ClassCastException. The argument order must match the FcmTokenSource constructor:
        // messaging, API, session, context.
        return newInstance((FirebaseMessaging) this.messagingProvider.get(), (CoreAppApi) this.apiProvider.get(), (Session) this.sessionProvider.get(), (Context) this.contextProvider.get());
    }

    public static FcmTokenSourceFactory create(Provider messagingProvider, Provider apiProvider, Provider sessionProvider, Provider contextProvider) {
        return new FcmTokenSourceFactory(messagingProvider, apiProvider, sessionProvider, contextProvider);
    }

    public static FcmTokenSource newInstance(FirebaseMessaging firebaseMessaging, CoreAppApi coreAppApi, Session session, Context context) {
        return new FcmTokenSource(firebaseMessaging, coreAppApi, session, context);
    }
}
