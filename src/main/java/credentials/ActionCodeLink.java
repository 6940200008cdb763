/*
 * Holds a titled link with two flags and writes it to a Parcel, parsing the url once into a Uri at
 * construction. Only title, url and the two flags are written, as fields 2 to 5, so uri itself
 * never goes into the parcel.
 */
package credentials;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import parcelutil.ListFactory;

public final class ActionCodeLink extends safeparcel.SafeParcelBase {

    public static final Parcelable.Creator<ActionCodeLink> CREATOR = new CredentialCreator(1);
    public final String title;
    public final String url;
    public final boolean isNewUser;
    public final boolean isPrimary;
    // Parsed form of url, or null when url is empty.
    public final Uri uri;

    public ActionCodeLink(String title, String url, boolean isNewUser, boolean isPrimary) {
        this.title = title;
        this.url = url;
        this.isNewUser = isNewUser;
        this.isPrimary = isPrimary;
        // TextUtils.isEmpty treats null and "" alike, so both give a null uri.
        this.uri = TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ListFactory.beginObject(parcel, 20293);
        ListFactory.writeString(parcel, 2, this.title, false);
        ListFactory.writeString(parcel, 3, this.url, false);
        // Each boolean is written as an int after its field header, 1 for true and 0 for false.
        ListFactory.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.isNewUser ? 1 : 0);
        ListFactory.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.isPrimary ? 1 : 0);
        ListFactory.finishObject(parcel, header);
    }
}
