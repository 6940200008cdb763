// Stand-in for Firebase Authentication's GetTokenResult (firebase-auth is not served): the user's ID
// token, as sent to the backend's delete-user call.
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
