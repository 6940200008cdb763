/*
 * Produces named single-threaded coroutine contexts; the engine's reader and exit monitor each run
 * on one.
 */
package com.dorvolio.chesscoach.chessExplanationEngine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

interface CoroutineContextFactory {
    fun newSingleThreadedContext(scope: CoroutineScope, contextName: String): CoroutineContext
}
