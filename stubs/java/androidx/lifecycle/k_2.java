// Stands in for AndroidX Lifecycle.Event (shrunk name).
package androidx.lifecycle;

public enum k_2 {
    ON_START
}
