/*
 * Holds one global, reassignable CoroutineContextProvider, by default the base class.
 */
package com.dorvolio.internal.utils

object CoroutineContextsProvider {
    var provider: CoroutineContextProvider = CoroutineContextProvider()
}
