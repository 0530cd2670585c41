// Stands in for Mobile Ads' debug dialog: context is where it is shown.
package debugmenu;

import android.content.Context;

public final class DebugDialog {
    public Context context;
}
