/*
 * Phone sign-in credential built from either a session id with an SMS code, or a temporary proof
 * with a phone number. The constructor checks that one of those pairs is complete, and clone and
 * copy both rebuild through it with the current values. writeToParcel writes the five fields under
 * ids 1, 2, 4, 5 and 6.
 */
package credentials;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import parcelutil.ListFactory;

public final class PhoneAuthCredential extends AuthCredential implements Cloneable {

    public static final Parcelable.Creator<PhoneAuthCredential> CREATOR = new creator.ParcelableCreator(26);
    public final String sessionInfo;
    public final String smsCode;
    public final String temporaryProof;
    /**
     * verified can change after construction; clones and copies take its value at the time of the
     * call.
     */
    public boolean verified;
    public final String phoneNumber;

    public PhoneAuthCredential(
            String sessionInfo,
            String smsCode,
            String temporaryProof,
            String phoneNumber,
            boolean verified) {
        // Example: sessionInfo "s" with smsCode "123456" satisfies the first pair, while
        // temporaryProof "p" with no phoneNumber and no session pair satisfies neither.
        com.google.android.gms.common.internal.i0_2.a(
                "Cannot create PhoneAuthCredential without either sessionInfo +"
                        + " smsCode or temporary proof + phoneNumber.",
                (!TextUtils.isEmpty(sessionInfo) && !TextUtils.isEmpty(smsCode))
                        || (!TextUtils.isEmpty(temporaryProof) && !TextUtils.isEmpty(phoneNumber)));
        this.sessionInfo = sessionInfo;
        this.smsCode = smsCode;
        this.temporaryProof = temporaryProof;
        this.verified = verified;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final Object clone() {
        // Arguments follow constructor order, with phoneNumber before verified, which differs from
        // the field declaration order.
        return new PhoneAuthCredential(
                this.sessionInfo, this.smsCode, this.temporaryProof, this.phoneNumber,
                this.verified);
    }

    @Override
    public final String getProvider() {
        return "phone";
    }

    @Override
    public final AuthCredential copy() {
        return new PhoneAuthCredential(
                this.sessionInfo, this.smsCode, this.temporaryProof, this.phoneNumber,
                this.verified);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ListFactory.beginObject(parcel, 20293);
        ListFactory.writeString(parcel, 1, this.sessionInfo, false);
        ListFactory.writeString(parcel, 2, this.smsCode, false);
        // Field id 3 is never written; the temporary proof goes under id 4.
        ListFactory.writeString(parcel, 4, this.temporaryProof, false);
        boolean verifiedFlag = this.verified;
        ListFactory.writeHeader(parcel, 5, 4);
        parcel.writeInt(verifiedFlag ? 1 : 0);
        ListFactory.writeString(parcel, 6, this.phoneNumber, false);
        ListFactory.finishObject(parcel, header);
    }
}
