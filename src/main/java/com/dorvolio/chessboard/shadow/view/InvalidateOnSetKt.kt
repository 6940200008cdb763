/*
 * Property delegate for views that calls a change callback and then invalidates the owning view
 * whenever a different value is assigned.
 */
@file:JvmName("InvalidateOnSetKt")

package com.dorvolio.chessboard.shadow.view

import android.view.View

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun <T> View.invalidateOnSet(initialValue: T, block: (old: T, new: T) -> Unit = { _, _ -> }): InvalidateOnSet<T> {
    return InvalidateOnSet(initialValue, block)
}

class InvalidateOnSet<T>(
    initialValue: T,
    private val block: (old: T, new: T) -> Unit,
) : ReadWriteProperty<View, T> {
    private var _value: T = initialValue

    /**
     * The callback runs once at construction, with the initial value as both old and new, before
     * any view is involved.
     */
    init {
        block.invoke(_value, _value)
    }

    override fun getValue(thisRef: View, property: KProperty<*>): T = _value
    override fun setValue(thisRef: View, property: KProperty<*>, value: T) {
        // Values equal by == are ignored, so there is no callback and no redraw.
        if (_value == value) return
        val old = _value
        _value = value
        block.invoke(old, value)
        thisRef.invalidate()
    }
}
