/*
 * Base for provider-specific data that reports its provider name and can render itself as a
 * JSONObject.
 */
package credentials;

import org.json.JSONObject;

public abstract class ProviderData extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {

    public abstract String getProvider();

    public abstract JSONObject toJson();
}
