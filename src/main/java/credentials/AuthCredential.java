/*
 * Base type for sign-in credentials: each names its provider and can produce a copy of itself.
 */
package credentials;

public abstract class AuthCredential extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {

    public abstract String getProvider();

    public abstract AuthCredential copy();
}
