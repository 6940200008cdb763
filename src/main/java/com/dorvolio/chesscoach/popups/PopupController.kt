/*
 * Keeps the Android popup dialogs on screen in step with the list of popup states in the app
 * state. On each UI update it first moves a shown fancy menu onto its replacement state. It then
 * dismisses tracked popups whose state object is no longer listed, and finally builds, shows and
 * registers a Popup for each listed state that is not yet tracked. Tracking is a list of weak
 * popup/state pairs matched by reference identity, so a new state object that is equal to an old
 * one still counts as a different popup. Each shown popup is also a child controller and is
 * detached before it is dismissed.
 */
package com.dorvolio.chesscoach.popups

import android.os.Parcelable
import com.dorvolio.chesscoach.AppState
import com.dorvolio.chesscoach.DeviceConfiguration
import com.dorvolio.chesscoach.PopupState
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.UiController
import com.dorvolio.chesscoach.UiEvent
import com.dorvolio.chesscoach.canBeDismissed
import com.dorvolio.chesscoach.locale.LocaleUtils
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.parcelize.Parcelize
import java.lang.ref.WeakReference

/**
 * Popup dialogs are built with the activity, and user actions in them are reported through
 * eventsSink; coroutineScope is handed to the dialogs that need one.
 */
class PopupController(
    private val activity: AppCompatActivity,
    private val eventsSink: (UiEvent) -> Unit,
    deviceConfiguration: DeviceConfiguration,
    val coroutineScope: CoroutineScope
) : UiController<PopupController.State>(deviceConfiguration) {

    /**
     * Both references are weak, so either get() may return null once the popup or state has been
     * collected.
     */
    data class PopupData constructor(
        val popupReference: WeakReference<Popup<*>>,
        val popupState: WeakReference<PopupState>
    )

    /**
     * Holds one entry per popup this controller has shown and not yet dismissed, in the order they
     * were added or rebound.
     */
    private val popupDataList: MutableList<PopupData> = mutableListOf()

    /**
     * Matches by equals on the popup, while the two helpers below match states by identity (===),
     * so an equal copy of a state is not found.
     */
    private fun List<PopupData>.byPopupOrNull(popup: Popup<*>) = firstOrNull { it.popupReference.get() == popup }
    private fun List<PopupData>.containsPopupState(popupState: PopupState) = any { it.popupState.get() === popupState }
    private fun List<PopupState>.containsState(popupState: PopupState?) = any { it === popupState }


    /**
     * The condition lambda runs inside removeWhere's condition, before removeWhere clears the weak
     * references, which is why popupReference.get() can still return the popup here.
     */
    private fun dismissDialogWhere(condition: (PopupData) -> Boolean) =
        popupDataList.removeWhere { popupData ->
            condition(popupData).also { remove ->
                if (remove) {
                    // A popup that has already been collected is skipped, but its entry is still
                    // removed from the list.
                    popupData.popupReference.get()?.run {
                        this@PopupController.removeChildController(this)
                        dismiss()
                    }
                }
            }
        }

    /**
     * Dismisses and forgets every tracked popup.
     */
    override fun onCleared() {
        dismissDialogWhere { true }
    }

    override fun extractState(state: AppState): State = State(state.popups)

    /**
     * The order matters: the fancy menu must be rebound before the dismiss step, or its old state
     * would be missing from newState and the shown menu would be closed and rebuilt.
     */
    override fun doUpdateUi(oldState: State?, newState: State, localeUtils: LocaleUtils) {
        maybeUpdateFancyMenu(oldState, newState)
        // Close popups
        dismissDialogWhere { popupData ->
            !newState.popups.containsState(popupData.popupState.get())
        }

        // Open new ones if needed
        newState.popups.forEach { popupState ->
            if (!popupDataList.containsPopupState(popupState)) {
                // The layout and dismissibility depend on the state's subtype. The factory lambdas
                // capture the localeUtils from this update, not from later ones.
                val popup = when (popupState) {
                    is PopupState.Input -> Popup(
                        R.layout.popup_prompt,
                        canBeDismissed = false,
                        deviceConfiguration = deviceConfiguration,
                        dialogFactory = { InputDialog(activity, eventsSink, localeUtils) },
                        stateRetriever = { popupState }
                    )
                    is PopupState.FancyMenu -> Popup(
                        R.layout.popup_fancy_menu,
                        canBeDismissed = true,
                        deviceConfiguration = deviceConfiguration,
                        dialogFactory = {
                            FancyMenuDialog(
                                coroutineScope = coroutineScope,
                                popupStateExtractor = { getFancyMenuStateFor(it) },
                                activity = activity,
                                eventsSink = eventsSink
                            )
                        },
                        stateRetriever = { popup -> getFancyMenuStateFor(popup) }
                    )
                    is PopupState.ChessPiecePromotionPopup -> Popup(
                        R.layout.popup_fancy_menu,
                        canBeDismissed = false,
                        deviceConfiguration = deviceConfiguration,
                        dialogFactory = {
                            ChessPiecePromotionDialog(
                                coroutineScope,
                                { popupState.promotionFancyMenu(localeUtils) },
                                { popupState },
                                activity,
                                eventsSink
                            )
                        },
                        stateRetriever = { popupState.promotionFancyMenu(localeUtils) }
                    )
                    is PopupState.GameEndPopup -> Popup(
                        layoutRes = R.layout.popup_game_end,
                        canBeDismissed = false,
                        deviceConfiguration = deviceConfiguration,
                        dialogFactory = {
                            GameEndPopupDialog(
                                popupStateExtractor = { popupState },
                                activity = activity,
                                eventsSink = eventsSink,
                                localeUtils = localeUtils
                            )
                        },
                        stateRetriever = { popupState }
                    )
                    is PopupState.LessonOverlay -> Popup(
                        layoutRes = R.layout.popup_over_lesson_htpm,
                        canBeDismissed = true,
                        deviceConfiguration = deviceConfiguration,
                        dialogFactory = {
                            HowThePiecesMoveDialog(
                                activity = activity,
                                boardStyle = popupState.boardStyle,
                                localeUtils = localeUtils
                            )
                        },
                        stateRetriever = { popupState }
                    )
                    is PopupState.TextPopupState -> Popup(
                        layoutRes = R.layout.popup,
                        canBeDismissed = popupState.canBeDismissed(),
                        deviceConfiguration = deviceConfiguration,
                        dialogFactory = {
                            TextDialog(
                                popupStateExtractor = { popupState },
                                activity = activity,
                                eventsSink = eventsSink,
                                localeUtils = localeUtils
                            )
                        },
                        stateRetriever = { popupState }
                    )
                    is PopupState.ShowDefinitionPopup -> Popup(
                        layoutRes = R.layout.popup_show_chessboard,
                        canBeDismissed = true,
                        deviceConfiguration = deviceConfiguration,
                        dialogFactory = {
                            DefinitionDialog(
                                popupStateExtractor = { popupState },
                                activity = activity,
                                eventsSink = eventsSink,
                                coroutineScope = coroutineScope
                            )
                        },
                        stateRetriever = { popupState }
                    )
                    is PopupState.ChooseBoardStylePopup -> Popup(
                        layoutRes = R.layout.popup_chess_board_style,
                        canBeDismissed = true,
                        deviceConfiguration = deviceConfiguration,
                        dialogFactory = {
                            ChooseBoardStyleDialog(
                                popupStateExtractor = { popupState },
                                activity = activity,
                                eventsSink = eventsSink,
                                localeUtils = localeUtils
                            )
                        },
                        stateRetriever = { popupState }
                    )
                }
                // The callback sends PopupDismissed only when the state's own canBeDismissed() is
                // true, independent of the canBeDismissed flag passed to Popup above.
                popup.show {
                    if (popupState.canBeDismissed()) {
                        eventsSink(UiEvent.PopupDismissed(popupState))
                    }
                }

                // Make the popup a child controller of this object
                addChildController(popup)
                // The entry is recorded only after show, and the next update uses it to decide
                // whether this state still needs a popup.
                popupDataList.add(
                    PopupData(
                        WeakReference(popup),
                        WeakReference(popupState)
                    )
                )
            }
        }
    }

    /**
     * Returns null when the popup is not tracked, its state was collected, or the state is not a
     * FancyMenu.
     */
    internal fun getFancyMenuStateFor(popup: Popup<*>): PopupState.FancyMenu? {
        return popupDataList.byPopupOrNull(popup)?.popupState?.get() as? PopupState.FancyMenu
    }

    /**
     * Example: old [A, M1] and new [A, M2], where M1 and M2 are FancyMenu states. The sizes match
     * and both last items are menus, so M1's entry now points at M2 and neither popup is
     * recreated. If the counts differ, nothing is rebound.
     */
    private fun maybeUpdateFancyMenu(oldState: State?, newState: State) {
        if (newState.popups.isNotEmpty() && oldState != null) {
            if (oldState.popups.size == newState.popups.size) {
                // Bind the shown fancy menu to the new menu state so it is not recreated
                val oldPopup = oldState.popups.last()
                val newLast = newState.popups.last()

                if (oldPopup is PopupState.FancyMenu && newLast is PopupState.FancyMenu) {
                    // If the popup was already collected, the replacement is null and the entry is
                    // dropped, so the open step later shows a fresh menu for newLast.
                    popupDataList.replacePopupData(oldPopup) { popup ->
                        popup?.let {
                            PopupData(WeakReference(it), WeakReference<PopupState>(newLast))
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears both weak references of each removed entry so that any remaining copy of the
     * PopupData no longer resolves.
     */
    private fun MutableList<PopupData>.removeWhere(condition: (PopupData) -> Boolean) {
        removeAll { popupData ->
            condition(popupData).also { remove ->
                if (remove) {
                    popupData.popupReference.clear()
                    popupData.popupState.clear()
                }
            }
        }
    }

    /**
     * Replaces every entry whose state is this exact object with the result of replaceWith, or
     * drops the entry when the result is null.
     */
    private fun MutableList<PopupData>.replacePopupData(
        popupState: PopupState,
        replaceWith: (Popup<*>?) -> PopupData?
    ) {
        val newList = mutableListOf<PopupData>()
        // replaceWith is called before removeWhere clears the old references, so it still receives
        // the live popup.
        removeWhere { popupData ->
            (popupState === popupData.popupState.get()).also { remove ->
                if (remove) {
                    replaceWith(popupData.popupReference.get())?.let { newList += it }
                }
            }
        }
        // Replacements are appended at the end, so a rebound entry moves behind the other entries.
        addAll(newList)
    }

    @Parcelize
    data class State(
        val popups: List<PopupState>
    ) : Parcelable
}
