// Stands in for AndroidX's FragmentTransaction.Op (obfuscated name): 1 add, 6 detach, 7 attach.
package app.transition;

import androidx.fragment.app.Fragment;

public final class S_2 {
    public final int a;
    public final Fragment b;

    public S_2(int cmd, Fragment fragment) {
        a = cmd;
        b = fragment;
    }
}
