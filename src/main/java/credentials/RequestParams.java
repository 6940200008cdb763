/*
 * Mutable holder pairing a name with a map of parameters.
 */
package credentials;

import java.util.Map;

public final class RequestParams {

    public Map params;
    public String name;
}
