// Stands in for Glide's RequestManager (shrunk name): starts request builders for one context.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import request.LoadOptions;

public final class o_2 {
    /** Options for a load decoded as a Bitmap; every load here decodes to a Bitmap. */
    public static final LoadOptions t = new LoadOptions();
    public final b_2 j;
    public final Context k;
    public final b_2.Managers l;

    public o_2(b_2 glide, Context context) {
        j = glide;
        k = context;
        l = glide.n;
        l.c(this);
    }

    public m_2 load(int resId) {
        return new m_2(j, this, Drawable.class, k).z(resId);
    }
}
