// Stands in for AndroidX's ActivityRecreator lifecycle check: follows one activity's lifecycle while it is
// recreated; j is the recreation token.
package C;

import android.app.Application;

public abstract class f_2 implements Application.ActivityLifecycleCallbacks {
    public Object j;
}
