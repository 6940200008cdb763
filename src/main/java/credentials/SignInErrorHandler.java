/*
 * Failure handler that acts on three status codes the same way ActionCallback's default branch
 * does and ignores every other status.
 */
package credentials;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;

public final class SignInErrorHandler implements authcore.StatusCallback {
    public final FirebaseAuth auth;
    public final AuthUser user;

    public SignInErrorHandler(FirebaseAuth auth, AuthUser user) {
        this.auth = auth;
        this.user = user;
    }

    // For these status codes the auth state is reset and a pending scheduled refresh is cancelled.
    @Override
    public final void zzb(Status status) {
        authcore.ScheduledRefresh refresh;
        // Unlike ActionCallback kind 0, 17091 is not in this set.
        int code = status.a_3;
        if (code == 17011 || code == 17021 || code == 17005) {
            FirebaseAuth firebaseAuth = this.auth;
            firebaseAuth.e();
            authcore.RefreshHolder holder = firebaseAuth.r;
            if (holder == null) {
                return;
            }
            // The pending task is removed from its handler only when a refresh holder exists.
            refresh = holder.scheduled;
            refresh.handler.removeCallbacks(refresh.task);
        }
    }
}
