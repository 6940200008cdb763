// Stand-in for Firebase Authentication's FirebaseUser (firebase-auth is not served): one account of the
// stand-in FirebaseAuth, kept in memory. Tasks complete at once; listeners run as Firebase runs them,
// on the main thread.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    private final String email;
    String password;
    boolean emailVerified;
    private final String providerId;

    FirebaseUser(FirebaseAuth auth, String email, String password, String providerId) {
        this.auth = auth;
        this.uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
        this.email = email;
        this.password = password;
        this.providerId = providerId;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public synchronized boolean isEmailVerified() {
        return emailVerified;
    }

    public List<? extends UserInfo> getProviderData() {
        UserInfo info = () -> providerId;
        return Collections.singletonList(info);
    }

    /**
     * forceRefresh is ignored and each call gives a fresh random UUID string, where Firebase
     * returns a signed JWT ID token.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (!auth.hasAccount(this)) {
            return Tasks.forException(FirebaseAuth.error("ERROR_USER_NOT_FOUND", "There is no user record for this account; it may have been deleted."));
        }
        return Tasks.forResult(new GetTokenResult(UUID.randomUUID().toString()));
    }

    public Task<Void> reload() {
        if (!auth.hasAccount(this)) {
            return Tasks.forException(FirebaseAuth.error("ERROR_USER_NOT_FOUND", "There is no user record for this account; it may have been deleted."));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        if (!auth.removeAccount(this)) {
            return Tasks.forException(FirebaseAuth.error("ERROR_USER_NOT_FOUND", "There is no user record for this account; it may have been deleted."));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        if (!(credential instanceof EmailAuthProvider.EmailCredential)) {
            return Tasks.forException(FirebaseAuth.error("ERROR_INVALID_CREDENTIAL", "This credential cannot be checked here."));
        }
        EmailAuthProvider.EmailCredential emailCredential = (EmailAuthProvider.EmailCredential) credential;
        if (!FirebaseAuth.normalize(emailCredential.email).equals(FirebaseAuth.normalize(email))) {
            return Tasks.forException(FirebaseAuth.error("ERROR_USER_MISMATCH", "The credential does not belong to this user."));
        }
        synchronized (this) {
            if (!emailCredential.password.equals(password)) {
                return Tasks.forException(FirebaseAuth.error("ERROR_WRONG_PASSWORD", "The password is invalid."));
            }
        }
        return Tasks.forResult(null);
    }

    /**
     * Only checks that the account exists, and no e-mail is sent, unlike Firebase, which mails the
     * user a verification link.
     */
    public Task<Void> sendEmailVerification() {
        if (!auth.hasAccount(this)) {
            return Tasks.forException(FirebaseAuth.error("ERROR_USER_NOT_FOUND", "There is no user record for this account; it may have been deleted."));
        }
        return Tasks.forResult(null);
    }

    /**
     * Neither the account nor a recent sign-in is checked here, unlike Firebase, which can fail
     * with FirebaseAuthRecentLoginRequiredException when the sign-in is too old.
     */
    public Task<Void> updatePassword(String newPassword) {
        if (newPassword == null || newPassword.length() < FirebaseAuth.MIN_PASSWORD_LENGTH) {
            return Tasks.forException(FirebaseAuth.error("ERROR_WEAK_PASSWORD", "The password must be at least 6 characters long."));
        }
        synchronized (this) {
            password = newPassword;
        }
        return Tasks.forResult(null);
    }
}
