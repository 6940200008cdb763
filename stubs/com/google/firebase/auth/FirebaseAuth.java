// Stand-in for Firebase Authentication's FirebaseAuth (firebase-auth is not served): keeps e-mail/password
// accounts in memory, checks the password on sign-in and fails with Firebase's error codes
// (ERROR_INVALID_EMAIL, ERROR_WEAK_PASSWORD, ERROR_EMAIL_ALREADY_IN_USE, ERROR_USER_NOT_FOUND,
// ERROR_WRONG_PASSWORD). A new account is signed in and its e-mail is unverified. No other provider can be
// checked without its servers, so Google/Apple/Twitter sign-in fails. Tasks complete at once; listeners run
// as Firebase runs them, on the main thread.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseAuth {
    static final int MIN_PASSWORD_LENGTH = 6;
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static FirebaseAuth instance;

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private final Map<String, FirebaseUser> accounts = new HashMap<>();
    private final List<AuthStateListener> listeners = new ArrayList<>();
    /**
     * Kept only in memory, so a new process starts signed out. Firebase restores the signed-in
     * user when the app starts.
     */
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            // This stub needs no FirebaseApp. Firebase's getInstance throws IllegalStateException
            // when the default FirebaseApp has never been initialized.
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void addAuthStateListener(AuthStateListener listener) {
        synchronized (this) {
            listeners.add(listener);
        }
        // Firebase calls a new listener once with the current state.
        mainThread(() -> listener.onAuthStateChanged(this));
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (email == null || !EMAIL.matcher(email.trim()).matches()) {
            return Tasks.forException(error("ERROR_INVALID_EMAIL", "The email address is badly formatted."));
        }
        if (password == null || password.length() < MIN_PASSWORD_LENGTH) {
            return Tasks.forException(error("ERROR_WEAK_PASSWORD", "The password must be at least 6 characters long."));
        }
        FirebaseUser user;
        synchronized (this) {
            if (accounts.containsKey(normalize(email))) {
                return Tasks.forException(error("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."));
            }
            user = new FirebaseUser(this, email.trim(), password, EmailAuthProvider.PROVIDER_ID);
            accounts.put(normalize(email), user);
        }
        setCurrentUser(user);
        return Tasks.forResult(result(user, true));
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return signInWithCredential(EmailAuthProvider.getCredential(email, password));
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (!(credential instanceof EmailAuthProvider.EmailCredential)) {
            return Tasks.forException(error("ERROR_INVALID_CREDENTIAL", "This credential cannot be checked here."));
        }
        EmailAuthProvider.EmailCredential emailCredential = (EmailAuthProvider.EmailCredential) credential;
        if (emailCredential.email == null || !EMAIL.matcher(emailCredential.email.trim()).matches()) {
            return Tasks.forException(error("ERROR_INVALID_EMAIL", "The email address is badly formatted."));
        }
        FirebaseUser user;
        synchronized (this) {
            user = accounts.get(normalize(emailCredential.email));
        }
        if (user == null) {
            return Tasks.forException(error("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."));
        }
        synchronized (user) {
            if (!user.password.equals(emailCredential.password)) {
                return Tasks.forException(error("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password."));
            }
        }
        setCurrentUser(user);
        return Tasks.forResult(result(user, false));
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        if (email == null || !EMAIL.matcher(email.trim()).matches()) {
            return Tasks.forException(error("ERROR_INVALID_EMAIL", "The email address is badly formatted."));
        }
        synchronized (this) {
            if (!accounts.containsKey(normalize(email))) {
                return Tasks.forException(error("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."));
            }
        }
        // No e-mail is sent. The task succeeds only when an account with this address is held in
        // memory, whereas Firebase sends a password reset e-mail to the address.
        return Tasks.forResult(null);
    }

    public void signOut() {
        setCurrentUser(null);
    }

    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        return Tasks.forException(error("ERROR_OPERATION_NOT_ALLOWED", "Sign-in with " + provider.getProviderId() + " is not available here."));
    }

    synchronized boolean hasAccount(FirebaseUser user) {
        return accounts.get(normalize(user.getEmail())) == user;
    }

    boolean removeAccount(FirebaseUser user) {
        synchronized (this) {
            if (accounts.get(normalize(user.getEmail())) != user) {
                return false;
            }
            accounts.remove(normalize(user.getEmail()));
            if (currentUser != user) {
                return true;
            }
        }
        setCurrentUser(null);
        return true;
    }

    private void setCurrentUser(FirebaseUser user) {
        List<AuthStateListener> toNotify;
        synchronized (this) {
            if (currentUser == user) {
                return;
            }
            currentUser = user;
            toNotify = new ArrayList<>(listeners);
        }
        for (AuthStateListener listener : toNotify) {
            mainThread(() -> listener.onAuthStateChanged(this));
        }
    }

    private static AuthResult result(FirebaseUser user, boolean isNewUser) {
        return new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }

            @Override
            public AdditionalUserInfo getAdditionalUserInfo() {
                return () -> isNewUser;
            }

            @Override
            public AuthCredential getCredential() {
                return null;
            }
        };
    }

    static String normalize(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    static FirebaseAuthException error(String code, String message) {
        return new FirebaseAuthException(code, message);
    }

    private static void mainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
