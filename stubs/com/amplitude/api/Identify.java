// Stand-in for Amplitude's Identify (com.amplitude:android-sdk is not served): a set of user-property
// operations; only $set is used by the app.
package com.amplitude.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Identify {
    final JSONObject userPropertiesOperations = new JSONObject();

    public Identify set(String property, String value) {
        if (property == null || property.isEmpty()) return this;
        try {
            if (!userPropertiesOperations.has("$set")) {
                userPropertiesOperations.put("$set", new JSONObject());
            }
            userPropertiesOperations.getJSONObject("$set").put(property, value);
        } catch (JSONException ignored) {
        }
        return this;
    }
}
