package credentials;

/**
 * Marker interface with no members of its own beyond ParcelableMarker.
 */
public interface CredentialListener extends safeparcel.ParcelableMarker {
}
