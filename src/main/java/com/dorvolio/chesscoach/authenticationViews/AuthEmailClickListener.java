/*
 * Sends a click to one of two AuthEmailPasswordController static handlers with the stored
 * controller: type 0 reaches onRootClick, and any other value reaches onCancelClick. Neither
 * handler sees the type, so the choice between them is fixed when the listener is created.
 */
package com.dorvolio.chesscoach.authenticationViews;

import android.view.View;

public final class AuthEmailClickListener implements View.OnClickListener {
    // Selects which controller action handles the click.
    public final int type;
    public final AuthEmailPasswordController adapter;

    public AuthEmailClickListener(AuthEmailPasswordController authEmailPasswordController, int type) {
        this.type = type;
        this.adapter = authEmailPasswordController;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AuthEmailPasswordController.onRootClick(this.adapter, view);
                return;
            default:
                AuthEmailPasswordController.onCancelClick(this.adapter, view);
                return;
        }

    }
}
