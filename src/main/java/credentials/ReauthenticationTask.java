/*
 * Runs an email-credential request against auth.e once a reCAPTCHA token arrives, choosing the
 * call from mode and isLinking. Mode 0 calls zzr with an ActionCallback when linking, and zzF with
 * a SignInCallback otherwise. Any other mode calls zzq with the whole credential when isLinking is
 * set, and zzs with its email and password otherwise. AuthUser.reauthenticate uses mode 1 and sets
 * isLinking for email-link credentials.
 */
package credentials;

import android.text.TextUtils;

import com.google.android.gms.internal.firebase_auth_api.zzaal;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

public final class ReauthenticationTask extends recaptcha.RecaptchaTask {
    /**
     * 0 selects the first branch; every other value, including the 1 passed by AuthUser, selects
     * the default branch.
     */
    public final int mode;
    public final FirebaseAuth auth;
    public final boolean isLinking;
    public final AuthUser user;
    public final EmailAuthCredential credential;

    public ReauthenticationTask(FirebaseAuth auth, boolean isLinking, AuthUser user, EmailAuthCredential credential, int mode) {
        super(0);
        this.mode = mode;
        this.auth = auth;
        this.isLinking = isLinking;
        this.user = user;
        this.credential = credential;
    }

    @Override
    public final Task onToken(String token) {
        switch (this.mode) {
            case 0:
                TextUtils.isEmpty(token);
                boolean linking = this.isLinking;
                EmailAuthCredential emailCredential = this.credential;
                FirebaseAuth firebaseAuth = this.auth;
                // In mode 0 only the linking branch uses the user; the sign-in branch ignores it.
                if (linking) {
                    zzaal api = firebaseAuth.e;
                    core.App app = firebaseAuth.a;
                    AuthUser authUser = this.user;
                    com.google.android.gms.common.internal.i0_2.h(authUser);
                    return api.zzr(app, authUser, emailCredential, token, new ActionCallback(firebaseAuth, 0));
                }
                return firebaseAuth.e.zzF(firebaseAuth.a, emailCredential, token, new SignInCallback(firebaseAuth));
            default:
                boolean linkMode = this.isLinking;
                EmailAuthCredential reauthCredential = this.credential;
                AuthUser currentUser = this.user;
                FirebaseAuth authInstance = this.auth;
                // From AuthUser this flag is true for email-link credentials, so the whole
                // credential is passed to zzq.
                if (linkMode) {
                    TextUtils.isEmpty(token);
                    return authInstance.e.zzq(authInstance.a, currentUser, reauthCredential, token, new ActionCallback(authInstance, 0));
                }
                // From AuthUser this branch gets credentials with a non-empty password; email and
                // password are sent separately, together with the user's provider id.
                String email = reauthCredential.email;
                String password = reauthCredential.password;
                if (!TextUtils.isEmpty(token)) {
                    "Got reCAPTCHA token for reauth with ".concat(String.valueOf(email));
                }
                zzaal reauthApi = authInstance.e;
                core.App reauthApp = authInstance.a;
                com.google.android.gms.common.internal.i0_2.e(password);
                return reauthApi.zzs(reauthApp, currentUser, email, password, currentUser.getProviderId(), token, new ActionCallback(authInstance, 0));
        }
    }
}
