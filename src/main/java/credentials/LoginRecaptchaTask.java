/*
 * Runs an email sign-in, or an email link to an existing user, once a reCAPTCHA token arrives.
 * onToken sends the stored email, password, emailLink and the token to auth.e. When linking it
 * calls zzt for user with an ActionCallback of kind 0; otherwise it calls zzE with a
 * SignInCallback.
 */
package credentials;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

public final class LoginRecaptchaTask extends recaptcha.RecaptchaTask {
    public final FirebaseAuth auth;
    public final String email;
    public final boolean isLinking;
    public final AuthUser user;
    public final String password;
    public final String emailLink;

    public LoginRecaptchaTask(FirebaseAuth auth, String email, boolean isLinking, AuthUser user, String password, String emailLink) {
        super(0);
        this.auth = auth;
        this.email = email;
        this.isLinking = isLinking;
        this.user = user;
        this.password = password;
        this.emailLink = emailLink;
    }

    @Override // recaptcha.RecaptchaTask
    public final Task onToken(String token) {
        // The token is forwarded in both branches, even when it is empty or null.
        if (!TextUtils.isEmpty(token)) {
            "Got reCAPTCHA token for login with email ".concat(String.valueOf(this.email));
        }
        boolean linking = this.isLinking;
        FirebaseAuth firebaseAuth = this.auth;
        if (linking) {
            // Only the linking branch needs a user; the sign-in branch never reads it.
            AuthUser authUser = this.user;
            com.google.android.gms.common.internal.i0_2.h(authUser);
            return firebaseAuth.e.zzt(firebaseAuth.a, authUser, this.email, this.password, this.emailLink, token, new ActionCallback(firebaseAuth, 0));
        }
        return firebaseAuth.e.zzE(firebaseAuth.a, this.email, this.password, this.emailLink, token, new SignInCallback(firebaseAuth));
    }
}
