package com.dorvolio.chesscoach

import androidx.recyclerview.widget.DiffUtil

/**
 * items' identity is checked with the provided [id] property
 * while the items' contents are compared with [equals]
 */
internal class ListDiffUtilCallback<T, ID>(
    private val oldItems: List<T>,
    private val newItems: List<T>,
    private val id: (T) -> ID,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    /**
     * Ids must stay the same for one item across updates, or it is treated as removed and
     * re-inserted.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        id(oldItems[oldItemPosition]) == id(newItems[newItemPosition])

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    /**
     * Called only when ids match but contents differ. The payload is the whole new item, not a
     * delta.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? = newItems[newItemPosition]
}
