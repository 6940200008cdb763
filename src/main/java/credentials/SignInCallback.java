/*
 * Completes a sign-in by storing the response on the returned user and handing both to
 * FirebaseAuth.g. It matches ActionCallback kind 0 except that the last argument is false rather
 * than true.
 */
package credentials;

import com.google.android.gms.internal.firebase_auth_api.zzadr;
import com.google.firebase.auth.FirebaseAuth;

public final class SignInCallback implements authcore.SignInResultCallback {
    public final FirebaseAuth auth;

    public SignInCallback(FirebaseAuth auth) {
        this.auth = auth;
    }

    @Override // authcore.SignInResultCallback
    public final void onResult(zzadr response, AuthUser authUser) {
        // The later cast requires authUser to be an AuthUserImpl.
        com.google.android.gms.common.internal.i0_2.h(response);
        com.google.android.gms.common.internal.i0_2.h(authUser);
        ((authcore.AuthUserImpl) authUser).tokenResponse = response;
        FirebaseAuth.g(this.auth, authUser, response, true, false);
    }
}
