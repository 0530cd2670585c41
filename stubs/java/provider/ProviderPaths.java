// Stands in for FileProvider's path strategy: the roots (name -> canonical folder) one provider authority serves.
package provider;

import java.util.HashMap;

public final class ProviderPaths {
    public final String authority;
    public final HashMap roots = new HashMap();

    public ProviderPaths(String authority) {
        this.authority = authority;
    }
}
