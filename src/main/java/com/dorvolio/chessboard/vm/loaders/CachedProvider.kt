/*
 * Declares a provider that caches one value together with the argument it was loaded for.
 */
package com.dorvolio.chessboard.vm.loaders

import javax.inject.Provider

internal interface CachedProvider<T, A> : Provider<T> {
    fun loadToCache(arg: A, loadF: () -> T): T
    fun clearCache()
}
