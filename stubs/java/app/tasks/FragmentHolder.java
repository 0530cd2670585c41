// Stands in for AndroidX's ComponentActivity, whose back-press fallback (TaskRunnable kind 0) runs Activity's own.
package app.tasks;

import android.app.Activity;

public class FragmentHolder extends Activity {
    // Activity's own back handling: pops the framework fragment back stack, else finishes.
    public static void commitPending(FragmentHolder activity) {
        activity.onBackPressed();
    }
}
