// Stands in for a Mobile Ads internal holding the initialization listener j (DeferredRunnable kind 9).
package N1;

import com.google.android.gms.internal.ads.Ia;

public class S0_2 {
    public Ia j;
}
