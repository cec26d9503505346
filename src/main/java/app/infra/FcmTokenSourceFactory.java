package app.infra;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import api.CoreAppApi;

import qd.c_2;
import qd.g_2;

import session.Session;

/**
 * Each get() asks all four providers again and builds a new FcmTokenSource.
 */
public final class FcmTokenSourceFactory implements c_2 {
    public final g_2 apiProvider;
    public final g_2 contextProvider;
    public final g_2 messagingProvider;
    public final g_2 sessionProvider;

    public FcmTokenSourceFactory(g_2 messagingProvider, g_2 apiProvider, g_2 sessionProvider, g_2 contextProvider) {
        this.messagingProvider = messagingProvider;
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public FcmTokenSource get() {
        // The argument order must match the constructor: messaging, api, session, context. A
        // provider that yields another type fails its cast.
        return newInstance((FirebaseMessaging) this.messagingProvider.get(), (CoreAppApi) this.apiProvider.get(), (Session) this.sessionProvider.get(), (Context) this.contextProvider.get());
    }

    public static FcmTokenSourceFactory create(g_2 messagingProvider, g_2 apiProvider, g_2 sessionProvider, g_2 contextProvider) {
        return new FcmTokenSourceFactory(messagingProvider, apiProvider, sessionProvider, contextProvider);
    }

    public static FcmTokenSource newInstance(FirebaseMessaging firebaseMessaging, CoreAppApi coreAppApi, Session session, Context context) {
        return new FcmTokenSource(firebaseMessaging, coreAppApi, session, context);
    }
}
