package credentials;

/**
 * An AppException that carries a provider id. The message goes to the superclass.
 */
public class ProviderIdCredential extends core.AppException {
    public final String providerId;

    public ProviderIdCredential(String providerId, String message) {
        super(message);
        com.google.android.gms.common.internal.i0_2.e(providerId);
        this.providerId = providerId;
    }
}
