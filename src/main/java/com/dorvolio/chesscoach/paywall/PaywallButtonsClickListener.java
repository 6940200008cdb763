/*
 * Routes click events from paywall views to one of four static PaywallButtons handlers, chosen by
 * the action code passed at construction. One listener class therefore serves several buttons, and
 * each click also passes the clicked View on.
 */
package com.dorvolio.chesscoach.paywall;

import android.view.View;

public final class PaywallButtonsClickListener implements View.OnClickListener {
    // Selects which PaywallButtons handler this instance dispatches to.
    public final int action;
    public final PaywallButtons buttons;

    public PaywallButtonsClickListener(PaywallButtons buttons, int i) {
        action = i;
        this.buttons = buttons;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        PaywallButtons paywallButtons = this.buttons;
        // Code 0 selects the yearly handler, 1 the monthly and 2 the retry. Any other value, for
        // example 3 or -1, falls through to the purchase handler.
        switch (i) {
            case 0:
                PaywallButtons.onYearlyClicked(paywallButtons, view);
                break;
            case 1:
                PaywallButtons.onMonthlyClicked(paywallButtons, view);
                break;
            case 2:
                PaywallButtons.onRetryClicked(paywallButtons, view);
                break;
            default:
                PaywallButtons.onPurchaseClicked(paywallButtons, view);
                break;
        }
    }
}
