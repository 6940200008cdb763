/*
 * AnimatedDialogTask is a Runnable that performs one deferred action on its dialog fragment,
 * chosen by the action code given at construction. Code 0 makes the fragment's content view
 * visible, resets its alpha, applies the background and, when animation is on, plays an enter
 * animation. Any other code dismisses the fragment.
 */
package ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import diagnostics.ErrorLog;
import state.VisibilityState;

public final class AnimatedDialogTask implements java.lang.Runnable {
    public final int action;
    public final AppDialogFragment owner;

    public AnimatedDialogTask(AppDialogFragment fragment, int action) {
        this.action = action;
        this.owner = fragment;
    }

    @Override
    public final void run() {
        // Both branches first check that the fragment still has a context, a dialog and a window,
        // because the task may run after the fragment was detached or its dialog torn down; if any
        // is missing the task does nothing.
        switch (this.action) {
            case 0:
                AppDialogFragment dialogFragment = this.owner;
                if (dialogFragment.getContext() != null && dialogFragment.dialog != null && dialogFragment.dialog.getWindow() != null) {
                    dialogFragment.applyBackground(new ColorDrawable(0), dialogFragment.getBackgroundAnimation());
                    dialogFragment.contentView.setAlpha(1.00F);
                    dialogFragment.contentView.setVisibility(0);
                    if (dialogFragment.animated) {
                        int animId;
                        // The animation resource is picked from the ordinal of the resolved
                        // visibility state: ordinals 0 and 1 each have their own resource and
                        // every other ordinal shares a third.
                        switch (VisibilityState.ordinal(AppDialogFragment.resolveVisibility(dialogFragment.visibilityState))) {
                            case 0:
                                animId = 2130772015;
                                break;
                            case 1:
                                animId = 2130772016;
                                break;
                            default:
                                animId = 2130771997;
                                break;
                        }

                        try {
                            Animation anim = AnimationUtils.loadAnimation(dialogFragment.getContext(), animId);
                            // The duration is forced to 500 ms whatever the resource declares.
                            anim.setDuration(0x1f4);
                            dialogFragment.contentView.startAnimation(anim);
                        } catch (Exception e) {
                            ErrorLog.reportException();
                        }
                    }
                }
                return;

            default:
                AppDialogFragment dialogFragment2 = this.owner;
                if (dialogFragment2.getContext() != null && dialogFragment2.dialog != null && dialogFragment2.dialog.getWindow() != null) {
                    // Dismissal is only attempted while the dialog and its window still exist, for
                    // the same reason as the check in the show branch.
                    dialogFragment2.dismissInternal(true, false);
                }
                return;
        }
    }
}
