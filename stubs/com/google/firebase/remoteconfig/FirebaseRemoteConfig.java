// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config is not served): holds the
// in-app defaults and the activated values in memory and answers values by key (activated value first,
// then the default, then "", false or 0). There is no Remote Config server here: fetchAndActivate
// activates what the stand-in server holds, which is nothing unless a test's own call to
// setServerValuesForTest put values there.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;
    private static final Map<String, String> serverValues = new HashMap<>();

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Stand-in only, for tests: the values the Remote Config server would hand out on the next fetch. */
    public static void setServerValuesForTest(Map<String, String> values) {
        synchronized (serverValues) {
            serverValues.clear();
            serverValues.putAll(values);
        }
    }

    public Task<Void> setDefaultsAsync(Map<String, ?> defaultsMap) {
        synchronized (this) {
            defaults.clear();
            for (Map.Entry<String, ?> entry : defaultsMap.entrySet()) {
                defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    /** Completes with true when the fetch brought values that were not active yet. */
    public Task<Boolean> fetchAndActivate() {
        Map<String, String> fetched;
        synchronized (serverValues) {
            fetched = new HashMap<>(serverValues);
        }
        synchronized (this) {
            boolean changed = !activated.equals(fetched);
            activated.clear();
            activated.putAll(fetched);
            return Tasks.forResult(changed);
        }
    }

    public synchronized String getString(String key) {
        String value = activated.get(key);
        if (value != null) return value;
        value = defaults.get(key);
        return value != null ? value : "";
    }

    public synchronized boolean getBoolean(String key) {
        String value = activated.get(key);
        if (value != null) {
            if (TRUE.matcher(value).matches()) return true;
            if (FALSE.matcher(value).matches()) return false;
        }
        value = defaults.get(key);
        return value != null && TRUE.matcher(value).matches();
    }

    public synchronized long getLong(String key) {
        Long value = parseLong(activated.get(key));
        if (value != null) return value;
        value = parseLong(defaults.get(key));
        return value != null ? value : 0L;
    }

    private static Long parseLong(String value) {
        if (value == null) return null;
        try {
            return Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
