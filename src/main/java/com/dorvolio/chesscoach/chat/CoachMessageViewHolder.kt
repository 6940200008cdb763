/*
 * Shows one coach chat message in a TextView. bind stores the element and sets its text through
 * linkifyCoachEngineText, which takes the screen mode and context. Links in the text are handed to
 * onLinkClick.
 */
package com.dorvolio.chesscoach.chat

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvolio.chesscoach.ChatElement
import com.dorvolio.chesscoach.DrWolfLink
import com.dorvolio.chesscoach.GameScreenMode
import com.dorvolio.chesscoach.chessboard.wiggle
import com.dorvolio.chesscoach.linkifyCoachEngineText

class CoachMessageViewHolder(
    val gameScreenMode: GameScreenMode,
    private val root: View,
    private val onLinkClick: (DrWolfLink) -> Unit,
) : RecyclerView.ViewHolder(root) {

    companion object {
        /**
         * Each chat view holder has its own VIEW_TYPE value (1 to 4), which keeps the holders
         * apart.
         */
        const val VIEW_TYPE = 1
    }

    /**
     * Stays null until the first bind, and can only be set by bind.
     */
    var element: ChatElement.CoachMessage? = null
        private set

    /**
     * The root view must itself be a TextView, or this cast throws.
     */
    private val message: TextView = root as TextView

    init {
        // Without a link movement method, the clickable parts of the linkified text would not
        // respond to taps.
        message.movementMethod = LinkMovementMethod.getInstance()
    }

    fun bind(element: ChatElement.CoachMessage) {
        this.element = element
        message.text = element.text.linkifyCoachEngineText(gameScreenMode, root.context, onLinkClick)
    }

    fun wiggleMessageView() {
        wiggle(message, 0.02f)
    }
}
