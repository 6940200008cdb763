// Stand-in for Firebase Authentication's EmailAuthProvider (firebase-auth is not served): builds the
// e-mail/password credential that FirebaseAuth checks against its in-memory accounts.
package com.google.firebase.auth;

public class EmailAuthProvider {
    public static final String PROVIDER_ID = "password";

    private EmailAuthProvider() {
    }

    public static AuthCredential getCredential(String email, String password) {
        return new EmailCredential(email, password);
    }

    static final class EmailCredential extends AuthCredential {
        final String email;
        final String password;

        EmailCredential(String email, String password) {
            super(PROVIDER_ID);
            this.email = email;
            this.password = password;
        }
    }
}
