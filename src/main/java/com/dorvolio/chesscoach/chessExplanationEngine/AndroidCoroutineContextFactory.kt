/*
 * Adapts a CoroutineContextProvider to the CoroutineContextFactory interface, so single-threaded
 * coroutine contexts come from that provider.
 */
package com.dorvolio.chesscoach.chessExplanationEngine

import com.dorvolio.utils.android.coroutines.CoroutineContextProvider
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

class AndroidCoroutineContextFactory(
    private val coroutineContextProvider: CoroutineContextProvider,
) : CoroutineContextFactory {

    /**
     * Forwards the scope and name unchanged and returns the provider's context.
     */
    override fun newSingleThreadedContext(scope: CoroutineScope, contextName: String): CoroutineContext =
        coroutineContextProvider.singleThreadedContext(scope, contextName)
}
