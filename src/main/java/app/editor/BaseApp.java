package app.editor;

import android.app.Application;

import nativead.NativeAdData;

public abstract class BaseApp extends Application {
    public static NativeAdData adManager;
    /**
     * Process-wide static counter that starts at 1.
     */
    public static int launchCount = 1;
}
