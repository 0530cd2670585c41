// Stands in for a Mobile Ads internal holding the container k that a made view is added to.
package N1;

import android.view.ViewGroup;

public class H0_2 {
    public ViewGroup k;
}
