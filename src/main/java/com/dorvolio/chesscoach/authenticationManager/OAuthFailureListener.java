/*
 * Forwards a failed OAuth task's exception, together with the captured authenticator and callback,
 * to one of two static AuthenticateWithOAuth failure handlers.
 */
package com.dorvolio.chesscoach.authenticationManager;

import com.google.android.gms.tasks.OnFailureListener;

import nb.o;

public final class OAuthFailureListener implements OnFailureListener {
    // Selects which failure handler receives the exception.
    public final int type;
    public final AuthenticateWithOAuth authenticator;
    public final o callback;

    public OAuthFailureListener(AuthenticateWithOAuth authenticateWithOAuth, o callback, int type) {
        this.type = type;
        this.authenticator = authenticateWithOAuth;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception exception) {
        // Type 0 selects onFlowFailure; every other value selects onAlternateFlowFailure,
        // mirroring the onFlowSuccess and onAlternateFlowSuccess split in AuthTaskListener's types
        // 1 and 2.
        switch (this.type) {
            case 0:
                AuthenticateWithOAuth.onFlowFailure(this.authenticator, this.callback, exception);
                return;
            default:
                AuthenticateWithOAuth.onAlternateFlowFailure(this.authenticator, this.callback, exception);
                return;
        }

    }
}
