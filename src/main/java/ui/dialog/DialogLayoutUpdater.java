/*
 * DialogLayoutUpdater is a Runnable that resizes a dialog once the current fragment's dialog is
 * showing. It reads the real display size and, depending on the Rect held by the current fragment,
 * either stretches the dialog window to the full display or sets the owner's content view to the
 * screen width and a height given in dp. An IllegalArgumentException while doing so is reported
 * and swallowed.
 */
package ui.dialog;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import diagnostics.ErrorLog;

public final class DialogLayoutUpdater implements Runnable {
    public final androidx.fragment.app.g0_2 activity;
    public final float heightDp;
    public final AppDialogFragment owner;

    public DialogLayoutUpdater(AppDialogFragment owner, androidx.fragment.app.g0_2 activity, float heightDp) {
        this.owner = owner;
        this.activity = activity;
        this.heightDp = heightDp;
    }

    @Override
    public final void run() {
        AppDialogFragment fragment = this.owner;
        try {
            // Nothing happens unless the owner is attached and the current fragment's q has a
            // window that is showing, so a late run after dismissal is skipped.
            if (fragment.getContext() != null && AppDialogFragment.currentFragment != null && AppDialogFragment.currentFragment.q != null && AppDialogFragment.currentFragment.q.getWindow() != null && AppDialogFragment.currentFragment.q.isShowing()) {
                this.activity.getResources().getDisplayMetrics();
                Window window = AppDialogFragment.currentFragment.q.getWindow();
                Rect padding = AppDialogFragment.currentFragment.B;
                Display display = ((WindowManager) fragment.getContext().getSystemService("window")).getDefaultDisplay();
                Point size = new Point();
                // getRealSize gives the full display size, including areas taken by system
                // decorations.
                display.getRealSize(size);
                int displayWidth = size.x;
                int displayHeight = size.y;

                // With zero top and bottom in the Rect, the window fills the whole real display
                // and flags 1024 are set on the owner's own dialog window, not on the window just
                // resized.
                if (padding.bottom == 0 && padding.top == 0) {
                    window.setLayout(displayWidth, displayHeight);
                    fragment.dialog.getWindow().setFlags(1024, 1024);
                    return;
                }

                float density = fragment.getResources().getDisplayMetrics().density;
                // The dp height is scaled by density and truncated: 48 dp at density 2.75 gives
                // 132 px.
                int textHeight = (int) (heightDp * density);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    fragment.getResources().getDisplayMetrics().widthPixels, textHeight);
                fragment.contentView.setLayoutParams(params);
            }
        } catch (IllegalArgumentException e) {
            ErrorLog.reportIllegalArgument();
        }
    }
}
