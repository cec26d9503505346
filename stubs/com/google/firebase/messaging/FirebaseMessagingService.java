// Stand-in for FirebaseMessagingService of Firebase Cloud Messaging (com.google.firebase:firebase-messaging),
// which cannot be had here (see FirebaseMessaging.java). On a device the messaging library starts the app's
// subclass, registered for com.google.firebase.MESSAGING_EVENT, and calls the two methods below; here a test
// builds the service and calls them. Nothing binds to it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Called with a new token for this app instance. */
    public void onNewToken(String token) {
    }

    /** Called with each message that arrives. */
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
