// Stands in for AndroidX's Fragment (obfuscated name): attached, created and given its view by its manager (K_2).
package app.transition;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class r_2 {
    public boolean M;
    public K_2 B;
    public boolean P;
    public AnimationInfo animationState;
    public Activity host;
    public int containerId;
    public boolean detached;
    public View view;

    public void r(Activity activity) {
        M = true;
    }

    public void t(Bundle savedInstanceState) {
        M = true;
    }

    public View u(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public Context i() {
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
