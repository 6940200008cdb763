/*
 * Parcelable user profile record with provider, contact, token and tenant fields. The full
 * constructor stores all ten values, and writeToParcel writes them as fields 1 to 10 in
 * declaration order. A second constructor produces an empty profile.
 */
package credentials;

import android.os.Parcel;
import android.os.Parcelable;

import ui.dialog.CrashlyticsDefaults;
import parcelutil.ListFactory;

public final class UserProfile extends safeparcel.SafeParcelBase {
    public static final Parcelable.Creator<UserProfile> CREATOR = new CredentialCreator(2);
    public final String providerId;
    public final String email;
    public final String displayName;
    public final String photoUrl;
    public final boolean isVerified;
    public final String accessToken;
    public final boolean isAnonymous;
    /**
     * refreshToken and version are not final and may change after construction; writeToParcel
     * writes whatever values are current.
     */
    public String refreshToken;
    public int version;
    public final String tenantId;

    public UserProfile(String providerId, String email, String displayName, String photoUrl, boolean isVerified, String accessToken, boolean isAnonymous, String refreshToken, int version, String tenantId) {
        this.providerId = providerId;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.isVerified = isVerified;
        this.accessToken = accessToken;
        this.isAnonymous = isAnonymous;
        this.refreshToken = refreshToken;
        this.version = version;
        this.tenantId = tenantId;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ListFactory.beginObject(parcel, 20293);
        ListFactory.writeString(parcel, 1, this.providerId, false);
        ListFactory.writeString(parcel, 2, this.email, false);
        ListFactory.writeString(parcel, 3, this.displayName, false);
        ListFactory.writeString(parcel, 4, this.photoUrl, false);
        // Each boolean is written as an int after its field header, 1 for true and 0 for false;
        // version is written the same way as a plain int.
        ListFactory.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.isVerified ? 1 : 0);
        ListFactory.writeString(parcel, 6, this.accessToken, false);
        ListFactory.writeHeader(parcel, 7, 4);
        parcel.writeInt(this.isAnonymous ? 1 : 0);
        ListFactory.writeString(parcel, 8, this.refreshToken, false);
        int version = this.version;
        ListFactory.writeHeader(parcel, 9, 4);
        parcel.writeInt(version);
        ListFactory.writeString(parcel, 10, this.tenantId, false);
        ListFactory.finishObject(parcel, header);
    }

    /**
     * Leaves every field empty: the final fields are set to null or false, while refreshToken and
     * version keep the Java defaults of null and 0.
     */
    public UserProfile(CrashlyticsDefaults crashlyticsDefaults) {
        this.providerId = null;
        this.email = null;
        this.displayName = null;
        this.photoUrl = null;
        this.isVerified = false;
        this.accessToken = null;
        this.isAnonymous = false;
        this.tenantId = null;
    }
}
