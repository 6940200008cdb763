/*
 * Email credential carrying either a password or an email link, plus a session id and an
 * email-link flag. The constructor requires at least one of password and emailLink to be
 * non-empty. copy re-runs that constructor with the current field values, and writeToParcel writes
 * all five fields under ids 1 to 5.
 */
package credentials;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import parcelutil.ListFactory;

public final class EmailAuthCredential extends AuthCredential {

    public static final Parcelable.Creator<EmailAuthCredential> CREATOR = new CredentialCreator(5);
    public final String email;
    public final String password;
    public final String emailLink;
    /**
     * sessionId and isEmailLink are mutable, so a copy holds whatever values they have when copy
     * is called.
     */
    public String sessionId;
    public boolean isEmailLink;

    public EmailAuthCredential(String email, String password, String emailLink, String sessionId, boolean isEmailLink) {
        com.google.android.gms.common.internal.i0_2.e(email);
        this.email = email;
        if (!TextUtils.isEmpty(password) || !TextUtils.isEmpty(emailLink)) {
            this.password = password;
            this.emailLink = emailLink;
            this.sessionId = sessionId;
            this.isEmailLink = isEmailLink;
            return;
        }
        throw new IllegalArgumentException("Cannot create an EmailAuthCredential without a password or emailLink.");
    }

    @Override
    public final String getProvider() {
        // Returns "password" for email-link credentials too; AuthUser.reauthenticate tells the two
        // apart by the password field instead.
        return "password";
    }

    @Override
    public final AuthCredential copy() {
        return new EmailAuthCredential(this.email, this.password, this.emailLink, this.sessionId, this.isEmailLink);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ListFactory.beginObject(parcel, 20293);
        ListFactory.writeString(parcel, 1, this.email, false);
        ListFactory.writeString(parcel, 2, this.password, false);
        ListFactory.writeString(parcel, 3, this.emailLink, false);
        ListFactory.writeString(parcel, 4, this.sessionId, false);
        boolean emailLinkFlag = this.isEmailLink;
        ListFactory.writeHeader(parcel, 5, 4);
        parcel.writeInt(emailLinkFlag ? 1 : 0);
        ListFactory.finishObject(parcel, header);
    }
}
