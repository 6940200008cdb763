/*
 * Routes click events from the subscription popup to one of three static
 * SubscriptionPopupController handlers, chosen by the action code passed at construction. The
 * controller and the clicked View are forwarded unchanged.
 */
package com.dorvolio.chesscoach.paywall;

import android.view.View;

public final class SubscriptionPopupClickListener implements View.OnClickListener {
    // Selects which SubscriptionPopupController handler this instance dispatches to.
    public final int action;
    public final SubscriptionPopupController controller;

    public SubscriptionPopupClickListener(SubscriptionPopupController controller, int i) {
        action = i;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        SubscriptionPopupController subscriptionPopupController = this.controller;
        // Code 0 goes to the warning handler and 1 to close. Any other value, for example 2 or 7,
        // reaches the restore handler, so unknown codes never leave a click unhandled.
        switch (i) {
            case 0:
                SubscriptionPopupController.onWarningClicked(subscriptionPopupController, view);
                break;
            case 1:
                SubscriptionPopupController.onCloseClicked(subscriptionPopupController, view);
                break;
            default:
                SubscriptionPopupController.onRestoreClicked(subscriptionPopupController, view);
                break;
        }
    }
}
