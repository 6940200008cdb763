package credentials;

/**
 * A FirebaseException that carries a provider id. The message goes to the superclass.
 */
public class ProviderIdCredential extends com.google.firebase.FirebaseException {
    public final String providerId;

    public ProviderIdCredential(String providerId, String message) {
        super(message);
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(providerId);
        this.providerId = providerId;
    }
}
