// Stands in for AndroidX's FragmentStore (obfuscated name): the manager's fragments and their state managers.
package app.transition;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class Q_2 {
    public final LinkedHashMap<Fragment, P_2> b = new LinkedHashMap<>();

    public ArrayList<P_2> d() {
        return new ArrayList<>(b.values());
    }
}
