/*
 * A generic base for the app's dialogs: start inflates the layout, sets the cancel behaviour,
 * shows the dialog in immersive mode and then rounds the corners of a chosen view. Subclasses
 * render a PopupState through doUpdateUi. start must run before anything else, since showImmersive
 * looks up rootViewId in the content view it sets. When an EditText id is given, the root view is
 * padded by the keyboard height and the keyboard is raised whenever the window gains focus in
 * portrait.
 */
package com.dorvolio.chesscoach.popups

import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.dorvolio.chesscoach.PopupState
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.applyRoundedCornersOutline
import com.dorvolio.chesscoach.helpers.hideSystemUI
import com.dorvolio.chesscoach.helpers.showSoftKeyboard
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatActivity

abstract class Dialog<StateT : PopupState>(
    activity: AppCompatActivity,
    private val roundedCornersViewId: Int,
    private val rootViewId: Int,
    fullScreenWidth: Boolean = false,
    val showSoftKeyboardForEditTextId: Int? = null
) : AppCompatDialog(activity, getDialogTheme(fullScreenWidth)) {

    /**
     * The window fills the screen only when the rounded view is distinct from the root, such as a
     * card inside a full-size root.
     */
    private fun fullScreenSize(): Boolean = roundedCornersViewId != rootViewId

    private fun showImmersive() {
        // The window cannot take focus while it is shown and system UI is hidden, and focus is
        // given back only afterwards, so the dialog appears with the system bars still hidden.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        show()
        if (fullScreenSize()) {
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }

        // This throws if rootViewId is absent from the layout passed to start.
        val view = findViewById<View>(rootViewId)!!
        window?.let { hideSystemUI(it, view) }
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        showSoftKeyboardForEditTextId?.let {
            // Pad the root view by the keyboard height so the content stays above it
            ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
                val keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                // Padding is set later through the view's message queue, not inside the listener,
                // and the insets are returned unconsumed so the children still get them.
                view.post {
                    view.setPadding(0, 0, 0, keyboardHeight)
                    view.invalidate()
                }
                insets
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val isLandscape = context.resources.getBoolean(R.bool.isLandscape)
        // The keyboard is raised only in portrait, as given by the isLandscape resource, and
        // nothing happens if the id matches no EditText.
        if (hasFocus && !isLandscape) {
            showSoftKeyboardForEditTextId?.let {
                findViewById<EditText>(it)?.showSoftKeyboard()
            }
        }
    }

    /**
     * onWantToClose is wired only for cancelable dialogs and runs when the user cancels.
     */
    fun start(rootLayoutId: Int, isCancelable: Boolean, onWantToClose: () -> Unit) {
        setContentView(rootLayoutId)
        setCancelable(isCancelable)

        if (isCancelable) {
            setOnCancelListener { onWantToClose() }
        }

        showImmersive()

        // The outline is applied after show; this throws if the id is absent.
        val view = findViewById<View>(roundedCornersViewId)!!
        view.applyRoundedCornersOutline()
    }

    abstract fun doUpdateUi(state: StateT)
}
