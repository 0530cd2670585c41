// Stands in for AndroidX's FragmentManager (obfuscated name): runs queued transactions on its host's fragments.
package app.transition;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class K_2 {
    public final Activity p;
    public boolean C;
    public final ArrayList E = new ArrayList();
    public final ArrayList F = new ArrayList();
    public boolean b;
    public boolean D;
    public final Q_2 c = new Q_2();

    public K_2(Activity host) {
        p = host;
    }

    public void v(boolean allowStateLoss) {
        if (b) throw new IllegalStateException("FragmentManager is already executing transactions");
    }

    public void O(ArrayList records, ArrayList isPop) {
        for (Object record : records) {
            for (S_2 op : ((b0.a_2) record).ops) {
                Fragment fragment = op.b;
                if (op.a == 1) {
                    fragment.B = this;
                    c.b.put(fragment, new P_2(this, fragment));
                }
                fragment.detached = op.a == 6;
                c.b.get(fragment).k();
            }
        }
    }

    public void d() {
        b = false;
        E.clear();
        F.clear();
    }

    public void Y() {
        // No back stack is kept, so there is no back callback to enable.
    }
}
