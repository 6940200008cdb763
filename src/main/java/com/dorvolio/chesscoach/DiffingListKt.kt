@file:JvmName("DiffingListKt")

package com.dorvolio.chesscoach

import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadWriteProperty

fun <T : Any, ID> diffingList(
    initialValue: List<T>,
    getId: (element: T) -> ID
): ReadWriteProperty<RecyclerView.Adapter<*>, List<T>> {
    return DiffingListPropertyDelegate(initialValue, getId)
}
