/*
 * Shows a popup menu whose prompt, subtitle, option list, cancelability and buttons are refreshed
 * from a PopupState.FancyMenu on each doUpdateUi call. onCreate sets up a vertical RecyclerView
 * backed by the single FancyMenuAdapter this dialog owns, and doUpdateUi later feeds that adapter
 * the options of the current state. Option clicks go to the optional clickListener or, when none
 * is given, to eventsSink as FancyMenuOptionClicked. Closing, cancelling and going back are always
 * reported through eventsSink.
 */
package com.dorvolio.chesscoach.popups

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvolio.chesscoach.FancyMenuOption
import com.dorvolio.chesscoach.PopupState
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.UiEvent
import com.dorvolio.chesscoach.setTextAndMaybeHide
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope

open class FancyMenuDialog(
    coroutineScope: CoroutineScope,
    popupStateExtractor: () -> PopupState.FancyMenu?,
    activity: AppCompatActivity,
    private val eventsSink: (UiEvent) -> Unit,
    private val clickListener: ((menuOption: FancyMenuOption) -> Unit)? = null
) : Dialog<PopupState.FancyMenu>(activity, R.id.popupFancyMenuParent, R.id.popupFancyMenuParent, true) {

    // Without a custom click listener, clicks are reported to the events sink for the current popup state.
    private val menuItemListener = object : OnFancyMenuItemClickListener {
        override fun onItemClick(menuOption: FancyMenuOption) {
            if (clickListener == null) {
                // The state is read when the click happens rather than captured earlier, and if
                // the extractor returns null the click is dropped without any event.
                popupStateExtractor()?.let { eventsSink(UiEvent.FancyMenuOptionClicked(it, menuOption)) }
            } else {
                clickListener.invoke(menuOption)
            }
        }
    }

    private val menuAdapter = FancyMenuAdapter(
        coroutineScope,
        menuItemListener,
        eventsSink,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<RecyclerView>(R.id.popupFancyMenuItems)?.apply {
            context.let { ctx ->
                layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
            }

            adapter = menuAdapter
            // Clips the list to the view's outline, so items are drawn inside the shape of its
            // background.
            clipToOutline = true
        }
    }

    override fun doUpdateUi(state: PopupState.FancyMenu) {

        findViewById<TextView>(R.id.popupFancyMenuPrompt)?.let {
            it.text = state.menuData.prompt
        }

        findViewById<TextView>(R.id.popupFancyMenuSubtitle)?.let {
            it.setTextAndMaybeHide(state.menuData.subtitle)
        }

        // Replaces the whole option list with the one from this state.
        menuAdapter.items = state.menuData.menuOptions

        setCancelable(state.menuData.isDismissible)
        // The listener is registered again on every update, so it reports the latest state. A
        // cancel can only happen while isDismissible is true.
        setOnCancelListener { eventsSink(UiEvent.PopupDismissed(state)) }

        // The !! makes a layout without this button crash here. The close button and a cancel both
        // send the same PopupDismissed event.
        findViewById<ImageButton>(R.id.popupFancyMenuCloseButton)!!.apply {
            visibility = if (state.menuData.hasCloseButton) View.VISIBLE else View.GONE
            setOnClickListener { eventsSink(UiEvent.PopupDismissed(state)) }
        }

        findViewById<ImageButton>(R.id.popupFancyMenuBackButton)!!.apply {
            visibility = if (state.menuData.hasBackButton) View.VISIBLE else View.GONE
            // Going back is reported as its own event, and nothing in this handler dismisses the
            // dialog.
            setOnClickListener { eventsSink(UiEvent.MenuGoBack) }
        }
    }
}
