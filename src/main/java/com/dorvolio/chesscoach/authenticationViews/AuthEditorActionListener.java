/*
 * Handles the keyboard action key for several text fields by forwarding to a static handler chosen
 * by the stored type; that handler's boolean tells the framework whether the action was consumed.
 * Two untyped slots carry the handler's first two arguments, so one class serves both the email
 * and password form and the input popup.
 */
package com.dorvolio.chesscoach.authenticationViews;

import android.view.KeyEvent;
import android.widget.TextView;

import com.dorvolio.chesscoach.AuthData;
import com.dorvolio.chesscoach.PopupState;
import com.dorvolio.chesscoach.popups.InputDialog;

public final class AuthEditorActionListener implements TextView.OnEditorActionListener {
    // Selects which editor action handler is called; the two objects are cast accordingly.
    public final int type;
    public final Object adapter;
    public final Object data;

    public AuthEditorActionListener(int type, Object adapter, Object data) {
        this.type = type;
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Types 0 to 4 expect a controller and AuthData, with 1 to 4 mapping to submit variants C,
        // D, E and B in that order. Any other value treats the slots as a PopupState.Input and an
        // InputDialog; mismatched objects throw ClassCastException only when the action fires.
        switch (this.type) {
            case 0:
                return AuthEmailPasswordController.onEditorActionSubmitA((AuthEmailPasswordController) this.adapter, (AuthData) this.data, view, actionId, event);
            case 1:
                return AuthEmailPasswordController.onEditorActionSubmitC((AuthEmailPasswordController) this.adapter, (AuthData) this.data, view, actionId, event);
            case 2:
                return AuthEmailPasswordController.onEditorActionSubmitD((AuthEmailPasswordController) this.adapter, (AuthData) this.data, view, actionId, event);
            case 3:
                return AuthEmailPasswordController.onEditorActionSubmitE((AuthEmailPasswordController) this.adapter, (AuthData) this.data, view, actionId, event);
            case 4:
                return AuthEmailPasswordController.onEditorActionSubmitB((AuthEmailPasswordController) this.adapter, (AuthData) this.data, view, actionId, event);
            default:
                return InputDialog.handleEditorAction((PopupState.Input) this.adapter, (InputDialog) this.data, view, actionId, event);
        }

    }
}
