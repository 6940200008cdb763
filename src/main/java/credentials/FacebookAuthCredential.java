/*
 * Facebook credential wrapping a single access token. getProvider reports "facebook.com", copy
 * builds a new instance from the same token, and writeToParcel writes the token as field 1.
 */
package credentials;

import android.os.Parcel;
import android.os.Parcelable;

import parcelutil.ListFactory;

public final class FacebookAuthCredential extends AuthCredential {

    public static final Parcelable.Creator<FacebookAuthCredential> CREATOR = new CredentialCreator(6);
    public final String accessToken;

    public FacebookAuthCredential(String accessToken) {
        com.google.android.gms.common.internal.i0_2.e(accessToken);
        // The token is final, so a copy refers to the same String as the original.
        this.accessToken = accessToken;
    }

    @Override
    public final String getProvider() {
        return "facebook.com";
    }

    @Override
    public final AuthCredential copy() {
        return new FacebookAuthCredential(this.accessToken);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ListFactory.beginObject(parcel, 20293);
        ListFactory.writeString(parcel, 1, this.accessToken, false);
        ListFactory.finishObject(parcel, header);
    }
}
