// Stands in for Mobile Ads' link opener: open shows the page in the browser.
package debugmenu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class LinkOpener {
    public static void open(Context context, Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
