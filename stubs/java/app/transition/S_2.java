// Stands in for AndroidX's FragmentTransaction.Op (obfuscated name): 1 add, 6 detach, 7 attach.
package app.transition;

public final class S_2 {
    public final int a;
    public final r_2 b;

    public S_2(int cmd, r_2 fragment) {
        a = cmd;
        b = fragment;
    }
}
