/*
 * Relays a dialog's cancel event, together with the stored Function0, to one of two handlers
 * chosen by the action code given at construction.
 */
package com.dorvolio.chesscoach.popups;

import android.content.DialogInterface;

import com.revenuecat.purchases.utils.DefaultAlertDialogHelper;

import kotlin.jvm.functions.Function0;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    // Selects which cancel handler this instance dispatches to.
    public final int action;
    public final Function0 function;

    public DialogCancelListener(Function0 function, int i) {
        action = i;
        this.function = function;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int i = this.action;
        Function0 function0 = this.function;
        // Code 0 goes to Dialog.handleCancel. Any other code passes the same function and dialog
        // to DefaultAlertDialogHelper.d.
        switch (i) {
            case 0:
                Dialog.handleCancel(function0, dialogInterface);
                break;
            default:
                DefaultAlertDialogHelper.d(function0, dialogInterface);
                break;
        }
    }
}
