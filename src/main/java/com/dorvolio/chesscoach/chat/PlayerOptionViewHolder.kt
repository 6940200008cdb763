/*
 * Shows one player reply option as tappable text. Each bind sets the button label and a click
 * listener that passes the bound element to onActionButtonClick.
 */
package com.dorvolio.chesscoach.chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvolio.chesscoach.ChatElement
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.chessboard.wiggle

class PlayerOptionViewHolder(
    root: View,
    private val onActionButtonClick: (ChatElement.PlayerOption) -> Unit,
) : RecyclerView.ViewHolder(root) {

    companion object {
        const val VIEW_TYPE = 2
    }

    /**
     * The text sits inside the root layout and is found by id, rather than being the root itself.
     */
    private val message: TextView = root.findViewById(R.id.playerOptionText)

    fun bind(element: ChatElement.PlayerOption) {
        message.text = element.button.label
        // The listener is replaced on each bind, so a recycled holder reports its current element
        // and not an earlier one.
        message.setOnClickListener { onActionButtonClick(element) }
    }

    fun wiggleMessageView() {
        wiggle(message, 0.02f)
    }
}
