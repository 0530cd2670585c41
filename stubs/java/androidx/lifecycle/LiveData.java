// Stands in for AndroidX's LiveData: a value posted from any thread (mPendingData, under mDataLock) and set on the
// main thread (TaskRunnable kind 7).
package androidx.lifecycle;

public class LiveData {
    public static final Object NOT_SET = new Object();
    public final Object mDataLock = new Object();
    public volatile Object mPendingData = NOT_SET;
    private volatile Object mData = NOT_SET;

    public void setValue(Object value) {
        mData = value;
    }
}
