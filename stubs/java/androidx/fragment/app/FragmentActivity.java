// Stands in for AndroidX's FragmentActivity: an activity that hosts fragments through its fragment manager
// (getSupportFragmentManager()). AppCompatActivity extends it, and the app's activities extend AppCompatActivity.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    final FragmentController mFragments = new FragmentController(new FragmentManager(this));

    public FragmentManager getSupportFragmentManager() {
        return mFragments.getSupportFragmentManager();
    }

    @Override
    protected void onDestroy() {
        mFragments.manager.C = true;
        super.onDestroy();
    }

    // AndroidX's FragmentController: the activity's handle on its fragment manager.
    static final class FragmentController {
        final FragmentManager manager;

        FragmentController(FragmentManager manager) {
            this.manager = manager;
        }

        FragmentManager getSupportFragmentManager() {
            return manager;
        }
    }
}
