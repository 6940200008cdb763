/*
 * Dialog for picking a coach. On creation it gives each coach's image button a click listener that
 * passes SelectCoachButtonClicked to eventsSink. It also sets the localized title text. doUpdateUi
 * is empty, so later state updates do not redraw the dialog.
 */
package com.dorvolio.chesscoach.popups

import Z5.k_2

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.dorvolio.chesscoach.Coach
import com.dorvolio.chesscoach.PopupState
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.UiEvent
import com.dorvolio.chesscoach.getButtonId
import com.dorvolio.chesscoach.locale.LocaleUtils

import g.l_2

class SelectCoachDialog(
    private val popupStateExtractor: () -> PopupState?,
    activity: l_2,
    private val eventsSink: k_2,
    private val localeUtils: LocaleUtils
) : Dialog<PopupState.SelectCoachPopup>(activity, 2131296850, 2131296850) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Coach.values().forEach { coach: Coach ->
            findViewById<ImageView>(coach.getButtonId())?.setOnClickListener {
                // The popup state is read at click time, not when the dialog is created, and it
                // may be null.
                eventsSink(UiEvent.SelectCoachButtonClicked(popupStateExtractor(), coach))
            }
        }
        findViewById<TextView>(R.id.coach)?.text = localeUtils.getLocalizedString(R.string.select_coach)
    }

    override fun doUpdateUi(state: PopupState.SelectCoachPopup) {
    }
}
