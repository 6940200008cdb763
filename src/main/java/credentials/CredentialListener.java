package credentials;

/**
 * Marker interface with no members of its own beyond SafeParcelable.
 */
public interface CredentialListener extends com.google.android.gms.common.internal.safeparcel.SafeParcelable {
}
