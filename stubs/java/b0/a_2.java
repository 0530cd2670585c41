// Stands in for AndroidX's BackStackRecord (obfuscated name): a fragment transaction its manager (p) runs.
package b0;

import app.transition.K_2;
import app.transition.S_2;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class a_2 {
    public final K_2 p;
    public boolean g;
    public final ArrayList<S_2> ops = new ArrayList<>();

    public a_2(K_2 manager) {
        p = manager;
    }

    public void b(S_2 op) {
        ops.add(op);
    }

    public void c(int containerId, Fragment fragment) {
        fragment.containerId = containerId;
        b(new S_2(1, fragment));
    }

    public boolean a(ArrayList records, ArrayList isPop) {
        records.add(this);
        isPop.add(false);
        return true;
    }
}
