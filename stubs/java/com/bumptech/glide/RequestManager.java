// Stands in for Glide's RequestManager: starts request builders for one context.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.RequestOptions;

public final class RequestManager implements LifecycleListener {
    /** Options for a load decoded as a Bitmap; every load here decodes to a Bitmap. */
    public static final RequestOptions DECODE_TYPE_BITMAP = new RequestOptions();
    public final Glide glide;
    public final Context context;
    public final Lifecycle lifecycle;

    public RequestManager(Glide glide, Lifecycle lifecycle, Context context) {
        this.glide = glide;
        this.context = context;
        this.lifecycle = lifecycle;
        lifecycle.addListener(this);
    }

    public RequestBuilder load(int resId) {
        return new RequestBuilder(glide, this, Drawable.class, context).load(resId);
    }
}
