/*
 * Holds at most one value and the argument that produced it, and guards both with this instance's
 * lock. loadToCache runs the loader again whenever nothing is held or the new argument is not
 * equal to the stored one. clearCache drops both, and get returns whatever is held, or null.
 */
package com.dorvolio.chessboard.vm.loaders

internal class CachedProviderImpl<T, A> : CachedProvider<T, A> {

    private var cachedValue: T? = null
    private var _arg: A? = null

    private fun cache(value: T, arg: A): T {
        synchronized(this) {
            this.cachedValue = value
            this._arg = arg
        }
        return value
    }

    override fun clearCache() {
        synchronized(this) {
            this.cachedValue = null
            this._arg = null
        }
    }

    override fun get(): T? = cachedValue

    override fun loadToCache(arg: A, loadF: () -> T): T {
        synchronized(this) {
            val value = cachedValue
            // assume it's cached if value is not null
            if (value == null || _arg != arg) {
                // The loader runs while the lock is held, so other callers wait for it to finish.
                // cache takes the same lock again, which is allowed because JVM monitors are
                // reentrant. A loader that returns null leaves nothing held, so the next call
                // loads again.
                return cache(
                    value = loadF(),
                    arg = arg
                )
            }
            return value
        }
    }
}
