/*
 * Reports focus changes on the auth form's input fields to AuthEmailPasswordController, choosing
 * the email, password or password-confirm handler by the stored type and passing the controller,
 * the AuthData, the view and whether it gained focus.
 */
package com.dorvolio.chesscoach.authenticationViews;

import android.view.View;

import com.dorvolio.chesscoach.AuthData;

public final class AuthFocusChangeListener implements View.OnFocusChangeListener {
    // Selects which input field's focus handler is called.
    public final int type;
    public final AuthEmailPasswordController adapter;
    public final AuthData viewType;

    public AuthFocusChangeListener(AuthEmailPasswordController authEmailPasswordController, AuthData authData, int type) {
        this.type = type;
        this.adapter = authEmailPasswordController;
        this.viewType = authData;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Type 0 is email and 1 password; 2 and any other value, including negatives, go to the
        // confirm-password handler.
        switch (this.type) {
            case 0:
                AuthEmailPasswordController.onEmailFocusChanged(this.adapter, this.viewType, view, hasFocus);
                return;
            case 1:
                AuthEmailPasswordController.onPasswordFocusChanged(this.adapter, this.viewType, view, hasFocus);
                return;
            default:
                AuthEmailPasswordController.onPasswordConfirmFocusChanged(this.adapter, this.viewType, view, hasFocus);
                return;
        }

    }
}
