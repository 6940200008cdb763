/*
 * Wraps a mutable list so that each operation runs while holding the list's monitor, letting
 * threads share it. Callbacks passed to append, clear and remove run inside that lock, so they
 * should not wait on another thread that needs this same array.
 */
package com.dorvolio.chesscoach.voice

class SafeArray<T> {

    private var safeArray: MutableList<T> = mutableListOf()

    fun append(
        item: T,
        onAppended: (() -> Unit)? = null
    ) {
        synchronized(safeArray) {
            safeArray.add(item)
            onAppended?.invoke()
        }
    }

    fun clear(
        onRemoveItem: ((item: T) -> Unit)?
    ) {
        synchronized(safeArray) {
            // The predicate always returns true, so every item is removed after onRemoveItem has
            // seen it, in list order.
            safeArray.removeAll {
                onRemoveItem?.invoke(it)
                return@removeAll true
            }
        }
    }

    fun first(where: (item: T) -> Boolean): T? {
        synchronized(safeArray) {
            return safeArray.firstOrNull { where(it) }
        }
    }

    /**
     * Only the head is checked: if the first item fails the predicate, the result is null even
     * when a later item matches.
     */
    fun getAndRemoveFirst(where: (item: T) -> Boolean): T? {
        synchronized(safeArray) {
            val first = safeArray.firstOrNull() ?: return null
            return if (where(first)) {
                safeArray.removeAt(0)
            } else {
                null
            }
        }
    }

    fun getAndRemoveFirstIfExists(): T? {
        synchronized(safeArray) {
            return if (safeArray.isEmpty()) {
                null
            } else {
                safeArray.removeAt(0)
            }
        }
    }

    fun iterate(execute: (item: T) -> Unit) {
        synchronized(safeArray) {
            safeArray.forEach { execute(it) }
        }
    }

    fun remove(
        where: (item: T) -> Boolean,
        onComplete: () -> Unit
    ) {
        synchronized(safeArray) {
            safeArray.removeAll { where(it) }
            onComplete()
        }
    }
}
