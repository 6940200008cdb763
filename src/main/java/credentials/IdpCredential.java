/*
 * Exception type carrying a provider id, with no behaviour beyond the superclass check on that id.
 */
package credentials;

public class IdpCredential extends ProviderIdCredential {

    public IdpCredential(String providerId, String message) {
        super(providerId, message);
    }
}
