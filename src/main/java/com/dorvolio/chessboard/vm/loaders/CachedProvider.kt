package com.dorvolio.chessboard.vm.loaders

import db.a_2

/**
 * loadToCache returns the held value for arg or stores whatever loadF produces; clearCache drops
 * it.
 */
internal interface CachedProvider<T, A> : a_2<T> {
    fun loadToCache(arg: A, loadF: () -> T): T
    fun clearCache()
}
