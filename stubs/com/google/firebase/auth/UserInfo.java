// Stand-in for Firebase Authentication's UserInfo (firebase-auth is not served): one provider a user
// is linked to.
package com.google.firebase.auth;

public interface UserInfo {
    String getProviderId();
}
