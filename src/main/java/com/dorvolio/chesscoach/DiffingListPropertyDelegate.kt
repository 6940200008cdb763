package com.dorvolio.chesscoach

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Diffs [List] contents when updated and dispatches the changes to the adapter
 */
internal class DiffingListPropertyDelegate<T : Any, ID>(
    initialValue: List<T>,
    private val getId: T.() -> ID
) : ReadWriteProperty<RecyclerView.Adapter<*>, List<T>> {

    /**
     * Holds the current list; replaced only after the diff below has been computed.
     */
    private var value: List<T> = initialValue

    @Suppress("MemberVisibilityCanBePrivate")
    override fun getValue(thisRef: RecyclerView.Adapter<*>, property: KProperty<*>): List<T> = value

    override fun setValue(thisRef: RecyclerView.Adapter<*>, property: KProperty<*>, value: List<T>) {
        // Equal lists skip the diff entirely, so the adapter gets no notification.
        if (this.value != value) {
            // Myers diff of the two lists, keyed by getId, with move detection.
            val result = DiffUtil.calculateDiff(ListDiffUtilCallback(this.value, value, getId))
            // Assigned before dispatching, so adapter callbacks that read the property see the new
            // list.
            this.value = value
            // Removals, insertions, moves and changes go to the adapter as notify calls.
            result.dispatchUpdatesTo(thisRef)
        }
    }
}
