// Stand-in for the Iterable SDK's IterableHelper (com.iterable:iterableapi is not served): the success and
// failure callbacks of IterableApi requests.
package com.iterable.iterableapi;

import org.json.JSONObject;

public class IterableHelper {
    public interface SuccessHandler {
        void onSuccess(JSONObject data);
    }

    public interface FailureHandler {
        void onFailure(String reason, JSONObject data);
    }
}
