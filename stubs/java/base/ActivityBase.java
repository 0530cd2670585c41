// Stands in for AndroidX's FragmentActivity: an activity that hosts fragments through its fragment manager (y.a()).
package base;

import app.transition.K_2;

public class ActivityBase extends g.m_2 {
    public final FragmentController y = new FragmentController(new K_2(this));

    @Override
    protected void onDestroy() {
        y.manager.C = true;
        super.onDestroy();
    }

    public static final class FragmentController {
        final K_2 manager;

        FragmentController(K_2 manager) {
            this.manager = manager;
        }

        public K_2 a() {
            return manager;
        }
    }
}
