/*
 * Adapts Iterable's failure callback so that a failed request is reported to
 * IterableImpl.handleFailure, together with the IterableImpl, name and value captured when this
 * callback was created.
 */
package com.dorvolio.chesscoach.iterable;

import com.iterable.iterableapi.IterableHelper;

import org.json.JSONObject;

public final class IterableEventCallback implements IterableHelper.FailureHandler {
    public final IterableImpl iterableImpl;
    public final String name;
    public final String value;

    public IterableEventCallback(IterableImpl iterableImpl, String name, String value) {
        this.iterableImpl = iterableImpl;
        this.name = name;
        this.value = value;
    }

    @Override
    public final void onFailure(String str, JSONObject jSONObject) {
        // The locals only copy the arguments, which are passed on unchanged after the captured
        // instance, name and value.
        String str2 = str;
        JSONObject jSONObject2 = jSONObject;
        IterableImpl.handleFailure(this.iterableImpl, this.name, this.value, str2, jSONObject2);
    }
}
