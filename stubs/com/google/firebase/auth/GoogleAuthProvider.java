// Stand-in for Firebase Authentication's GoogleAuthProvider (firebase-auth is not served): wraps a
// Google ID token; the stand-in has no Google server to check it with, so sign-in with it fails.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(PROVIDER_ID);
    }
}
