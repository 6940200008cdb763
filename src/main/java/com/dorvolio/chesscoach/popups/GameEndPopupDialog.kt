/*
 * Builds and shows the end-of-game summary popup: a title, hint and undo counts, a winrate box
 * with comments, counts of move grades, a panel that explains each grade, an optional progress
 * view, and a row of option buttons. onCreate fills every view once from the summary, which is
 * read fresh from popupStateExtractor on each access; doUpdateUi is empty, so later state changes
 * are not drawn. Closing, whether by the close button or by tapping the root, sends PopupDismissed
 * and then GameEndClosed. An option button sends PopupDismissed and then PlayerOptionClicked. The
 * mode field tracks whether the definitions panel is shown, and invertMode flips it with a fade.
 */
package com.dorvolio.chesscoach.popups

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.dorvolio.chesscoach.PopupState
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.UiEvent
import com.dorvolio.chesscoach.applyRoundedCornersOutline
import com.dorvolio.chesscoach.locale.LocaleUtils
import com.dorvolio.chesscoach.views.BeautifulButton
import com.dorvolio.chesscoach.views.PopupGameEndMovesDescriptionItem
import com.dorvolio.chesscoach.views.PopupGameEndMovesItem
import com.dorvolio.chesscoach.views.WinrateBox
import androidx.appcompat.app.AppCompatActivity
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager

/**
 * The dialog only reads state through popupStateExtractor and only reports user actions through
 * eventsSink, so the caller owns both the state and the reaction to each event.
 */
