// Stands in for AndroidX's Lifecycle: only its Event, of which the code names ON_START.
package androidx.lifecycle;

public abstract class Lifecycle {
    public enum Event {
        ON_START
    }
}
