/*
 * A LinearLayout row that inflates its own layout and shows an integer beside a text label. setup
 * writes both, the number as its decimal string, and can be called again to replace them.
 */
package com.dorvolio.chesscoach.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvolio.chesscoach.R

class PopupGameEndWinrateItem @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.popup_game_end_winrate_item, this)
    }

    fun setup(number: Int, text: String) {
        findViewById<TextView>(R.id.popupGameEndWinrateNumber).text = number.toString()
        findViewById<TextView>(R.id.popupGameEndWinrateStr).text = text
    }
}
