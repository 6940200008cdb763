/*
 * Compound view that inflates its own layout and shows a Winrate as three value and label pairs
 * for wins, draws and losses. It is built first, often from XML, and setWinrate is then called
 * whenever new figures arrive.
 */
package com.dorvolio.chesscoach.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.Winrate

class WinrateBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
) {
    init {
        // Attaching the inflated children directly to this LinearLayout makes the ids looked up in
        // setWinrate exist from construction on.
        View.inflate(context,
            R.layout.winrate_box, this
        )
    }

    fun setWinrate(winrate: Winrate) {
        this.findViewById<TextView>(R.id.winrateBoxWins).text = winrate.playerWon.value
        this.findViewById<TextView>(R.id.winrateBoxDraws).text = winrate.draw.value
        this.findViewById<TextView>(R.id.winrateBoxLosses).text = winrate.playerLost.value
        this.findViewById<TextView>(R.id.winrateBoxWinsString).text = winrate.playerWon.label
        this.findViewById<TextView>(R.id.winrateBoxDrawsString).text = winrate.draw.label
        this.findViewById<TextView>(R.id.winrateBoxLossesString).text = winrate.playerLost.label
    }
}
