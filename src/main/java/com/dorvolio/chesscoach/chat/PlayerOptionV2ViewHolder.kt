/*
 * Binds one PlayerOptionV2 chat element to a row that shows its button label. A tap on that text
 * calls the callback given at construction with the bound element. wiggleMessageView plays the
 * wiggle effect on the same text view.
 */
package com.dorvolio.chesscoach.chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvolio.chesscoach.ChatElement
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.chessboard.wiggle

class PlayerOptionV2ViewHolder(
        root: View,
        private val onActionButtonClick: (ChatElement.PlayerOptionV2) -> Unit,
) : RecyclerView.ViewHolder(root) {
    companion object {
        const val VIEW_TYPE = 2
    }

    private val message: TextView = root.findViewById(R.id.playerOptionText)

    fun bind(element: ChatElement.PlayerOptionV2) {
        message.text = element.button.label
        // The listener is replaced on every bind, so a recycled row always reports the element it
        // currently shows.
        message.setOnClickListener { onActionButtonClick(element) }
    }

    fun wiggleMessageView() {
        message.wiggle(0.02f)
    }
}
