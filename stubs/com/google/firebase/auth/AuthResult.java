// Stand-in for Firebase Authentication's AuthResult (firebase-auth is not served): the outcome of a
// successful sign-in or sign-up.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();

    AdditionalUserInfo getAdditionalUserInfo();

    AuthCredential getCredential();
}
