// Stand-in for Amplitude's AmplitudeClient (com.amplitude:android-sdk is not served): keeps the user id,
// user properties and logged events in memory and writes them to logcat; nothing is uploaded. Calls before
// initialize are dropped, as the SDK drops them.
package com.amplitude.api;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class AmplitudeClient {
    private static final String TAG = "Amplitude";

    private String apiKey;
    private String userId;
    private final JSONObject userProperties = new JSONObject();

    public synchronized AmplitudeClient initialize(Context context, String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public AmplitudeClient enableForegroundTracking(Application app) {
        return this;
    }

    public void logEvent(String eventType, JSONObject eventProperties) {
        synchronized (this) {
            if (apiKey == null || eventType == null || eventType.isEmpty()) return;
        }
        Log.i(TAG, "event " + eventType + " " + eventProperties + " (user " + userId + ")");
    }

    public synchronized void setUserId(String userId) {
        if (apiKey == null) return;
        this.userId = userId;
    }

    public synchronized void identify(Identify identify) {
        if (apiKey == null || identify == null) return;
        JSONObject set = identify.userPropertiesOperations.optJSONObject("$set");
        if (set == null) return;
        Iterator<String> keys = set.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                userProperties.put(key, set.get(key));
            } catch (JSONException ignored) {
            }
        }
    }
}
