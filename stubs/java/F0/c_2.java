// Stands in for WorkManager's WorkConstraintsTracker: the work specs whose constraints are tracked. It has no
// constraint controllers (battery, network, storage), so nothing holds a tracked spec back.
package F0;

import android.content.Context;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;

public class c_2 {
    private final List<J0.j_2> specs = new ArrayList<>();

    public c_2(Context context, Executor executor, ConstraintTrackingWorker callback) {
    }

    public synchronized void replace(Collection<J0.j_2> workSpecs) {
        specs.clear();
        specs.addAll(workSpecs);
    }

    public synchronized boolean areAllConstraintsMet(String workSpecId) {
        for (J0.j_2 spec : specs) {
            if (spec.a.equals(workSpecId)) return true;
        }
        return false;
    }
}
