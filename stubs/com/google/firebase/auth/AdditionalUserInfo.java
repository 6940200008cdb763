// Stand-in for Firebase Authentication's AdditionalUserInfo (firebase-auth is not served): whether a
// sign-in created the account.
package com.google.firebase.auth;

public interface AdditionalUserInfo {
    boolean isNewUser();
}
