// Stand-in for J2V8 (com.eclipsesource.v8), whose native V8 loads only on Android: it runs the
// scripts on Rhino (org.mozilla:rhino, pure Java) instead, with only the members the app calls.
package com.eclipsesource.v8;

import java.io.Closeable;
import java.util.List;
import java.util.Map;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/** A handle on a script object of one runtime; close() releases the handle. */
public class V8Object implements Closeable {

    private final V8 runtime;
    private Scriptable object;

    V8Object(V8 runtime, Scriptable object) {
        this.runtime = runtime;
        this.object = object;
    }

    public V8Object(V8 runtime) {
        this(runtime, newObject(runtime));
    }

    private static Scriptable newObject(V8 runtime) {
        try (Context cx = V8.enter()) {
            return cx.newObject(runtime.scope());
        }
    }

    V8 runtime() {
        return runtime != null ? runtime : (V8) this;
    }

    Scriptable scope() {
        return runtime().object();
    }

    Scriptable object() {
        if (object == null) throw new IllegalStateException("Object released");
        return object;
    }

    /** Puts a handle's object, or a copy of a Java map, list, string, number, boolean or null. */
    public V8Object add(String key, Object value) {
        // Each call enters a Rhino Context on whatever thread calls it, so this stub works from
        // any thread. J2V8 instead rejects access from any thread other than the one holding the
        // runtime's locker.
        try (Context cx = V8.enter()) {
            ScriptableObject.putProperty(object(), key, toScript(cx, value));
        }
        return this;
    }

    private Object toScript(Context cx, Object value) {
        if (value instanceof V8Object) return ((V8Object) value).object();
        if (value instanceof Map) {
            Scriptable result = cx.newObject(scope());
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                ScriptableObject.putProperty(result, String.valueOf(entry.getKey()), toScript(cx, entry.getValue()));
            }
            return result;
        }
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            Object[] items = new Object[list.size()];
            for (int i = 0; i < items.length; i++) items[i] = toScript(cx, list.get(i));
            return cx.newArray(scope(), items);
        }
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        throw new IllegalStateException("Unsupported Object of type: " + value.getClass());
    }

    public V8Object getObject(String key) {
        try (Context cx = V8.enter()) {
            return wrap(ScriptableObject.getProperty(object(), key), key);
        }
    }

    public V8Array getArray(String key) {
        try (Context cx = V8.enter()) {
            Object value = ScriptableObject.getProperty(object(), key);
            if (!(value instanceof NativeArray)) throw new IllegalStateException(key + " is not an array");
            return new V8Array(runtime(), (NativeArray) value);
        }
    }

    public V8Object executeObjectFunction(String name, V8Array parameters) {
        try (Context cx = V8.enter()) {
            Object function = ScriptableObject.getProperty(object(), name);
            if (!(function instanceof Function)) throw new IllegalStateException(name + " is not a function");
            Object result = ((Function) function).call(cx, scope(), object(), parameters.elements());
            return wrap(result, name + "()");
        }
    }

    private V8Object wrap(Object value, String what) {
        if (value instanceof NativeArray) return new V8Array(runtime(), (NativeArray) value);
        if (value instanceof Scriptable) return new V8Object(runtime(), (Scriptable) value);
        throw new IllegalStateException(what + " is not an object");
    }

    @Override
    public void close() {
        // Releasing here only drops the reference, and nothing counts the handles still open. J2V8
        // instead reports the objects still alive when the runtime is released.
        object = null;
    }
}
