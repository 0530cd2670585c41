// Stands in for AndroidX's FragmentStateManager: moves one fragment to the state its ops ask for (k, the real
// moveToExpectedState).
package androidx.fragment.app;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Unlike AndroidX's state machine, k only attaches and creates the fragment once, then builds its
 * view and adds it to, or removes it from, the container by detached.
 */
public final class FragmentStateManager {
    final FragmentManager manager;
    public final Fragment mFragment;

    FragmentStateManager(FragmentManager manager, Fragment fragment) {
        this.manager = manager;
        mFragment = fragment;
    }

    public void k() {
        Activity host = manager.p;
        if (mFragment.host == null) {
            mFragment.host = host;
            mFragment.mCalled = false;
            mFragment.onAttach(host);
            if (!mFragment.mCalled) throw new IllegalStateException("Fragment " + mFragment + " did not call through to super.onAttach()");
            mFragment.mCalled = false;
            mFragment.onCreate(null);
            if (!mFragment.mCalled) throw new IllegalStateException("Fragment " + mFragment + " did not call through to super.onCreate()");
        }
        ViewGroup container = host.findViewById(mFragment.containerId);
        if (mFragment.view == null) mFragment.view = mFragment.onCreateView(host.getLayoutInflater(), container);
        if (mFragment.view == null) return;
        ViewGroup parent = (ViewGroup) mFragment.view.getParent();
        if (mFragment.detached) {
            if (parent != null) parent.removeView(mFragment.view);
        } else if (parent == null) {
            container.addView(mFragment.view);
        }
    }
}
