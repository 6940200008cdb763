// Stand-in for J2V8 (com.eclipsesource.v8), whose native V8 loads only on Android: it runs the
// scripts on Rhino (org.mozilla:rhino, pure Java) instead, with only the members the app calls.
package com.eclipsesource.v8;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ScriptableObject;

/** One script runtime: its global object is the V8Object that add/getObject work on. */
public class V8 extends V8Object {

    private V8(ScriptableObject global) {
        super(null, global);
    }

    public static V8 createV8Runtime() {
        try (Context cx = enter()) {
            return new V8(cx.initStandardObjects());
        }
    }

    public void executeVoidScript(String script) {
        try (Context cx = enter()) {
            cx.evaluateString(scope(), script, "script", 1, null);
        }
    }

    /** Rhino binds a Context to the calling thread: each call enters one (ES6, compiled to JVM classes). */
    static Context enter() {
        Context cx = Context.enter();
        cx.setLanguageVersion(Context.VERSION_ES6);
        cx.setOptimizationLevel(9);
        return cx;
    }
}
