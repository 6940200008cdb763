/*
 * Abstract signed-in user that can reauthenticate itself with an email credential. reauthenticate
 * looks up the FirebaseAuth for this user's app and copies the credential. It then starts a
 * ReauthenticationTask in mode 1, whose isLinking flag is true for the email-link path.
 */
package credentials;

import android.text.TextUtils;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzaap;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

public abstract class AuthUser extends safeparcel.SafeParcelBase implements UserInfo {

    public abstract String getProviderId();

    public abstract boolean isAnonymous();

    public abstract authcore.AuthUserImpl withProviderData(List list);

    public abstract void setProviderData(ArrayList arrayList);

    public final Task reauthenticate(EmailAuthCredential emailAuthCredential) {
        // Casts this to AuthUserImpl to read appName, so any other subclass fails here with
        // ClassCastException.
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(core.App.getInstance(((authcore.AuthUserImpl) this).appName));
        // Dereferences the instance, so a null result throws NullPointerException before any work
        // starts.
        firebaseAuth.getClass();
        EmailAuthCredential credentialCopy = (EmailAuthCredential) emailAuthCredential.copy();
        // Password credentials and email-link credentials take different flows.
        if ("password".equals(!TextUtils.isEmpty(credentialCopy.password) ? "password" : "emailLink")) {
            return new ReauthenticationTask(firebaseAuth, false, this, credentialCopy, 1).start(firebaseAuth, firebaseAuth.i, firebaseAuth.l);
        }
        String emailLink = credentialCopy.emailLink;
        com.google.android.gms.common.internal.i0_2.e(emailLink);
        // When h accepts the link, the returned task fails at once with status 17072 and
        // reauthentication never starts.
        if (firebaseAuth.h(emailLink)) {
            return Tasks.forException(zzaap.zza(new Status(17072, null, null, null)));
        }
        return new ReauthenticationTask(firebaseAuth, true, this, credentialCopy, 1).start(firebaseAuth, firebaseAuth.i, firebaseAuth.k);
    }
}
