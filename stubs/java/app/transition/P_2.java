// Stands in for AndroidX's FragmentStateManager (obfuscated name): moves one fragment to the state its ops ask for.
package app.transition;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public final class P_2 {
    final K_2 manager;
    public final Fragment c;

    P_2(K_2 manager, Fragment fragment) {
        this.manager = manager;
        c = fragment;
    }

    public void k() {
        Activity host = manager.p;
        if (c.host == null) {
            c.host = host;
            c.M = false;
            c.onAttach(host);
            if (!c.M) throw new IllegalStateException("Fragment " + c + " did not call through to super.onAttach()");
            c.M = false;
            c.onCreate(null);
            if (!c.M) throw new IllegalStateException("Fragment " + c + " did not call through to super.onCreate()");
        }
        ViewGroup container = host.findViewById(c.containerId);
        if (c.view == null) c.view = c.onCreateView(host.getLayoutInflater(), container);
        if (c.view == null) return;
        ViewGroup parent = (ViewGroup) c.view.getParent();
        if (c.detached) {
            if (parent != null) parent.removeView(c.view);
        } else if (parent == null) {
            container.addView(c.view);
        }
    }
}
