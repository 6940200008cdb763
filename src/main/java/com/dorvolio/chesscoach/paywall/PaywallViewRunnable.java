/*
 * Runs one of two PaywallButtons animation-end callbacks on the captured view, chosen by the
 * action code given at construction.
 */
package com.dorvolio.chesscoach.paywall;

import android.view.View;

public final class PaywallViewRunnable implements Runnable {
    // Selects which PaywallButtons handler this instance dispatches to.
    public final int action;
    public final View view;

    public PaywallViewRunnable(View view, int i) {
        action = i;
        this.view = view;
    }

    @Override
    public final void run() {
        int i = this.action;
        View view = this.view;
        // Only 0 selects the show handler, and every other code runs the hide handler.
        switch (i) {
            case 0:
                PaywallButtons.onShowAnimationEnd(view);
                return;
            default:
                PaywallButtons.onHideAnimationEnd(view);
                return;
        }
    }
}
