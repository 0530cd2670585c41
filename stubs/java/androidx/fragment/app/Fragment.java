// Stands in for AndroidX's Fragment: attached, created and given its view by its manager (FragmentManager).
package androidx.fragment.app;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
/**
 * onAttach and onCreate only set mCalled for the manager's check, and onCreateView gives null, so
 * no view is added unless a subclass overrides it.
 */
public class Fragment {
    public boolean mCalled;
    public FragmentManager mFragmentManager;
    public boolean mDeferStart;
    public AnimationInfo animationState;
    public Activity host;
    public int containerId;
    public boolean detached;
    public View view;

    public void onAttach(Activity activity) {
        mCalled = true;
    }

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public Context getContext() {
        return host;
    }

    public AnimationInfo getTransitionState() {
        if (animationState == null) animationState = new AnimationInfo();
        return animationState;
    }

    public static final class AnimationInfo {
        public Object animationStyle;
        public Animator animator;
    }
}
