/*
 * Shows a non-cancelable end-of-game summary dialog built from a PopupState.GameEndPopup. onCreate
 * fills in the title, hint and undo counts, winrate, move counts per category and their
 * definitions, an optional progress section, and one button per summary action. A tap on the close
 * button or the root background reports the popup dismissed and the game closed. A summary button
 * reports the dismissal and then that button's action, both through eventsSink. Taps on the moves
 * table or the definitions area flip the mode field and fade the definitions layout in or out; no
 * handler here calls dismiss itself.
 */
package com.dorvolio.chesscoach

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.dorvolio.chesscoach.views.BeautifulButton
import com.dorvolio.chesscoach.views.PopupGameEndMovesDescriptionItem
import com.dorvolio.chesscoach.views.PopupGameEndMovesItem
import com.dorvolio.chesscoach.views.WinrateBox

/**
 * popup supplies all displayed content, activity supplies resources and the outline helper, and
 * eventsSink receives every user outcome as a UiEvent.
 */
class GameEndPopupDialog(
        private val popup: PopupState.GameEndPopup,
        private val activity: AppCompatActivity,
        private val eventsSink: (UiEvent) -> Unit
) : AppCompatDialog(activity, R.style.DialogTheme) {
    /**
     * Tracks which state invertMode last set; it starts as NORMAL, so the first toggle shows the
     * definitions layout.
     */
    enum class GameEndPopupMode{
        NORMAL, MOVES_DESCRIPTION
    }

    /**
     * Read once at construction, and used only to choose the margins of the summary buttons.
     */
    private val landscapeMode:Boolean = activity.resources.getBoolean(R.bool.isLandscape)
    private var mode = GameEndPopupMode.NORMAL

    init {
        // The content view is set here, before onCreate, so the findViewById lookups in onCreate
        // can find the layout's views.
        setContentView(R.layout.popup_game_end)
        // The back key cannot cancel the dialog, so it only closes through the events its own
        // click handlers send.
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each lookup uses ?.apply, so a view missing from the layout is skipped without error.
        findViewById<ImageButton>(R.id.popupGameEndCloseButton)?.apply {
            setOnClickListener(::dismissOnCloseButtonClick)
        }
        findViewById<ConstraintLayout>(R.id.popupGameEndRoot)?.apply {
            // A tap on the background outside the card counts the same as the close button.
            setOnClickListener(::dismissOnRootClick)
        }
        findViewById<ConstraintLayout>(R.id.popupGameEndMainParent)?.apply {
            applyRoundedCornersOutline(activity)
        }

        findViewById<ScrollView>(R.id.popupGameEndMovesDefinitionsScroll)?.apply {
            applyRoundedCornersOutline(activity)
        }

        findViewById<TextView>(R.id.popupGameEndTitle)?.apply {
            text = popup.summary.title
        }
        // Hints and undos share one format string, each filled with its own label and value.
        val hintsString = activity.getString(
            R.string.number_of_hints_undos,
            popup.summary.withHelp.hints.label,
            popup.summary.withHelp.hints.value
        )
        val undosString = activity.getString(
            R.string.number_of_hints_undos,
            popup.summary.withHelp.undos.label,
            popup.summary.withHelp.undos.value
        )

        findViewById<TextView>(R.id.popupHintsText)?.apply {
            text = hintsString
        }
        findViewById<TextView>(R.id.popupUndosText)?.apply {
            text = undosString
        }
        findViewById<TextView>(R.id.popupGameEndAgainstStrengthTitle)?.apply {
            text = popup.summary.againstString
        }
        findViewById<WinrateBox>(R.id.popupGameEndWinrateBox)?.apply {
            setWinrate(popup.summary.winrate)
        }
        // Both comments vanish entirely when null or empty, instead of leaving a blank line.
        findViewById<TextView>(R.id.popupGameEndWinrateComment)?.apply {
            setTextAndMaybeHide(this, popup.summary.winrateComment)
        }
        findViewById<TextView>(R.id.popupGameEndAgainstComment)?.apply {
            setTextAndMaybeHide(this, popup.summary.againstCommentString)
        }
        // The four summary rows and the four definition rows below use the same icons in the same
        // order, so each count matches its definition.
        findViewById<PopupGameEndMovesItem>(R.id.popupGameEndMovesItemGreat)?.apply {
            setup(
                R.drawable.ic_d_great,
                popup.summary.movesSummary.greatMoves.label, popup.summary.movesSummary.greatMoves.value
            )
        }
        findViewById<PopupGameEndMovesItem>(R.id.popupGameEndMovesItemGood)?.apply {
            setup(
                R.drawable.ic_d_good,
                popup.summary.movesSummary.goodMoves.label, popup.summary.movesSummary.goodMoves.value
            )
        }
        findViewById<PopupGameEndMovesItem>(R.id.popupGameEndMovesItemMistakes)?.apply {
            setup(
                R.drawable.ic_d_mistake,
                popup.summary.movesSummary.mistakes.label, popup.summary.movesSummary.mistakes.value
            )
        }
        findViewById<PopupGameEndMovesItem>(R.id.popupGameEndMovesItemBlunders)?.apply {
            setup(
                R.drawable.ic_d_blunder,
                popup.summary.movesSummary.blunders.label, popup.summary.movesSummary.blunders.value
            )
        }
        findViewById<TextView>(R.id.popupGameEndMovesDefinitionHeader)?.apply {
            text = popup.summary.movesDefinition.title
        }
        findViewById<PopupGameEndMovesDescriptionItem>(R.id.popupGameEndMovesDefinitionGreat)?.apply {
            setup(
                R.drawable.ic_d_great,
                popup.summary.movesDefinition.greatMoves.title, popup.summary.movesDefinition.greatMoves.text
            )
        }
        findViewById<PopupGameEndMovesDescriptionItem>(R.id.popupGameEndMovesDefinitionGood)?.apply {
            setup(
                R.drawable.ic_d_good,
                popup.summary.movesDefinition.goodMoves.title, popup.summary.movesDefinition.goodMoves.text
            )
        }
        findViewById<PopupGameEndMovesDescriptionItem>(R.id.popupGameEndMovesDefinitionMistake)?.apply {
            setup(
                R.drawable.ic_d_mistake,
                popup.summary.movesDefinition.mistakes.title, popup.summary.movesDefinition.mistakes.text
            )
        }
        findViewById<PopupGameEndMovesDescriptionItem>(R.id.popupGameEndMovesDefinitionBlunder)?.apply {
            setup(
                R.drawable.ic_d_blunder,
                popup.summary.movesDefinition.blunders.title, popup.summary.movesDefinition.blunders.text
            )
        }
        // All three click targets below call invertMode, so a tap on any of them flips the state
        // regardless of which one opened the overlay.
        findViewById<ConstraintLayout>(R.id.popupGameEndMovesDefinitions)?.apply {
            setOnClickListener(::toggleOnDefinitionsClick)
        }
        findViewById<ConstraintLayout>(R.id.popupGameEndMovesDefinitionParent)?.apply {
            setOnClickListener(::toggleOnDefinitionsParentClick)
        }

        findViewById<LinearLayout>(R.id.popupGameEndMovesTable)?.apply {
            setOnClickListener(::toggleOnMovesTableClick)
        }
        val progressLayout = findViewById<LinearLayout>(R.id.popupGameEndProgress)
        // An empty progress list hides the whole section, including its title.
        if (popup.summary.progress.isEmpty()) {
            progressLayout?.visibility = View.GONE
        } else {
            progressLayout?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.popupGameEndProgressTitle)?.apply {
                text = popup.summary.progressString
            }
            // Unlike the other lookups, this uses !!, so the view must exist whenever progress is
            // non-empty or the call throws.
            findViewById<GameEndProgressView>(R.id.popupGameEndProgressView)!!.start(popup.summary.progress)
        }


        findViewById<LinearLayout>(R.id.popupGameEndButtonsContainer)?.apply {
            // Buttons are added in list order. In landscape the last argument is margin_small for
            // every button except the last, which gets 0; with three buttons, the first two get
            // margin_small and the third gets 0. The check uses ==, so any button equal to the
            // last one also gets 0.
            popup.summary.buttons.forEach { button ->
                val newButton = BeautifulButton(this@GameEndPopupDialog.context).apply {
                    text = button.label
                    if (landscapeMode) {
                        setLayout(true,
                            context.resources.getDimension(R.dimen.margin_extra_small).toInt(),
                            0,
                            context.resources.getDimension(R.dimen.margin_extra_small).toInt(),
                            if (button == popup.summary.buttons.last()) 0 else context.resources.getDimension(R.dimen.margin_small).toInt()
                        )
                    } else {
                        setLayout(false,
                            context.resources.getDimension(R.dimen.margin_extra_small).toInt(),
                            0,
                            context.resources.getDimension(R.dimen.margin_extra_small).toInt(),
                            0)
                    }
                    // Captures this loop's button so each view reports its own action.
                    setOnClickListener { onSummaryButtonClick(button, it) }
                }
                addView(newButton)
            }
        }
    }

    /**
     * Sends PopupDismissed before GameEndClosed, in that order on every close path.
     */
    private fun canceled() {
        eventsSink(UiEvent.PopupDismissed(popup))
        eventsSink(UiEvent.GameEndClosed)
    }

    /**
     * The unused view parameter lets this be passed as a click listener by function reference.
     */
    private fun dismissOnCloseButtonClick(view: View) {
        canceled()
    }
    private fun dismissOnRootClick(view: View) {
        canceled()
    }
    private fun toggleOnDefinitionsClick(view: View) {
        invertMode()
    }

    // Switches between the normal view and the moves definitions overlay.
    private fun invertMode() {
        // Throws if the definitions layout is missing; each call flips mode and the layout's
        // visibility together, so the two stay in step.
        val layout = findViewById<ConstraintLayout>(R.id.popupGameEndMovesDefinitions)!!
        when(mode) {
            GameEndPopupMode.NORMAL -> {
                mode = GameEndPopupMode.MOVES_DESCRIPTION
                layout.fadeVisibility(View.VISIBLE)
            }
            GameEndPopupMode.MOVES_DESCRIPTION -> {
                mode = GameEndPopupMode.NORMAL
                layout.fadeVisibility(View.GONE)
            }
        }
    }

    private fun toggleOnMovesTableClick(view: View) {
        invertMode()
    }

    private fun toggleOnDefinitionsParentClick(view: View) {
        invertMode()
    }

    /**
     * Sends PopupDismissed first, then the chosen button's action.
     */
    private fun onSummaryButtonClick(button: SummaryButton, view: View) {
        eventsSink(UiEvent.PopupDismissed(popup))
        eventsSink(UiEvent.PlayerOptionClicked(button.action))
    }

    private fun setTextAndMaybeHide(view: TextView, text: String?) {
        // A null text clears the view as well as hiding it.
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    fun View.fadeVisibility(visibility:Int) {
        // The transition lasts 200 ms and targets only this view, so the parent's other children
        // change without animation.
        val autoTransition = AutoTransition().apply { duration = 200L }
        autoTransition.addTarget(this)
        // Must run before visibility changes so the transition captures the start state; the cast
        // throws if the view has no parent.
        TransitionManager.beginDelayedTransition(parent as ViewGroup, autoTransition)
        this.visibility = visibility
    }
}
