/*
 * Routes the outcome of user-level auth calls back into FirebaseAuth, with kind choosing one of
 * two behaviours fixed at construction. On success, onResult hands the response and user to
 * FirebaseAuth.g; on failure, zzb acts only on a small set of status codes and ignores the rest.
 * Both reCAPTCHA tasks in this package create kind 0.
 */
package credentials;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzadr;
import com.google.firebase.auth.FirebaseAuth;

public final class ActionCallback implements authcore.UserActionCallback {
    /**
     * Selects the branch in both callbacks: 0 takes the first case and any other value takes the
     * default.
     */
    public final int kind;
    public final FirebaseAuth auth;

    public ActionCallback(FirebaseAuth auth, int kind) {
        this.kind = kind;
        this.auth = auth;
    }

    @Override // authcore.UserActionCallback
    public final void onResult(zzadr response, AuthUser authUser) {
        // Only kind 0 stores the response on the user before the hand-off, and that cast requires
        // authUser to be an AuthUserImpl; other kinds pass the user on unchanged.
        switch (this.kind) {
            case 0:
                com.google.android.gms.common.internal.i0_2.h(response);
                com.google.android.gms.common.internal.i0_2.h(authUser);
                ((authcore.AuthUserImpl) authUser).tokenResponse = response;
                FirebaseAuth.g(this.auth, authUser, response, true, true);
                return;
            default:
                FirebaseAuth.g(this.auth, authUser, response, true, true);
                return;
        }
    }

    // For these status codes the auth state is reset and a pending scheduled refresh is cancelled.
    @Override
    public final void zzb(Status status) {
        authcore.ScheduledRefresh refresh;
        switch (this.kind) {
            case 0:
                // Kind 0 also acts on 17091, which the default branch ignores; every other code
                // returns without touching state.
                int code = status.a_3;
                if (code == 17011 || code == 17021 || code == 17005 || code == 17091) {
                    FirebaseAuth firebaseAuth = this.auth;
                    firebaseAuth.e();
                    authcore.RefreshHolder holder = firebaseAuth.r;
                    if (holder != null) {
                        refresh = holder.scheduled;
                        // Removes the refresh task from its handler; when no holder exists there
                        // is nothing to cancel.
                        refresh.handler.removeCallbacks(refresh.task);
                        return;
                    }
                    return;
                }
                return;
            default:
                int errorCode = status.a_3;
                if (errorCode == 17011 || errorCode == 17021 || errorCode == 17005) {
                    FirebaseAuth authInstance = this.auth;
                    authInstance.e();
                    authcore.RefreshHolder refreshHolder = authInstance.r;
                    if (refreshHolder == null) {
                        return;
                    }
                    refresh = refreshHolder.scheduled;
                    refresh.handler.removeCallbacks(refresh.task);
                    return;
                }
                return;
        }
    }
}
