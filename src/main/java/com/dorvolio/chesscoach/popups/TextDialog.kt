/*
 * Shows one text popup (a title, a message that can hold links, an optional achievement or
 * challenger image and a row of buttons) and reports what the user does as UiEvents through
 * eventsSink. doUpdateUi first turns each TextPopupState variant into one common StateOfTextPopup
 * through getTextPopupState. It then fills the views and rebuilds the buttons, chaining them side
 * by side with ConstraintSets. Taps on the background, title or message go through close(), which
 * emits PopupDismissed only when the current data allows dismissal. The fields isDismissible and
 * linkClicked are shared by doUpdateUi and the click listeners, and each update resets them.
 */
package com.dorvolio.chesscoach.popups

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import com.dorvolio.chesscoach.GameScreenMode
import com.dorvolio.chesscoach.PopupState
import com.dorvolio.chesscoach.PopupState.TextPopupState
import com.dorvolio.chesscoach.PopupState.TextPopupState.ChallengerLocked
import com.dorvolio.chesscoach.PopupState.TextPopupState.FeedbackPopup
import com.dorvolio.chesscoach.PopupState.TextPopupState.GameMessage
import com.dorvolio.chesscoach.PopupState.TextPopupState.GlobalMessage
import com.dorvolio.chesscoach.PopupState.TextPopupState.WarningMessage
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.TextDialogData
import com.dorvolio.chesscoach.UiEvent
import com.dorvolio.chesscoach.UiEvent.DismissAllPopups
import com.dorvolio.chesscoach.UiEvent.LinkClicked
import com.dorvolio.chesscoach.UiEvent.PlayerResponse
import com.dorvolio.chesscoach.UiEvent.PopupDismissed
import com.dorvolio.chesscoach.UiWarning
import com.dorvolio.chesscoach.disabledDrawableRes
import com.dorvolio.chesscoach.getIconResourceId
import com.dorvolio.chesscoach.helpers.StringOrResource
import com.dorvolio.chesscoach.linkifyPopupContentAndMaybeHide
import com.dorvolio.chesscoach.locale.LocaleUtils
import com.dorvolio.chesscoach.setImageAndMaybeHide
import com.dorvolio.chesscoach.setTextAndMaybeHide
import com.dorvolio.chesscoach.views.BeautifulButton
import com.dorvolio.chesscoach.views.BeautifulButtonType
import androidx.appcompat.app.AppCompatActivity

/**
 * popupStateExtractor is called only when the popup is dismissed, so PopupDismissed carries the
 * state current at that moment.
 */
