// Stands in for the AndroidX Fragment animation-end record: the animated target, its transition, signal and container.
package app.transition;

import android.view.ViewGroup;

public class TransitionRecord {
    public Object target;
    public Object transition;
    public Object callback;
    public ViewGroup container;
}
