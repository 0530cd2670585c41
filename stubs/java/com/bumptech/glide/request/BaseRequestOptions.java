// Stands in for Glide's BaseRequestOptions: the size a load is fitted into.
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public abstract class BaseRequestOptions {
    private int overrideWidth = -1;
    private int overrideHeight = -1;

    public BaseRequestOptions override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return this;
    }

    /** Sets the disk-cache strategy; nothing is cached on disk here, so it changes nothing. */
    public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public final int getOverrideWidth() {
        return overrideWidth;
    }

    public final int getOverrideHeight() {
        return overrideHeight;
    }
}
