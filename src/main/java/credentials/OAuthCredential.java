/*
 * Generic OAuth credential holding a provider id, two tokens, a secret, a nonce, a pending token
 * and an optional zzaes web sign-in credential. Instances come either from the full constructor or
 * from fromWebSignInCredential, which leaves every other field null. copy passes all seven values
 * back through the constructor, and writeToParcel writes them as fields 1 to 7 in declaration
 * order.
 */
package credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzac;
import com.google.android.gms.internal.firebase_auth_api.zzaes;

import parcelutil.ListFactory;

public final class OAuthCredential extends AuthCredential {

    public static final Parcelable.Creator<OAuthCredential> CREATOR = new CredentialCreator(4);
    public final String providerId;
    public final String idToken;
    public final String accessToken;
    public final zzaes webSignInCredential;
    public final String secret;
    public final String nonce;
    public final String pendingToken;

    public OAuthCredential(String providerId, String idToken, String accessToken, zzaes webSignInCredential, String secret, String nonce, String pendingToken) {
        // providerId is stored as returned by zzac.zzc, not as given, and getProvider reports that
        // stored value; copy feeds the stored id through zzac.zzc again.
        this.providerId = zzac.zzc(providerId);
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.webSignInCredential = webSignInCredential;
        this.secret = secret;
        this.nonce = nonce;
        this.pendingToken = pendingToken;
    }

    public static OAuthCredential fromWebSignInCredential(zzaes webSignInCredential) {
        com.google.android.gms.common.internal.i0_2.i(webSignInCredential, "Must specify a non-null webSignInCredential");
        // Only webSignInCredential is set; providerId becomes whatever zzac.zzc returns for null.
        return new OAuthCredential(null, null, null, webSignInCredential, null, null, null);
    }

    @Override
    public final String getProvider() {
        return this.providerId;
    }

    @Override
    public final AuthCredential copy() {
        return new OAuthCredential(this.providerId, this.idToken, this.accessToken, this.webSignInCredential, this.secret, this.nonce, this.pendingToken);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ListFactory.beginObject(parcel, 20293);
        ListFactory.writeString(parcel, 1, this.providerId, false);
        ListFactory.writeString(parcel, 2, this.idToken, false);
        ListFactory.writeString(parcel, 3, this.accessToken, false);
        // The nested credential is written with the caller's flags, which the string fields do not
        // use.
        ListFactory.writeParcelable(parcel, 4, this.webSignInCredential, flags, false);
        ListFactory.writeString(parcel, 5, this.secret, false);
        ListFactory.writeString(parcel, 6, this.nonce, false);
        ListFactory.writeString(parcel, 7, this.pendingToken, false);
        ListFactory.finishObject(parcel, header);
    }
}