internal class GameEndPopupDialog(
    private val popupStateExtractor: () -> PopupState,
    private val activity: AppCompatActivity,
    private val eventsSink: (UiEvent) -> Unit,
    private val localeUtils: LocaleUtils,
) : Dialog<PopupState.GameEndPopup>(
    activity = activity,
    roundedCornersViewId = R.id.popupGameEndMainParent,
    rootViewId = R.id.popupGameEndRoot,
) {

    /**
     * Chooses between the two button layouts built in onCreate.
     */
    private val landscapeMode: Boolean =
            activity.resources.getBoolean(R.bool.isLandscape)
    /**
     * invertMode relies on the definitions panel being hidden while mode is NORMAL, so the
     * layout's starting visibility must match this value.
     */
    private var mode: GameEndPopupMode =
            GameEndPopupMode.NORMAL

    // The current summary, read from the popup state on every access
    private val summary
        get() = (popupStateExtractor.invoke() as PopupState.GameEndPopup).summary

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A tap on the root that no child consumes is handled the same way as the close button.
        findViewById<ImageButton>(R.id.popupGameEndCloseButton)?.setOnClickListener { onClosed() }
        findViewById<ConstraintLayout>(R.id.popupGameEndRoot)?.setOnClickListener { onClosed() }

        findViewById<ScrollView>(R.id.popupGameEndMovesDefinitionsScroll)
            ?.applyRoundedCornersOutline()

        findViewById<TextView>(R.id.popupGameEndTitle)?.text =
                summary.title

        // hints
        val hintsText = localeUtils.uniteWithDelimiter(
            summary.withHelp.hints.label,
            summary.withHelp.hints.value.toString(),
            ": ",
        )

        // undos
        val undosText = localeUtils.uniteWithDelimiter(
            summary.withHelp.undos.label,
            summary.withHelp.undos.value.toString(),
            ": ",
        )

        findViewById<TextView>(R.id.popupHintsText)?.text = hintsText
        findViewById<TextView>(R.id.popupUndosText)?.text = undosText

        findViewById<TextView>(R.id.popupGameEndAgainstStrengthTitle)?.text =
                summary.againstString
        findViewById<WinrateBox>(R.id.popupGameEndWinrateBox)?.setWinrate(summary.winrate)
        // The winrate and against comments are optional: a null or empty string hides the view
        // instead of leaving a blank line.
        findViewById<TextView>(R.id.popupGameEndWinrateComment)?.setTextAndMaybeHide(
            summary.winrateComment
        )
        findViewById<TextView>(R.id.popupGameEndAgainstComment)?.setTextAndMaybeHide(
            summary.againstCommentString
        )

        // Each grade row gets the same icon as its matching definition row below, which keeps the
        // counts and the explanations visually paired.
        findViewById<PopupGameEndMovesItem>(R.id.popupGameEndMovesItemGreat)
            ?.setup(R.drawable.ic_d_great, summary.movesSummary.greatMoves.label, summary.movesSummary.greatMoves.value)
        findViewById<PopupGameEndMovesItem>(R.id.popupGameEndMovesItemGood)
            ?.setup(R.drawable.ic_d_good, summary.movesSummary.goodMoves.label , summary.movesSummary.goodMoves.value)
        findViewById<PopupGameEndMovesItem>(R.id.popupGameEndMovesItemMistakes)
            ?.setup(R.drawable.ic_d_mistake, summary.movesSummary.mistakes.label , summary.movesSummary.mistakes.value)
        findViewById<PopupGameEndMovesItem>(R.id.popupGameEndMovesItemBlunders)
            ?.setup(R.drawable.ic_d_blunder, summary.movesSummary.blunders.label , summary.movesSummary.blunders.value)
        findViewById<TextView>(R.id.popupGameEndMovesDefinitionHeader)?.text = summary.movesDefinition.title
        findViewById<PopupGameEndMovesDescriptionItem>(R.id.popupGameEndMovesDefinitionGreat)?.setup(R.drawable.ic_d_great, summary.movesDefinition.greatMoves.title, summary.movesDefinition.greatMoves.text)
        findViewById<PopupGameEndMovesDescriptionItem>(R.id.popupGameEndMovesDefinitionGood)?.setup(R.drawable.ic_d_good, summary.movesDefinition.goodMoves.title, summary.movesDefinition.goodMoves.text)
        findViewById<PopupGameEndMovesDescriptionItem>(R.id.popupGameEndMovesDefinitionMistake)?.setup(R.drawable.ic_d_mistake, summary.movesDefinition.mistakes.title, summary.movesDefinition.mistakes.text)
        findViewById<PopupGameEndMovesDescriptionItem>(R.id.popupGameEndMovesDefinitionBlunder)?.setup(R.drawable.ic_d_blunder, summary.movesDefinition.blunders.title, summary.movesDefinition.blunders.text)
        // A tap on the open panel, on its parent or on the moves table toggles the panel, so the
        // same gesture both opens and closes it.
        findViewById<ConstraintLayout>(R.id.popupGameEndMovesDefinitions)?.setOnClickListener { invertMode() }
        findViewById<ConstraintLayout>(R.id.popupGameEndMovesDefinitionParent)?.setOnClickListener { invertMode() }
        findViewById<LinearLayout>(R.id.popupGameEndMovesTable)?.setOnClickListener { invertMode() }
        val progressLayout = findViewById<LinearLayout>(R.id.popupGameEndProgress)
        // An empty progress list hides the whole section. Otherwise the title is set and the
        // progress view starts with the localized "mastered" label.
        if (summary.progress.isEmpty()) {
            progressLayout?.isVisible = false
        } else {
            progressLayout?.isVisible = true
            findViewById<TextView>(R.id.popupGameEndProgressTitle)
                ?.text = summary.progressString

            // Unlike the other lookups, this one requires the view to exist in the layout.
            findViewById<GameEndProgressView>(R.id.popupGameEndProgressView)!!
                .start(summary.progress, localeUtils.getLocalizedString(R.string.mastered))
        }

        val buttonContainer = findViewById<LinearLayout>(R.id.popupGameEndButtonsContainer)
        // Buttons are added in the order of summary.buttons.
        for (button in summary.buttons) {
            buttonContainer?.addView(
                BeautifulButton(context).apply {
                    text = button.label
                    // In landscape the buttons wrap their width and get a small bottom margin,
                    // except the one equal to the last entry, which gets 0. In portrait they fill
                    // the width with no bottom margin. The check uses equals, so any button equal
                    // to the last one also gets 0.
                    if (landscapeMode) {
                        setLayout(
                            matchParent = false,
                            marginLeft = context.resources.getDimension(R.dimen.margin_extra_small).toInt(),
                            marginTop = 0,
                            marginRight = context.resources.getDimension(R.dimen.margin_extra_small).toInt(),
                            marginBottom = if (summary.buttons.last() == button) {
                                0
                            } else {
                                context.resources.getDimension(R.dimen.margin_small).toInt()
                            }
                        )
                    } else {
                        setLayout(
                            matchParent = true,
                            marginLeft = context.resources.getDimension(R.dimen.margin_extra_small).toInt(),
                            marginTop = 0,
                            marginRight = context.resources.getDimension(R.dimen.margin_extra_small).toInt(),
                            marginBottom = 0
                        )
                    }
                    // PopupDismissed is sent before the option event. gameScreenMode is read when
                    // the click happens, not when the button is built.
                    setOnClickListener {
                        sendPopupDismissedOnClosed()
                        eventsSink.invoke(UiEvent.PlayerOptionClicked((popupStateExtractor.invoke() as PopupState.GameEndPopup).gameScreenMode, button))
                    }
                }
            )
        }
    }

    /**
     * Left empty: all content is fixed when onCreate runs.
     */
    override fun doUpdateUi(state: PopupState.GameEndPopup) {}

    /**
     * Switches between NORMAL and MOVES_DESCRIPTION, showing or hiding the definitions panel to
     * match the new mode.
     */
    private fun invertMode() {
        val layout =
                findViewById<ConstraintLayout>(R.id.popupGameEndMovesDefinitions)!!

        when (mode) {
            GameEndPopupMode.NORMAL -> {
                mode = GameEndPopupMode.MOVES_DESCRIPTION
                layout.fadeVisibility(visibility = View.VISIBLE)
            }
            GameEndPopupMode.MOVES_DESCRIPTION -> {
                mode = GameEndPopupMode.NORMAL
                layout.fadeVisibility(visibility = View.GONE)
            }
        }
    }

    /**
     * Fades only this view over 200 ms.
     */
    private fun View.fadeVisibility(visibility: Int) {
        val duration = 200
        val transition: Transition = Fade().apply {
            setDuration(duration.toLong())
            addTarget(this@fadeVisibility)
        }
        // beginDelayedTransition must come before the visibility change, so that the change is
        // captured and animated within the parent.
        TransitionManager.beginDelayedTransition(parent as ViewGroup, transition)
        this.visibility = visibility
    }

    /**
     * Sends PopupDismissed first, then GameEndClosed with the current gameScreenMode.
     */
    private fun onClosed() {
        sendPopupDismissedOnClosed()
        eventsSink.invoke(UiEvent.GameEndClosed((popupStateExtractor.invoke() as PopupState.GameEndPopup).gameScreenMode))
    }

    private fun sendPopupDismissedOnClosed() {
        // Passes the whole current popup state, not only the summary.
        eventsSink.invoke(UiEvent.PopupDismissed(popupStateExtractor.invoke()))
    }

    /**
     * The view is visible only when the text is non-null and non-empty.
     */
    private fun TextView.setTextAndMaybeHide(text: String?) {
        this.text = text
        isVisible = !text.isNullOrEmpty()
    }

    /**
     * NORMAL means the definitions panel is hidden, and MOVES_DESCRIPTION means it is visible.
     */
    enum class GameEndPopupMode {
        NORMAL,
        MOVES_DESCRIPTION,
    }
}
