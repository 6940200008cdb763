// Stand-in for Firebase Authentication's AuthCredential (firebase-auth is not served): a proof of
// identity for one provider, handed to FirebaseAuth.signInWithCredential or FirebaseUser.reauthenticate.
package com.google.firebase.auth;

public class AuthCredential {
    private final String provider;

    AuthCredential(String provider) {
        this.provider = provider;
    }

    public String getProvider() {
        return provider;
    }
}
