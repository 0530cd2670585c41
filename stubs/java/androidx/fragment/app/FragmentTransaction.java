// Stands in for AndroidX's FragmentTransaction: the ops of one transaction (add, detach, attach).
package androidx.fragment.app;

import java.util.ArrayList;

public abstract class FragmentTransaction {
    public static final int OP_ADD = 1;
    public static final int OP_DETACH = 6;
    public static final int OP_ATTACH = 7;

    public final ArrayList<Op> mOps = new ArrayList<>();

    public void addOp(Op op) {
        mOps.add(op);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        fragment.containerId = containerViewId;
        addOp(new Op(OP_ADD, fragment));
        return this;
    }

    // One op: a command (1 add, 6 detach, 7 attach) and its fragment.
    public static final class Op {
        public final int mCmd;
        public final Fragment mFragment;

        public Op(int cmd, Fragment fragment) {
            mCmd = cmd;
            mFragment = fragment;
        }
    }
}
