// Stands in for AndroidX's FragmentStore: the manager's fragments and their state managers (b, the active ones;
// d, the real getActiveFragmentStateManagers).
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class FragmentStore {
    public final LinkedHashMap<Fragment, FragmentStateManager> b = new LinkedHashMap<>();

    public ArrayList<FragmentStateManager> d() {
        return new ArrayList<>(b.values());
    }
}
