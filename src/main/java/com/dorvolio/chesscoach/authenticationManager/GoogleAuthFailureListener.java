/*
 * Turns a failed Google sign-in task into a call to AuthenticateWithGoogle.onSignInFailure,
 * forwarding the flag, authenticator and callback captured at construction along with the
 * exception, in that argument order.
 */
package com.dorvolio.chesscoach.authenticationManager;

import com.google.android.gms.tasks.OnFailureListener;

import f.m_2;

public final class GoogleAuthFailureListener implements OnFailureListener {
    /**
     * Not read here except to forward it as onSignInFailure's first argument.
     */
    public final boolean flag;
    public final AuthenticateWithGoogle authenticator;
    public final m_2 callback;

    public GoogleAuthFailureListener(boolean flag, AuthenticateWithGoogle authenticateWithGoogle, m_2 callback) {
        this.flag = flag;
        this.authenticator = authenticateWithGoogle;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception exception) {
        AuthenticateWithGoogle authenticateWithGoogle = this.authenticator;
        m_2 authCallback = this.callback;
        AuthenticateWithGoogle.onSignInFailure(this.flag, authenticateWithGoogle, authCallback, exception);
    }
}
