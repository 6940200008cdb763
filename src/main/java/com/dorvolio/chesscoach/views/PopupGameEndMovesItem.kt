/*
 * A LinearLayout item that inflates its own layout into itself at construction; setup then shows
 * an icon, a label and a count, finding each view by id on every call.
 */
package com.dorvolio.chesscoach.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvolio.chesscoach.R

class PopupGameEndMovesItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.popup_game_end_moves_item, this)
    }

    fun setup(iconResource: Int, text: String, number: Int) {
        findViewById<ImageView>(R.id.popupGameEndMovesItemIcon).setImageResource(iconResource)
        findViewById<TextView>(R.id.popupGameEndMovesItemTitle).text = text
        // Shown as its plain decimal string.
        findViewById<TextView>(R.id.popupGameEndMovesItemNumber).text = number.toString()
    }
}
