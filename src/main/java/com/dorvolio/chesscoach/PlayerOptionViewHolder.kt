/*
 * Shows a player option's text in a chat row, passes the bound option to the callback when tapped,
 * and can wiggle that text to draw attention.
 */
package com.dorvolio.chesscoach

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorvolio.chesscoach.chessboard.wiggle

class PlayerOptionViewHolder(
    root: View,
    private val onActionClick: (ChatElement.PlayerOption) -> Unit
) : RecyclerView.ViewHolder(root) {

    private val message: TextView = root.findViewById(R.id.playerOptionText)

    fun bind(element: ChatElement.PlayerOption) {
        message.text = element.text
        // Replacing the listener on every bind means a recycled holder reports the option it
        // currently shows, not an earlier one.
        message.setOnClickListener {
            onActionClick(element)
        }
    }

    fun wiggleMessageView() {
        wiggle(message, 0.02f)
    }

    companion object {
        const val VIEW_TYPE = 2
    }
}
