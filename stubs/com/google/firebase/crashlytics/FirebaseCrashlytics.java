// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which cannot be had here:
// the oldest served version, 18.4.3, needs a FirebaseApp built from google-services values ("Default FirebaseApp
// is not initialized in this process"), and with one it still refuses to start without the build ID that the
// Crashlytics Gradle plugin writes ("The Crashlytics build ID is missing"); reports go to Google's servers.
// This one writes each recorded non-fatal exception, with its stack trace, to the log (tag "FirebaseCrashlytics").
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Records a non-fatal exception; a null one is ignored with a warning. */
    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "recordException called with null; nothing recorded");
            return;
        }
        Log.e(TAG, "Non-fatal exception recorded", throwable);
    }
}
