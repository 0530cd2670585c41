// Stands in for AndroidX's BackStackRecord: a fragment transaction its manager (p) runs. g is set while it is being
// added to the back stack; a, the real generateOps, hands it to the manager's pending records.
package androidx.fragment.app;

import java.util.ArrayList;

public final class BackStackRecord extends FragmentTransaction {
    public final FragmentManager p;
    public boolean g;

    public BackStackRecord(FragmentManager manager) {
        p = manager;
    }

    public boolean a(ArrayList records, ArrayList isPop) {
        records.add(this);
        isPop.add(false);
        return true;
    }
}
