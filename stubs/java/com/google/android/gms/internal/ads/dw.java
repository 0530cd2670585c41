// Stands in for Mobile Ads' click-signal tagger: no signals are gathered, so the URL comes back as it was.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

public class dw {
    public Uri a(Uri uri, Context context, View view, Activity activity) throws h5 {
        return uri;
    }
}
