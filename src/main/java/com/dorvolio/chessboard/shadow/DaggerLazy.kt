/*
 * Adapts a creator function to dagger.Lazy, running it once on the first get() and reusing that
 * instance.
 */
package com.dorvolio.chessboard.shadow

import dagger.Lazy

internal open class DaggerLazy<T : Any>(instanceCreator: () -> T) : Lazy<T> {
    private val cachedInstance by lazy(instanceCreator)

    override fun get(): T = cachedInstance
}
