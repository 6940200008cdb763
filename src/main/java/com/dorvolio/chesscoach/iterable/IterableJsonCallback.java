/*
 * Adapts Iterable's success callback to one of two IterableImpl handlers, chosen by the
 * constructor that built the instance. The String constructor sets action 0, and onSuccess then
 * calls handleSuccess. The Function0 constructor sets action 1, and onSuccess then calls
 * handleSuccessThenRun with the same JSON response. The two constructors take their first two
 * arguments in opposite order.
 */
package com.dorvolio.chesscoach.iterable;

import com.iterable.iterableapi.IterableHelper;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class IterableJsonCallback implements IterableHelper.SuccessHandler {
    // Selects which IterableImpl handler this instance dispatches to.
    public final int action;
    public final IterableImpl iterableImpl;
    public final String name;
    /**
     * Holds a String when action is 0 and a Function0 when it is 1. The final fields and the
     * constructors keep that pairing, which the casts in onSuccess depend on.
     */
    public final Object payload;

    public IterableJsonCallback(IterableImpl iterableImpl, String name, String payload) {
        action = 0;
        this.iterableImpl = iterableImpl;
        this.name = name;
        this.payload = payload;
    }

    public IterableJsonCallback(String name, IterableImpl iterableImpl, Function0 payload) {
        action = 1;
        this.name = name;
        this.iterableImpl = iterableImpl;
        this.payload = payload;
    }

    @Override
    public final void onSuccess(JSONObject jSONObject) {
        int i = this.action;
        Object obj = this.payload;
        String str = this.name;
        IterableImpl iterableImpl = this.iterableImpl;
        // Only 0 reaches handleSuccess. The default branch covers action 1, the only other value
        // the constructors set.
        switch (i) {
            case 0:
                IterableImpl.handleSuccess(iterableImpl, str, (String) obj, jSONObject);
                return;
            default:
                IterableImpl.handleSuccessThenRun(str, iterableImpl, (Function0) obj, jSONObject);
                return;
        }
    }
}
