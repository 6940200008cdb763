/*
 * A ConstraintLayout item that inflates its own layout into itself at construction; setup then
 * fills its icon, title and text, looking each view up by id on every call.
 */
package com.dorvolio.chesscoach.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvolio.chesscoach.R

class PopupGameEndMovesDescriptionItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.popup_game_end_moves_description_item, this)
    }

    /**
     * iconResource is a drawable resource id handed to setImageResource.
     */
    fun setup(iconResource: Int, title: String, text: String) {
        findViewById<ImageView>(R.id.popupGameEndMovesDefinitionIcon).setImageResource(iconResource)
        findViewById<TextView>(R.id.popupGameEndMovesDefinitionTitle).text = title
        findViewById<TextView>(R.id.popupGameEndMovesDefinitionText).text = text
    }
}
