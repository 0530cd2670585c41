// Stands in for AndroidX's FragmentActivity: an activity that hosts fragments through its fragment manager (y.a()).
package base;

import androidx.fragment.app.FragmentManager;

public class ActivityBase extends g.m_2 {
    public final FragmentController y = new FragmentController(new FragmentManager(this));

    @Override
    protected void onDestroy() {
        y.manager.C = true;
        super.onDestroy();
    }

    public static final class FragmentController {
        final FragmentManager manager;

        FragmentController(FragmentManager manager) {
            this.manager = manager;
        }

        public FragmentManager a() {
            return manager;
        }
    }
}
