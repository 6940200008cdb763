/*
 * Adapts Iterable's failure callback by passing the error message and JSON body straight to
 * IterableImpl.logFailure, with no captured state.
 */
package com.dorvolio.chesscoach.iterable;

import com.iterable.iterableapi.IterableHelper;

import org.json.JSONObject;

public final class IterableLogCallback implements IterableHelper.FailureHandler {
    @Override
    public final void onFailure(String str, JSONObject jSONObject) {
        IterableImpl.logFailure(str, jSONObject);
    }
}
