/*
 * Builds a CoachEngineRuntime from a script and a JsDataHandler that are passed in as
 * still-pending values.
 */
package com.dorvolio.chesscoach

import kotlinx.coroutines.Deferred

interface CoachEngineRuntimeFactory {
    suspend fun createRuntime(
        scriptAsync: Deferred<String>,
        jsDataHandlerAsync: Deferred<JsDataHandler>,
    ): CoachEngineRuntime
}
