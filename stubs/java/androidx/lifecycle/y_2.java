// Stands in for AndroidX's LiveData: a value posted from any thread (f, under lock a) and set on the main thread
// (TaskRunnable kind 7).
package androidx.lifecycle;

public class y_2 {
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;
    private volatile Object value = k;

    public void d(Object newValue) {
        value = newValue;
    }
}
