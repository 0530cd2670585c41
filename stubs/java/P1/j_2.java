// Stands in for Mobile Ads' ad overlay: shown over activity k; c() is its own step (DeferredRunnable kind 11).
package P1;

import android.app.Activity;

public abstract class j_2 {
    public Activity k;

    public abstract void c();
}
