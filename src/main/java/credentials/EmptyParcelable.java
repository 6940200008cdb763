/*
 * Parcelable with no fields of its own: writeToParcel opens an object header and closes it
 * straight away, so an empty object is written.
 */
package credentials;

import android.os.Parcel;
import android.os.Parcelable;

import parcelutil.ListFactory;

public final class EmptyParcelable extends safeparcel.SafeParcelBase {
    public static final Parcelable.Creator<EmptyParcelable> CREATOR = new CredentialCreator(3);

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        ListFactory.finishObject(parcel, ListFactory.beginObject(parcel, 20293));
    }
}
