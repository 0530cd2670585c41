// Stands in for Glide's CustomTarget: onResourceReady gets the loaded resource, onLoadFailed is called when the load
// fails.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

public abstract class CustomTarget<T> {
    public abstract void onLoadFailed(Drawable errorDrawable);

    public abstract void onResourceReady(T resource);
}
