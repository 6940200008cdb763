/*
 * Shows at most one modal dialog for the current popupState and turns taps, typed text and
 * cancellations inside it into UiEvents sent to eventsSink. On each state change, doUpdateUi first
 * lets an open UpdatableDialog absorb the new State. Failing that, it closes the dialog when the
 * popup is cleared, or closes it and builds a matching dialog when the popup changes. Only a weak
 * reference to the shown dialog is kept; dismissDialog and onCleared close it through that
 * reference. The inner Dialog class sets the layout, reports cancellation and runs each popup's
 * view setup in onCreate.
 */
package com.dorvolio.chesscoach

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chesscoach.helpers.showSoftKeyboard
import com.dorvolio.chesscoach.views.BeautifulButton
import kotlinx.parcelize.Parcelize
import java.lang.ref.WeakReference

class PopupController(
    private val activity: AppCompatActivity,
    private val eventsSink: (UiEvent) -> Unit,
    deviceConfiguration: DeviceConfiguration,
) : UiController<PopupController.State>(deviceConfiguration) {

    override val stateKey = "PopupController"

    /**
     * Weak, so a closed dialog can be collected; once get() returns null, updates and dismissals
     * through it do nothing.
     */
    private var dialogReference: WeakReference<AppCompatDialog>? = null

    /**
     * Does nothing when no dialog was stored or it has been collected; clearing afterwards makes
     * maybeUpdatePopup return false until a new dialog is stored.
     */
    private fun dismissDialog() {
        dialogReference?.get()?.dismiss()
        dialogReference?.clear()
    }

    /**
     * Only the four promotion targets have names; pawn or king throws, so a promotion move must
     * never name them.
     */
    private fun RawMovePromotion.getPieceNameRes(): Int = when (becomes) {
        PieceKind.KNIGHT -> R.string.piece_name_knight
        PieceKind.BISHOP -> R.string.piece_name_bishop
        PieceKind.ROOK -> R.string.piece_name_rook
        PieceKind.QUEEN -> R.string.piece_name_queen
        PieceKind.PAWN,
        PieceKind.KING -> throw IllegalStateException()
    }

    /**
     * Always picks the white piece icon, whatever side is promoting.
     */
    private fun RawMovePromotion.getIcon(): FancyMenuElementIcon = when (becomes) {
        PieceKind.KNIGHT -> FancyMenuElementIcon.PIECE_WHITE_KNIGHT
        PieceKind.BISHOP -> FancyMenuElementIcon.PIECE_WHITE_BISHOP
        PieceKind.ROOK -> FancyMenuElementIcon.PIECE_WHITE_ROOK
        PieceKind.QUEEN -> FancyMenuElementIcon.PIECE_WHITE_QUEEN
        PieceKind.PAWN,
        PieceKind.KING -> throw IllegalStateException()
    }

    /**
     * Besides the popup, it carries account and remote-config state, so changes to those also
     * reach doUpdateUi and an UpdatableDialog.
     */
    @Parcelize
    data class State(
        val popupState: PopupState?,
        val accountSubscriptionState: AccountSubscriptionState,
        val remoteConfigState: RemoteConfigState,
    ) : Parcelable

    /**
     * The dialog is shown immersively as soon as it is built; doOnCreate runs later, from the
     * dialog's onCreate.
     */
    private fun showDialog(
        popup: PopupState,
        layoutId: Int,
        parentId: Int,
        fullScreenWidth: Boolean = true,
        fullScreenSize: Boolean = false,
        adjustForKeyboard: Boolean = false,
        showSoftKeyboardForEditTextId: Int? = null,
        doOnCreate: Dialog.() -> Unit,
    ): Dialog = Dialog(popup, layoutId, fullScreenWidth, showSoftKeyboardForEditTextId, doOnCreate)
        .also { it.showImmersive(parentId, fullScreenSize, adjustForKeyboard) }

    private fun getDialogTheme(fullScreenWidth: Boolean): Int = if (fullScreenWidth)
        R.style.DialogFullScreenTheme
    else
        R.style.DialogDefaultTheme

    /**
     * Each Coach value needs its own button in the layout, or the !! lookup throws while the
     * dialog is created.
     */
    private fun showSelectCoachDialog(popup: PopupState.SelectCoachPopup): Dialog =
        showDialog(popup, R.layout.popup_select_coach, R.id.selectCoachParent, fullScreenWidth = false) {
            findViewById<View>(R.id.selectCoachParent)!!
                .applyRoundedCornersOutline(context)

            enumValues<Coach>().forEach { coach ->
                findViewById<ImageView>(coach.getButtonId())!!.setOnClickListener { eventsSink(UiEvent.SelectCoachButtonClicked(coach)) }
            }
        }

    /**
     * True only if the current dialog is an UpdatableDialog and its update accepts newState;
     * doUpdateUi then stops, even when popupState itself changed.
     */
    private fun maybeUpdatePopup(newState: State): Boolean =
        (dialogReference?.get() as? UpdatableDialog)?.update(newState) ?: false

    /**
     * Cases: old popup A and new null closes A; new B unlike A closes A and shows B; new equal to
     * A changes nothing; with no previous state, a non-null popup is shown.
     */
    override fun doUpdateUi(state: State?, newState: State) {
        if (maybeUpdatePopup(newState)) return
        val popupState = newState.popupState
        if (state?.popupState != null && popupState == null) {
            dismissDialog()
        } else if (popupState != null && popupState != state?.popupState) {
            dismissDialog()
            val newDialog: AppCompatDialog = when (popupState) {
                is PopupState.Input -> {
                    showDialog(
                        popupState,
                        R.layout.popup_prompt,
                        R.id.popupInputRoot,
                        fullScreenSize = true,
                        adjustForKeyboard = true,
                        showSoftKeyboardForEditTextId = R.id.popupInputTextEdit,
                    ) {
                        findViewById<View>(R.id.popupInputParent)!!.applyRoundedCornersOutline(activity)

                        val titleView = findViewById<TextView>(R.id.popupInputTitle)!!
                        titleView.text = popupState.prompt

                        val inputEditText = findViewById<EditText>(R.id.popupInputTextEdit)!!
                        // Only IME Done with no key event submits; a hardware Enter arrives with
                        // an event, returns false and falls through to default handling.
                        inputEditText.setOnEditorActionListener { view, actionId, event ->
                            if (event == null && actionId == EditorInfo.IME_ACTION_DONE) {
                                // The text is sent before PopupDismissed, so the value arrives
                                // before the popup is closed.
                                eventsSink(UiEvent.InputPopupFilled(view.text.toString()))
                                eventsSink(UiEvent.PopupDismissed(popupState))
                                true
                            } else {
                                false
                            }
                        }

                        // Every exit path here (root tap, OK, cancel) reports the same
                        // PopupDismissed for this popup.
                        fun dismiss() = eventsSink(UiEvent.PopupDismissed(popupState))

                        findViewById<View>(R.id.popupInputRoot)!!.setOnClickListener { dismiss() }
                        val okButton = findViewById<BeautifulButton>(R.id.popupInputOkButton)!!
                        okButton.text = okButton.resources.getString(R.string.ok_button)
                        okButton.setOnClickListener { _ ->
                            eventsSink(UiEvent.InputPopupFilled(inputEditText.text.toString()))
                            dismiss()
                        }
                        val cancelButton = findViewById<BeautifulButton>(R.id.popupInputCancelButton)!!
                        cancelButton.text = cancelButton.resources.getString(R.string.cancel_button)
                        cancelButton.setOnClickListener { dismiss() }
                    }
                }
                is PopupState.FancyMenu -> {
                    FancyMenuDialog(popupState, activity, eventsSink)
                        .also {
                            it.showImmersive(R.id.popupFancyMenuParent)
                        }
                }
                is PopupState.ChessPiecePromotionPopup -> {
                    // Options are sorted by PromotionPieces declaration order (queen, rook,
                    // bishop, knight), and each option id is that enum's value string, which the
                    // selection callback maps back to a move.
                    val fancyMenuData = FancyMenuData(
                        activity.resources.getString(R.string.piece_promotion_menu_title),
                        null,
                        popupState.promotionMoves
                            .sortedBy { PromotionPieces.getByPieceKind(it.becomes) }
                            .map { move ->
                                FancyMenuOption(
                                    PromotionPieces.getByPieceKind(move.becomes).value,
                                    activity.resources.getString(move.getPieceNameRes()),
                                    FancyMenuElement(move.getIcon().value, null, null, null),
                                    null,
                                    false,
                                    false,
                                    true,
                                )
                            },
                        false,
                        false,
                    )
                    // The promotion is shown as a FancyMenu whose callback reports the chosen move
                    // with the popup's position.
                    FancyMenuDialog(
                        PopupState.FancyMenu(fancyMenuData),
                        activity,
                        eventsSink,
                    ) { selected ->
                        val selectedPiece = popupState.promotionMoves.single {
                            PromotionPieces.getByPieceKind(it.becomes).value == selected.id
                        }
                        eventsSink(UiEvent.PiecePromoted(selectedPiece, popupState.position))
                    }.also {
                        it.showImmersive(R.id.popupFancyMenuParent)
                    }
                }
                is PopupState.SelectCoachPopup -> showSelectCoachDialog(popupState)
                is PopupState.GameEndPopup -> GameEndPopupDialog(popupState, activity, eventsSink).also {
                    it.showImmersive(R.id.popupGameEndRoot, fullScreenSize = true)
                }
                is PopupState.LessonOverlay -> when (popupState.lessonKey) {
                    // Only this lesson key has an overlay; a tap on the rounded parent dismisses
                    // it.
                    CoachEngine.LessonKey.LEARN_ABOUT_THE_PIECES -> showDialog(
                        popupState,
                        R.layout.popup_over_lesson_htpm,
                        R.id.popup_over_lesson_root,
                        fullScreenWidth = false,
                    ) {
                        findViewById<ConstraintLayout>(R.id.popup_over_lesson_parent)!!.apply {
                            applyRoundedCornersOutline(context)
                            setOnClickListener {
                                eventsSink(UiEvent.PopupDismissed(popupState))
                            }
                        }
                    }
                }
                is PopupState.TextPopupState -> TextPopup(popupState, activity, eventsSink)
                    .apply { showImmersive() }
            }
            // Stored for every branch; any previous dialog was already dismissed above.
            dialogReference = WeakReference(newDialog)
        }
    }

    override fun extractState(state: AppState): State = State(
        popupState = state.popupState,
        accountSubscriptionState = state.accountSubscriptionState,
        remoteConfigState = state.remoteConfigState,
    )

    override fun onCleared() = dismissDialog()

    /**
     * Popups built from a layout share this class; fullScreenWidth only chooses between the two
     * dialog themes.
     */
    inner class Dialog(
        popup: PopupState,
        @LayoutRes
        layoutId: Int,
        fullScreenWidth: Boolean,
        val showSoftKeyboardForEditTextId: Int? = null,
        private val doOnCreate: Dialog.() -> Unit,
    ) : AppCompatDialog(activity, getDialogTheme(fullScreenWidth)) {

        // With cancelable set, back or an outside tap cancels the dialog, which is reported as
        // PopupDismissed for the popup it was built with.
        init {
            setContentView(layoutId)
            setCancelable(true)
            setOnCancelListener { eventsSink(UiEvent.PopupDismissed(popup)) }
        }

        // Setup runs after super.onCreate, once the content view set in init exists; the !!
        // lookups in doOnCreate throw if an id is missing from the layout.
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            doOnCreate.invoke(this)
        }

        // Runs on every focus gain, so the keyboard reappears after focus returns, but only in
        // portrait, as read from the isLandscape resource.
        override fun onWindowFocusChanged(hasFocus: Boolean) {
            super.onWindowFocusChanged(hasFocus)
            val isPortrait = !context.resources.getBoolean(R.bool.isLandscape)
            if (hasFocus && isPortrait && showSoftKeyboardForEditTextId != null) {
                val editText = findViewById<EditText>(showSoftKeyboardForEditTextId)
                if (editText != null) {
                    editText.showSoftKeyboard()
                }
            }
        }
    }

    /**
     * Declaration order sets the order of the promotion menu, and value doubles as the menu option
     * id.
     */
    @Parcelize
    enum class PromotionPieces(val value: String) : Parcelable {
        QUEEN("promotion_queen"),
        ROOK("promotion_rook"),
        BISHOP("promotion_bishop"),
        KNIGHT("promotion_knight"),
        ;

        companion object {
            /**
             * Pawn and king have no promotion entry and throw.
             */
            fun getByPieceKind(value: PieceKind): PromotionPieces = when (value) {
                PieceKind.KNIGHT -> KNIGHT
                PieceKind.BISHOP -> BISHOP
                PieceKind.ROOK -> ROOK
                PieceKind.QUEEN -> QUEEN
                PieceKind.PAWN,
                PieceKind.KING -> throw IllegalStateException()
            }
        }
    }
}
