// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which cannot be had here:
// the served versions (20.x lack getToken(); 22.0.0 and later) need a FirebaseApp built from google-services
// values ("Default FirebaseApp is not initialized in this process"), and even with one, getToken() fails under
// Robolectric with "java.io.IOException: MISSING_INSTANCEID_SERVICE" (no Google Play services, no FCM server).
// This one makes the token locally: a random token that lives as long as the process.
// Tasks are the real ones from com.google.android.gms:play-services-tasks.
package com.google.firebase.messaging;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final SecureRandom random = new SecureRandom();
    private String token;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** The current token; the first call after start makes it. */
    public Task<String> getToken() {
        synchronized (this) {
            if (token == null) {
                byte[] bytes = new byte[32];
                random.nextBytes(bytes);
                token = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            }
            return Tasks.forResult(token);
        }
    }
}
