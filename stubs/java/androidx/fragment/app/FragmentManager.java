// Stands in for AndroidX's FragmentManager: runs queued transactions on its host's fragments. The members the app
// calls keep their shrunk names: p the host, C destroyed, E/F the pending records and their pop flags, b executing,
// D a deferred start pending; v ensures it may execute, O executes the records, d cleans up after, Y updates the
// back callback.
package androidx.fragment.app;

import android.app.Activity;

import java.util.ArrayList;

public final class FragmentManager {
    public final Activity p;
    public boolean C;
    public final ArrayList E = new ArrayList();
    public final ArrayList F = new ArrayList();
    public boolean b;
    public boolean D;
    public final FragmentStore mFragmentStore = new FragmentStore();

    public FragmentManager(Activity host) {
        p = host;
    }

    public void v(boolean allowStateLoss) {
        if (b) throw new IllegalStateException("FragmentManager is already executing transactions");
    }

    public void O(ArrayList records, ArrayList isPop) {
        for (Object record : records) {
            for (FragmentTransaction.Op op : ((BackStackRecord) record).mOps) {
                Fragment fragment = op.mFragment;
                if (op.mCmd == FragmentTransaction.OP_ADD) {
                    fragment.mFragmentManager = this;
                    mFragmentStore.b.put(fragment, new FragmentStateManager(this, fragment));
                }
                fragment.detached = op.mCmd == FragmentTransaction.OP_DETACH;
                mFragmentStore.b.get(fragment).k();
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
