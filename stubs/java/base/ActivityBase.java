// Stands in for AndroidX's FragmentActivity: an activity that hosts fragments through its fragment manager
// (getSupportFragmentManager()). It extends the AppCompatActivity stand-in, so that one base serves the activities.
package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

public class ActivityBase extends AppCompatActivity {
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
