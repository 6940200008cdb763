/*
 * Shows the menu as a popup dialog driven by `PopupState.FancyMenu` states. The adapter is built
 * from the initial options, and `onCreate` attaches it to the list before applying the initial
 * state. Later states arrive through `doUpdateUi`, which replaces the prompt, subtitle, options
 * and dismiss behaviour each time.
 */
package com.dorvolio.chesscoach

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FancyMenuDialog constructor(
    private val initialState: PopupState.FancyMenu,
    private val activity: AppCompatActivity,
    private val eventsSink: (UiEvent) -> Unit,
    private val clickListener: ((FancyMenuOption) -> Unit)? = null
) : UpdatableDialog<PopupState.FancyMenu>(
    activity,
    initialState
) {
    /**
     * A supplied `clickListener` takes precedence; only without one are clicks sent to
     * `eventsSink` as `FancyMenuOptionClicked`.
     */
    private val menuItemListener = object : OnFancyMenuItemClickListener {
        override fun onItemClick(option: FancyMenuOption) {
            if (clickListener == null) {
                eventsSink(UiEvent.FancyMenuOptionClicked(option))
            } else {
                clickListener.invoke(option)
            }
        }
    }
    private val menuAdapter = FancyMenuAdapter(menuItemListener, initialState.menuData.menuOptions)

    init {
        // The layout is set at construction so the view lookups in `onCreate` and `doUpdateUi` can
        // find their views.
        setContentView(R.layout.popup_fancy_menu)
    }

    /**
     * Picks this dialog's state out of the controller state; any other popup state gives null.
     */
    override fun extractState(popupControllerState: PopupController.State): PopupState.FancyMenu? =
        popupControllerState.popupState as? PopupState.FancyMenu
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ConstraintLayout>(R.id.popupFancyMenuParent)?.let {
            applyRoundedCornersOutline(it, activity)
        }
        findViewById<RecyclerView>(R.id.popupFancyMenuItems)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = menuAdapter
            // Clips the rows to the list's outline so they do not draw past its shape.
            clipToOutline = true
        }
        doUpdateUi(initialState)
    }
    override fun doUpdateUi(state: PopupState.FancyMenu) {
        findViewById<TextView>(R.id.popupFancyMenuPrompt)?.let {
            it.text = state.menuData.prompt
        }
        findViewById<TextView>(R.id.popupFancyMenuSubtitle)?.setTextAndMaybeHide(state.menuData.subtitle)
        menuAdapter.items = state.menuData.menuOptions
        setCancelable(state.menuData.isDismissible)
        // The cancel and close listeners are set again on each update, so a dismissal event
        // carries the latest state rather than the initial one.
        setOnCancelListener { eventsSink(UiEvent.PopupDismissed(state)) }
        findViewById<ImageButton>(R.id.popupFancyMenuCloseButton)!!.apply {
            // The close button is only hidden, not disabled, when `hasCloseButton` is false; its
            // listener is still set.
            visibility = if (state.menuData.hasCloseButton) View.VISIBLE else View.GONE
            setOnClickListener { eventsSink(UiEvent.PopupDismissed(state)) }
        }
    }
}
