/*
 * Holds a replaceable global CoroutineContextProvider. Reassigning it affects only code that reads
 * the provider afterward.
 */
package com.dorvolio.utils.android.coroutines

object CoroutineContextsProvider {
    var provider = CoroutineContextProvider()
}
