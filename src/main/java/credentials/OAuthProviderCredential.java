/*
 * Concrete subtype of IdpCredential that adds no state or behaviour.
 */
package credentials;

public final class OAuthProviderCredential extends IdpCredential {

    public OAuthProviderCredential(String providerId, String message) {
        super(providerId, message);
    }
}
