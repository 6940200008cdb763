/*
 * Shows a cancelable dialog with an optional title, a linkified message, an achievement badge and
 * a row of buttons, all drawn from a StateOfTextPopup. onCreate renders the constructor's state,
 * and later redraws come through doUpdateUi, which UpdatableDialog calls when extractState yields
 * a different state. Each way of closing (cancel, a background tap, a message tap that did not hit
 * a link, or any button) sends PopupDismissed to eventsSink. A button with an action also sends
 * PlayerResponse. The link callback and the message click handler share linkClicked.
 */
package com.dorvolio.chesscoach

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.dorvolio.chesscoach.helpers.StringOrResource
import com.dorvolio.chesscoach.views.BeautifulButton
import com.dorvolio.chesscoach.views.BeautifulButtonType

class TextPopup(
    private val popup: PopupState.TextPopupState,
    private val activity: AppCompatActivity,
    private val eventsSink: (UiEvent) -> Unit
) : UpdatableDialog<TextPopup.StateOfTextPopup>(activity, popup.getTextPopupState(activity)) {

    /**
     * Set by the link callback and checked by onMessageClicked, so a message tap after a link
     * click does not dismiss the popup. It is cleared on every redraw.
     */
    private var linkClicked: Boolean = false

    init {
        setContentView(R.layout.popup)
        setCancelable(true)
        // Cancelling reports the same PopupDismissed event as the other close paths.
        setOnCancelListener(object : DialogInterface.OnCancelListener {
            override fun onCancel(di: DialogInterface) = onCancelled(this@TextPopup, di)
        })
    }

    override fun doUpdateUi(state: StateOfTextPopup) {
        linkClicked = false

        // When buttons exist, the popup is closed through them, so tap-to-dismiss on the
        // background and the message is only wired when the list is null or empty.
        val hasButtons = state.data?.buttons?.isNotEmpty() == true
        if (!hasButtons) {
            findViewById<View>(R.id.popupParent)!!.setOnClickListener { onBackgroundClicked(this@TextPopup, it) }
        }

        val popupTitle = findViewById<TextView>(R.id.popupTitle)!!
        popupTitle.isVisible = state.title != null
        popupTitle.text = state.title?.getString(popupTitle.context)
        popupTitle.requestLayout()

        val popupMessage = findViewById<TextView>(R.id.popupMessage)!!
        popupMessage.isVisible = state.message != null
        state.message?.let {
            linkifyPopupContent(popupMessage, it.getString(activity)) {
                linkClicked = true
                eventsSink(UiEvent.LinkClicked(it))
            }
        }
        if (!hasButtons) {
            popupMessage.setOnClickListener { onMessageClicked(this@TextPopup, it) }
        }
        popupMessage.requestLayout()

        val achievementIconView = findViewById<ImageView>(R.id.popupTopIcon)!!
        achievementIconView.isVisible = state.data?.achievement != null
        // The badge is the question-mark drawable unless presented is exactly true, so null and
        // false both show the placeholder.
        state.data?.achievement?.let { achievement ->
            val badge = if (achievement.presented == true) achievement.iconResourceId else R.drawable.ic_d_question
            achievementIconView.setImageDrawable(ResourcesCompat.getDrawable(achievementIconView.resources, badge, null))
        }

        val buttonsLayout = findViewById<ConstraintLayout>(R.id.popupButtonsContainer)!!
        // Cleared on each redraw so buttons from the previous state do not pile up.
        buttonsLayout.removeAllViews()
        buttonsLayout.isVisible = hasButtons
        state.data?.buttons?.let { buttons ->
            val singleButton = buttons.size == 1
            var prevButtonId: Int? = null
            for (button in buttons) {
                val isLast = button == buttons.last()
                val buttonView = BeautifulButton(buttonsLayout.context).apply {
                    text = button.label
                    id = View.generateViewId()
                    type = if (button.isDangerous == true)
                        BeautifulButtonType.DANGEROUS
                    else
                        BeautifulButtonType.NORMAL
                    // A size of 0 by 0 leaves sizing to the constraints. With three buttons, the
                    // first two get a margin_medium end margin and the third gets 0.
                    layoutParams = ConstraintLayout.LayoutParams(0, 0).also {
                        it.marginEnd =
                            if (isLast || singleButton) 0 else resources.getDimension(R.dimen.margin_medium).toInt()
                    }
                }
                // Dismissal is reported before the optional PlayerResponse, which carries the
                // button's parameters.
                buttonView.setOnClickListener { onDialogButtonClicked(this@TextPopup, button) }
                buttonsLayout.addView(buttonView)
                // The set is cloned from the layout, so it can only be built after addView has put
                // the new button into the layout.
                getButtonConstraintSet(buttonView.id, buttonsLayout, isLast, prevButtonId).applyTo(buttonsLayout)
                buttonsLayout.setConstraintSet(null)
                prevButtonId = buttonView.id
            }
        }
    }

    /**
     * Returns null when the controller is showing another kind of popup, which makes
     * UpdatableDialog.update return false.
     */
    override fun extractState(popupControllerState: PopupController.State): StateOfTextPopup? {
        return (popupControllerState.popupState as? PopupState.TextPopupState)?.getTextPopupState(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.popupRoot)!!.applyRoundedCornersOutline(context)
        // The base class starts with this same state as its current state, so update() redraws
        // only once the extracted state differs.
        doUpdateUi(popup.getTextPopupState(activity))
    }

    fun showImmersive() {
        showImmersive(R.id.popupRoot)
    }

    /**
     * Pins the button to the container's top and bottom and caps its width at
     * text_popup_button_max_width. For buttons A and B, A's start goes to the parent's start, B's
     * start goes to A's end, A's end goes to B's start, and B's end goes to the parent's end.
     */
    private fun getButtonConstraintSet(
        buttonId: Int,
        layout: ConstraintLayout,
        isLastButton: Boolean,
        prevButtonId: Int?
    ): ConstraintSet {
        // Cloning keeps the constraints of earlier buttons, so applying the whole returned set
        // does not drop them.
        val sameConstraints = ConstraintSet().also { it.clone(layout) }
        sameConstraints.getConstraint(buttonId).layout.widthMax =
            context.resources.getDimension(R.dimen.text_popup_button_max_width).toInt()
        sameConstraints.connect(buttonId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        sameConstraints.connect(buttonId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        // Buttons are chained horizontally: each one starts where the previous one ends
        sameConstraints.connect(buttonId, ConstraintSet.START, prevButtonId ?: ConstraintSet.PARENT_ID, if (prevButtonId != null) ConstraintSet.END else ConstraintSet.START)
        if (prevButtonId != null) {
            sameConstraints.connect(prevButtonId, ConstraintSet.END, buttonId, ConstraintSet.START)
        }
        if (isLastButton) {
            sameConstraints.connect(buttonId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        }
        return sameConstraints
    }

    /**
     * A null field hides its view. Data-class equality decides whether UpdatableDialog redraws.
     */
    data class StateOfTextPopup(
        val title: StringOrResource? = null,
        val message: StringOrResource? = null,
        val data: TextDialogData? = null
    )

    companion object {

        private fun onBackgroundClicked(popup: TextPopup, view: View) {
            popup.eventsSink(UiEvent.PopupDismissed(popup.popup))
        }

        private fun onDialogButtonClicked(popup: TextPopup, button: DialogButton) {
            popup.eventsSink(UiEvent.PopupDismissed(popup.popup))
            button.action?.let { popup.eventsSink(UiEvent.PlayerResponse(action = it, button.parameters)) }
        }

        private fun onMessageClicked(popup: TextPopup, view: View) {
            if (!popup.linkClicked) {
                popup.eventsSink(UiEvent.PopupDismissed(popup.popup))
            }
        }

        private fun onCancelled(popup: TextPopup, di: DialogInterface) {
            popup.eventsSink(UiEvent.PopupDismissed(popup.popup))
        }
    }
}
