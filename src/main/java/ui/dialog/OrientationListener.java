/*
 * OrientationListener watches device orientation changes for a dialog fragment and, when the owner
 * asks to update on rotation, schedules a selector task one second later.
 */
package ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.OrientationEventListener;

import tasks.SelectorRunnable;

public final class OrientationListener extends OrientationEventListener {
    public final AppDialogFragment owner;

    public OrientationListener(AppDialogFragment owner, Context context) {
        super(context, 3);
        this.owner = owner;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        if (this.owner.updateOnRotate) {
            // Each orientation event posts its own delayed task, so rapid changes can queue
            // several; the no-argument Handler uses the calling thread's looper.
            new Handler().postDelayed(new SelectorRunnable(this, 12), 1000);
        }
    }
}
