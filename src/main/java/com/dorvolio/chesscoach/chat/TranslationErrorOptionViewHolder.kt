/*
 * Shows a tappable option that answers a translation error. bind sets the option text and a click
 * listener that passes the element's translationErrorChoice to onErrorActionButtonClick.
 */
package com.dorvolio.chesscoach.chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvolio.chesscoach.ChatElement
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.TranslationErrorChoice
import com.dorvolio.chesscoach.chessboard.wiggle

class TranslationErrorOptionViewHolder(
    root: View,
    private val onErrorActionButtonClick: (TranslationErrorChoice) -> Unit,
) : RecyclerView.ViewHolder(root) {

    companion object {
        const val VIEW_TYPE = 4
    }

    /**
     * Uses the same text view id as the player option layout.
     */
    private val message: TextView = root.findViewById(R.id.playerOptionText)

    fun bind(element: ChatElement.TranslationErrorOption) {
        message.text = element.text
        // Only the choice is passed on, not the whole element. The listener is replaced on each
        // bind, so a recycled holder sends its current choice.
        message.setOnClickListener {
            onErrorActionButtonClick(element.translationErrorChoice)
        }
    }

    fun wiggleMessageView() {
        // Uses the same wiggle call and factor as the other chat holders.
        wiggle(message, 0.02f)
    }
}
