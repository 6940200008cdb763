// Stand-in for Firebase Crashlytics' FirebaseCrashlytics. The served firebase-crashlytics 18.4.3 is not used:
// its getInstance() is FirebaseApp.getInstance().get(FirebaseCrashlytics.class), which throws "Default
// FirebaseApp is not initialized in this process" without the Google-services configuration, and it needs
// firebase-sessions/-installations and Google's servers. This keeps the user id, custom keys, log lines and
// recorded exceptions in memory and writes them to logcat; nothing is uploaded.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static FirebaseCrashlytics instance;

    private final Map<String, String> customKeys = new HashMap<>();
    private String userId;
    private boolean collectionEnabled = true;

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public synchronized void setUserId(String identifier) {
        userId = identifier;
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void recordException(Throwable throwable) {
        String user;
        Map<String, String> keys;
        synchronized (this) {
            if (!collectionEnabled) return;
            user = userId;
            keys = new HashMap<>(customKeys);
        }
        Log.w(TAG, "non-fatal (user " + user + ", keys " + keys + ")", throwable);
    }
}
