/*
 * DialogCancelListener reacts to a dialog being cancelled by passing null to the static pending
 * link handler of the dialog fragment, but only while the owning fragment is cancelable.
 */
package ui.dialog;

import android.content.DialogInterface;

import links.LinkHandler;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final AppDialogFragment owner;

    public DialogCancelListener(AppDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // When the fragment is not cancelable, or no request is pending, cancelling has no further
        // effect here.
        if (this.owner.cancelable) {
            LinkHandler request = AppDialogFragment.pendingRequest;
            if (request != null) {
                request.handleDeepLink(null);
            }
        }
    }
}