internal class TextDialog(
    private val popupStateExtractor: () -> PopupState,
    private val activity: AppCompatActivity,
    private val eventsSink: (UiEvent) -> Unit,
    private val localeUtils: LocaleUtils,
) : Dialog<TextPopupState>(
    activity,
    R.id.popupRelativeLayout,
    R.id.popupRoot,
    fullScreenWidth = true
) {

    /**
     * Set by the link callback so that the message's own click listener, which can fire for the
     * same tap, does not close the popup.
     */
    private var linkClicked: Boolean = false
    /**
     * Decides whether close() emits anything and whether a button press also emits
     * DismissAllPopups.
     */
    private var isDismissible: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These two listeners are set once here, while doUpdateUi sets or clears the popupParent
        // and message listeners on every update.
        findViewById<ConstraintLayout>(R.id.popupRoot)?.setOnClickListener { close() }
        findViewById<TextView>(R.id.popupTitle)?.setOnClickListener { close() }
    }

    override fun doUpdateUi(state: TextPopupState) {
        val (title, message, data, gameScreenMode) = getTextPopupState(state)
        linkClicked = false
        // States without data, such as WarningMessage and FeedbackPopup, stay dismissible.
        isDismissible = data?.isDismissible ?: true

        // False when data is null, when buttons is null, or when the list is empty.
        val buttonsAreVisible = data?.buttons?.isNotEmpty() == true

        // With no buttons the user closes the popup by tapping it. With buttons this listener is
        // removed, so the user has to pick a button.
        if (!buttonsAreVisible) {
            val parentLayout = findViewById<View>(R.id.popupParent)!!
            parentLayout.setOnClickListener { close() }
        } else {
            findViewById<View>(R.id.popupParent)!!.setOnClickListener(null)
        }

        val titleTextView = findViewById<TextView>(R.id.popupTitle)!!
        titleTextView.setTextAndMaybeHide(title?.getString())

        val messageTextView = findViewById<TextView>(R.id.popupMessage)!!
        messageTextView.linkifyPopupContentAndMaybeHide(
            gameScreenMode,
            messageTextView.context,
            message?.getString(),
        ) {
            // Marked before the event is forwarded, so the message click listener below sees the
            // flag and skips close().
            linkClicked = true
            eventsSink(LinkClicked(it))
        }
        if (!buttonsAreVisible) {
            messageTextView.setOnClickListener {
                if (!linkClicked) {
                    close()
                }
                // Cleared after every message tap, so a later plain tap can close the popup again.
                linkClicked = false
            }
        } else {
            messageTextView.setOnClickListener(null)
        }

        val topIcon = findViewById<ImageView>(R.id.popupTopIcon)!!
        // An achievement that is presented shows its own icon. An achievement that is not
        // presented shows ic_d_question. With no achievement, null is passed on.
        topIcon.setImageAndMaybeHide(
            topIcon.resources,
            data?.achievement?.takeIf { it.presented == true }?.getIconResourceId() ?: if (data?.achievement != null) R.drawable.ic_d_question else null
        )

        val topChallenger = findViewById<ImageView>(R.id.popupTopChallenger)!!
        topChallenger.setImageAndMaybeHide(
            topChallenger.resources,
            data?.challenger?.disabledDrawableRes
        )

        val buttonsContainer = findViewById<ConstraintLayout>(R.id.popupButtonsContainer)!!
        // Clears buttons left from an earlier state, because doUpdateUi can run again on the same
        // dialog and would otherwise stack buttons.
        buttonsContainer.removeAllViews()
        buttonsContainer.visibility = if (buttonsAreVisible) View.VISIBLE else View.GONE

        // Holds the id of the button added just before, so each new button can link to it.
        var lastViewId: Int? = null
        if (data?.buttons != null) {
            val buttonsList = data.buttons
            val onlyOneButton = buttonsList.size == 1
            buttonsList.forEach { button ->
                val isLast = button == buttonsList.last()
                val newButton = BeautifulButton(buttonsContainer.context).apply {
                    text = button.label
                    id = View.generateViewId()
                    type = if (button.isDangerous == true) BeautifulButtonType.DANGEROUS else BeautifulButtonType.NORMAL
                    // A width of 0 lets the constraints decide the size, and
                    // getButtonConstraintSet caps that width. Only buttons before the last get
                    // margin_medium at their end. With three buttons, the first two get it and the
                    // third gets 0.
                    layoutParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                        marginEnd = if (!isLast && !onlyOneButton) {
                            context.resources.getDimension(R.dimen.margin_medium).toInt()
                        } else {
                            0
                        }
                    }
                    setOnClickListener {
                        // DismissAllPopups is sent before PlayerResponse, and only when the popup
                        // is dismissible. A button without an action only dismisses.
                        if (isDismissible) {
                            eventsSink(DismissAllPopups)
                        }
                        button.action?.let {
                            eventsSink(PlayerResponse(it, button.parameters))
                        }
                    }
                }
                buttonsContainer.addView(newButton)
                // Each pass clones the container as it is now, so the links set for earlier
                // buttons are kept and only the new button's links are added.
                getButtonConstraintSet(
                    newButton.id,
                    buttonsContainer,
                    isLast,
                    previousViewId = lastViewId
                ).applyTo(buttonsContainer)
                lastViewId = newButton.id
            }
        }
    }

    private fun getButtonConstraintSet(
        buttonId: Int,
        parentLayout: ConstraintLayout,
        shouldConstrainEnd: Boolean,
        previousViewId: Int?,
    ) = ConstraintSet().apply {
        // The clone copies the constraints of every child in the layout, including the button just
        // added, so the call must come after addView.
        clone(parentLayout)
        val maxWidth = context.resources.getDimension(R.dimen.text_popup_button_max_width).toInt()
        constrainMaxWidth(buttonId, maxWidth)

        // Linking both top and bottom to the parent centres the button vertically in the
        // container.
        connect(buttonId, TOP, PARENT_ID, TOP)
        connect(buttonId, BOTTOM, PARENT_ID, BOTTOM)

        if (previousViewId != null) {
            // The two-way link makes the buttons a horizontal chain. The last button is also tied
            // to the parent end, so the chain stretches across the full width.
            connect(buttonId, START, previousViewId, END)
            connect(previousViewId, END, buttonId, START)
        } else {
            connect(buttonId, START, PARENT_ID, START)
        }

        if (shouldConstrainEnd) {
            connect(buttonId, END, PARENT_ID, END)
        }
    }

    /**
     * Does nothing when the popup is not dismissible, so every tap that closes the popup is
     * ignored in that case.
     */
    private fun close() {
        if (isDismissible) {
            eventsSink(PopupDismissed(popupStateExtractor()))
        }
    }

    /**
     * The common shape of every popup variant. A null field means that part is not shown, or, for
     * data, that the defaults above apply.
     */
    data class StateOfTextPopup(
        val title: StringOrResource? = null,
        val message: StringOrResource? = null,
        val data: TextDialogData? = null,
        val gameScreenMode: GameScreenMode? = null,
    )

    private fun getTextPopupState(state: TextPopupState): StateOfTextPopup {
        /**
         * The when has no else branch, so a new TextPopupState subtype must be handled here for
         * this to compile.
         */
        return when (state) {
            is FeedbackPopup -> getFeedbackTextPopupState(state)
            is GameMessage -> getGameMessageTextPopupState(state)
            is GlobalMessage -> getGlobalMessageTextPopupState(state)
            is TextPopupState.WarningMessage -> getWarningTextPopupState(state)
            is ChallengerLocked -> getChallengerLockedPopupState(state)
        }
    }

    private fun getGlobalMessageTextPopupState(state: GlobalMessage): StateOfTextPopup {
        return StateOfTextPopup(
            title = StringOrResource(state.title),
            message = StringOrResource(state.content),
            data = state.data,
        )
    }

    private fun getChallengerLockedPopupState(state: ChallengerLocked): StateOfTextPopup {
        return StateOfTextPopup(
            title = StringOrResource(state.title),
            message = StringOrResource(state.text),
            data = state.data,
        )
    }

    /**
     * A warning has no data, so it is always dismissible and shows no buttons or images.
     */
    private fun getWarningTextPopupState(state: WarningMessage) = StateOfTextPopup(
        title = UiWarning.title(state.warning, localeUtils),
        message = UiWarning.message(state.warning, localeUtils),
    )

    /**
     * The message is a localized format string, filled with the analytics id and the user id.
     */
    private fun getFeedbackTextPopupState(state: FeedbackPopup) = StateOfTextPopup(
        title = StringOrResource(R.string.feedback_popup_title, localeUtils),
        message = StringOrResource(localeUtils.getLocalizedString(R.string.feedback_popup_message, state.analyticsId, state.userId)),
    )

    /**
     * Only game messages pass a gameScreenMode, which goes on to linkifyPopupContentAndMaybeHide.
     */
    private fun getGameMessageTextPopupState(state: GameMessage) = StateOfTextPopup(
        title = StringOrResource(state.title),
        message = StringOrResource(state.content),
        data = state.data,
        gameScreenMode = state.gameScreenMode,
    )

}
