/*
 * Shows a translation error message as tappable, linkified text. It works like the coach message
 * holder: bind turns the element's text into links for the current screen mode and sends link taps
 * to onLinkClick.
 */
package com.dorvolio.chesscoach.chat

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvolio.chesscoach.ChatElement
import com.dorvolio.chesscoach.DrWolfLink
import com.dorvolio.chesscoach.GameScreenMode
import com.dorvolio.chesscoach.linkifyCoachEngineText

class TranslationErrorMessageViewHolder(
    val gameScreenMode: GameScreenMode,
    private val root: View,
    private val onLinkClick: (DrWolfLink) -> Unit,
) : RecyclerView.ViewHolder(root) {

    companion object {
        /**
         * VIEW_TYPE 3 keeps this holder apart from the coach message (1), player option (2) and
         * error option (4) holders.
         */
        const val VIEW_TYPE = 3
    }

    private var element: ChatElement.TranslationErrorMessage? = null

    /**
     * The root view must itself be a TextView, or this cast throws.
     */
    private val message: TextView = root as TextView

    init {
        // Needed so tapping the linkified text calls onLinkClick.
        message.movementMethod = LinkMovementMethod.getInstance()
    }

    fun bind(element: ChatElement.TranslationErrorMessage) {
        this.element = element
        message.text = element.text.linkifyCoachEngineText(gameScreenMode, root.context, onLinkClick)
    }
}
