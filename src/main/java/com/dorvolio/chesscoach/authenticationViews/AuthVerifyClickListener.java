/*
 * One click listener class shared by three screens, with three untyped slots whose classes depend
 * on the type: provider buttons in the login list, the verify-email decline action, and game
 * control buttons. The first constructor builds the verify-email case; the second takes all four
 * values for any case.
 */
package com.dorvolio.chesscoach.authenticationViews;

import android.view.View;

import com.dorvolio.chesscoach.AuthData;
import com.dorvolio.chesscoach.ButtonData;
import com.dorvolio.chesscoach.GameScreenMode;
import com.dorvolio.chesscoach.LogInButton;
import com.dorvolio.chesscoach.views.GameControlButtonImpl;

import nb.k_2;

public final class AuthVerifyClickListener implements View.OnClickListener {
    // Selects which handler receives the click; the three objects are cast accordingly.
    public final int type;
    public final Object state;
    public final Object view;
    public final Object data;

    /**
     * Fixes type 1 and stores the controller, AuthData and State in the slots that case 1 casts
     * them from, so its parameter order need not match the field order.
     */
    public AuthVerifyClickListener(AuthVerifyEmailController controller, AuthData authData, AuthVerifyEmailController.State state) {
        this.type = 1;
        this.view = controller;
        this.data = authData;
        this.state = state;
    }

    public AuthVerifyClickListener(Object view, Object state, Object data, int type) {
        this.type = type;
        this.view = view;
        this.state = state;
        this.data = data;
    }

    @Override
    public final void onClick(View clickedView) {
        // Any type other than 0 and 1 takes the game control path, casting the slots to k_2,
        // ButtonData and GameScreenMode.
        switch (this.type) {
            case 0:
                AuthProviderButtonsList.onProviderButtonClick((LogInButton) this.view, (AuthProviderButtonsList) this.state, (AuthData) this.data, clickedView);
                return;
            case 1:
                AuthVerifyEmailController.onDontWantClick((AuthVerifyEmailController) this.view, (AuthData) this.data, (AuthVerifyEmailController.State) this.state, clickedView);
                return;
            default:
                GameControlButtonImpl.onControlButtonClick((k_2) this.view, (ButtonData) this.state, (GameScreenMode) this.data, clickedView);
                return;
        }

    }
}
