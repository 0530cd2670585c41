/*
 * Holds process-wide static state: a native ad reference and a launch counter that starts at 1.
 */
package app.editor;

import android.app.Application;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class BaseApp extends Application {
    public static NativeAd adManager;
    public static int launchCount = 1;
}
