// Stand-in for J2V8 (com.eclipsesource.v8), whose native V8 loads only on Android: it runs the
// scripts on Rhino (org.mozilla:rhino, pure Java) instead, with only the members the app calls.
package com.eclipsesource.v8;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/** A handle on a script array. */
public class V8Array extends V8Object {

    V8Array(V8 runtime, NativeArray array) {
        super(runtime, array);
    }

    public V8Array(V8 runtime) {
        this(runtime, newArray(runtime));
    }

    private static NativeArray newArray(V8 runtime) {
        try (Context cx = V8.enter()) {
            return (NativeArray) cx.newArray(runtime.scope(), 0);
        }
    }

    public int length() {
        return (int) ((NativeArray) object()).getLength();
    }

    public V8Array push(V8Object value) {
        try (Context cx = V8.enter()) {
            ScriptableObject.putProperty(object(), length(), value.object());
        }
        return this;
    }

    /** Strings come back as String, numbers and booleans as themselves, objects as handles. */
    public Object get(int index) {
        try (Context cx = V8.enter()) {
            Object value = ScriptableObject.getProperty(object(), index);
            if (value instanceof CharSequence) return value.toString();
            if (value instanceof NativeArray) return new V8Array(runtime(), (NativeArray) value);
            if (value instanceof Scriptable) return new V8Object(runtime(), (Scriptable) value);
            return value;
        }
    }

    Object[] elements() {
        return ((NativeArray) object()).toArray();
    }
}
