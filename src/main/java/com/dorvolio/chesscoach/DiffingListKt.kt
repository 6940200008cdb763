@file:JvmName("DiffingListKt")

package com.dorvolio.chesscoach

import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadWriteProperty

/**
 * Diffable id format - the internal RecyclerView ViewHolder type hashcode (shifted) to diff ids referencing to different types + the id itself
 */
fun Any.asRecyclerViewId(idProperty: Any): Long {
    // The class hash goes in the upper 32 bits. For example, class hash 3 and id hash 5 give
    // 12884901893.
    return (this::class.java.hashCode().toLong() shl 32) + idProperty.hashCode()
}

fun <T : Any, ID> diffingList(
    initialValue: List<T>,
    getId: (element: T) -> ID
): ReadWriteProperty<RecyclerView.Adapter<*>, List<T>> {
    return DiffingListPropertyDelegate(initialValue, getId)
}
