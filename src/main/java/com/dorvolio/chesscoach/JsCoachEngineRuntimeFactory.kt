/*
 * Builds a V8 runtime once the script text is ready, installs an empty jsEnv object and runs the
 * script, then wraps the runtime with the awaited JsDataHandler.
 */
package com.dorvolio.chesscoach

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Object

import kotlinx.coroutines.Deferred

internal class JsCoachEngineRuntimeFactory : CoachEngineRuntimeFactory {

    override suspend fun createRuntime(
        scriptAsync: Deferred<String>,
        jsDataHandlerAsync: Deferred<JsDataHandler>,
    ): CoachEngineRuntime {
        // The runtime is made after the script arrives, so a failed or cancelled load leaves none
        // open.
        val script: String = scriptAsync.await()
        val runtime = V8.createV8Runtime()
        val jsEnvKey = "jsEnv"
        // Only the local handle is released; the runtime keeps jsEnv as a global, from which later
        // calls read kotlinHandleEvent.
        V8Object(runtime).use { v8Object ->
            runtime.add(jsEnvKey, v8Object)
        }
        try {
            runtime.executeVoidScript(script)
            val jsDataHandler: JsDataHandler = jsDataHandlerAsync.await()
            return JsCoachEngineRuntime(jsDataHandler, runtime)
        } catch (e: Throwable) {
            runtime.close()
            throw e
        }
    }
}
