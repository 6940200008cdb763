// Stand-in for J2V8 (com.eclipsesource.v8), whose native V8 loads only on Android: it runs the
// scripts on Rhino (org.mozilla:rhino, pure Java) instead, with only the members the app calls.
package com.eclipsesource.v8.utils;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Object;
import java.util.Map;

public final class V8ObjectUtils {

    private V8ObjectUtils() {
    }

    /** A new script object holding a copy of the map (nested maps, lists, strings, numbers, booleans, nulls). */
    public static V8Object toV8Object(V8 v8, Map<String, ? extends Object> map) {
        V8Object result = new V8Object(v8);
        for (Map.Entry<String, ? extends Object> entry : map.entrySet()) {
            result.add(entry.getKey(), entry.getValue());
        }
        return result;
    }
}
