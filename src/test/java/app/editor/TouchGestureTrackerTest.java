package app.editor;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until MyApplication compiles
public class TouchGestureTrackerTest {

    @Test
    public void eventsGoToOnStartUntilTheGestureIsInProgress() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Men Wedding Dress", context.getString(com.lanvirel.menweddingdress.R.string.app_name));
        List<String> calls = new ArrayList<>();
        TouchGestureTracker tracker = new TouchGestureTracker(context) {
            @Override
            public void onInProgress(MotionEvent motionEvent, int action) {
                calls.add("progress " + action);
            }

            @Override
            public void onStart(MotionEvent motionEvent, int action) {
                calls.add("start " + action);
                inProgress = true;
            }
        };
        long now = SystemClock.uptimeMillis();
        tracker.handleTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        tracker.handleTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 2, 2, 0));
        assertEquals(List.of("start 0", "progress 2"), calls);
    }
}
