// Stands in for Mobile Ads' tagging JavaScript interface: a recorded click's URL is tagged with signals (by d,
// else by c) and handed to the click handler i (DispatchRunnable's default kind).
package W1;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.dw;

public class a_2 {
    public Context a;
    public View b;
    public dw c;
    public dw d;
    public ClickHandler i;

    public interface ClickHandler {
        void a(String url, Object extras);
    }
}
