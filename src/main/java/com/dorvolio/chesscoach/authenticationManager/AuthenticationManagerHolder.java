/*
 * Holds a single AndroidAuthenticationManager reference in a final field, with no behaviour of its
 * own.
 */
package com.dorvolio.chesscoach.authenticationManager;

public final class AuthenticationManagerHolder {
    public final AndroidAuthenticationManager manager;

    public AuthenticationManagerHolder(AndroidAuthenticationManager authenticationManager) {
        this.manager = authenticationManager;
    }
}
