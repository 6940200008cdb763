package credentials;

import org.json.JSONObject;

/**
 * Subclasses name their provider and supply their own JSON form.
 */
public abstract class ProviderData extends safeparcel.SafeParcelBase {

    public abstract String getProvider();

    public abstract JSONObject toJson();
}
