package com.dorvolio.chesscoach

import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun loadCoachEngineRuntime(
    coachEngineScript: CoachEngineScript,
    coachEngineRuntimeFactory: CoachEngineRuntimeFactory,
    lazyJsDataHandler: Lazy<JsDataHandler>,
): CoachEngineRuntime = coroutineScope {
    // The script is read on IO while the data handler is built on Default; the factory gets both
    // unawaited.
    val script = async(Dispatchers.IO) { coachEngineScript.get() }
    val jsDataHandler = async(Dispatchers.Default) { lazyJsDataHandler.get() }
    coachEngineRuntimeFactory.createRuntime(script, jsDataHandler)
}
