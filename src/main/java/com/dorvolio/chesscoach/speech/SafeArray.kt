/*
 * Wraps an ArrayList so every operation runs in a synchronized block on that list. Callbacks
 * passed to append, clear, iterate and remove run while the lock is held, so they should not wait
 * on another thread that needs this list.
 */
package com.dorvolio.chesscoach.speech

class SafeArray<T> {
    private var safeArray = ArrayList<T>()

    fun append(item: T, onAppended: (() -> Unit)? = null) {
        synchronized (safeArray) {
            safeArray.add(item)
            onAppended?.invoke()
        }
    }

    /**
     * The predicate returns true for each element, so every item is removed, and each is passed to
     * onRemoveItem first when that callback is non-null.
     */
    fun clear(onRemoveItem: ((T) -> Unit)?) {
        synchronized (safeArray) {
            safeArray.removeAll {
                onRemoveItem?.invoke(it)
                true
            }
        }
    }

    fun first(where: (T) -> Boolean): T? {
        synchronized (safeArray) {
            safeArray.forEach {
                // The return leaves the whole function with the first match, and null comes back
                // when nothing matches.
                if (where(it)) return it
            }
        }
        return null
    }

    fun getAndRemoveFirst(where: (T) -> Boolean): T? {
        var result: T? = null
        synchronized (safeArray) {
            // Only the head is tested: with [a, b] where only b matches, nothing is removed and
            // null is returned.
            if(safeArray.firstOrNull() != null &&
                where(safeArray.firstOrNull()!!)) {
                result = safeArray.removeAt(0)
            }
        }
        return result
    }

    fun getAndRemoveFirstIfExists(): T? {
        var safeResult: T? = null
        synchronized (safeArray) {
            if(!safeArray.isEmpty()) {
                safeResult = safeArray.removeAt(0)
            }
        }
        return safeResult
    }

    fun isEmpty(): Boolean {
        synchronized (safeArray) {
            return safeArray.isEmpty()
        }
    }

    fun iterate(execute: (T) -> Unit) {
        synchronized (safeArray) {
            safeArray.forEach { execute(it) }
        }
    }

    fun remove(where: (T) -> Boolean, onComplete: () -> Unit) {
        synchronized (safeArray) {
            safeArray.removeAll(where)
            // onComplete runs inside the lock even when nothing matched.
            onComplete()
        }
    }
}
