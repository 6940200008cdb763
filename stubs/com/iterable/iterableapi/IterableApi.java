// Stand-in for the Iterable SDK's IterableApi (com.iterable:iterableapi is not served): keeps the user id,
// e-mail and user fields in memory and answers each request at once, as the server would accept it; no
// message is sent. Requests before initialize fail.
package com.iterable.iterableapi;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class IterableApi {
    private static final IterableApi instance = new IterableApi();

    private String apiKey;
    private String userId;
    private String email;
    private boolean pushEnabled = true;
    private final JSONObject dataFields = new JSONObject();

    public static IterableApi getInstance() {
        return instance;
    }

    public static void initialize(Context context, String apiKey) {
        synchronized (instance) {
            instance.apiKey = apiKey;
        }
    }

    /**
     * The handlers run at once on the caller's thread, before this returns, unlike the SDK, which
     * answers after its network request.
     */
    public void setUserId(String userId, IterableHelper.SuccessHandler successHandler, IterableHelper.FailureHandler failureHandler) {
        synchronized (this) {
            if (apiKey == null) {
                failureHandler.onFailure("Iterable SDK must be initialized", null);
                return;
            }
            this.userId = userId;
            pushEnabled = true;
        }
        successHandler.onSuccess(new JSONObject());
    }

    public void updateEmail(String newEmail, IterableHelper.SuccessHandler successHandler, IterableHelper.FailureHandler failureHandler) {
        synchronized (this) {
            if (apiKey == null || userId == null) {
                failureHandler.onFailure("The user must be set before updating the email", null);
                return;
            }
            email = newEmail;
        }
        successHandler.onSuccess(new JSONObject());
    }

    public synchronized void disablePush() {
        pushEnabled = false;
    }

    public synchronized void updateUser(JSONObject fields) {
        if (apiKey == null || userId == null) return;
        Iterator<String> keys = fields.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                dataFields.put(key, fields.get(key));
            } catch (JSONException ignored) {
            }
        }
    }
}
