// Stands in for Glide's RequestManagerRetriever: makes a request manager for a context.
package com.bumptech.glide.manager;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class RequestManagerRetriever {
    private final Glide glide;
    /** Requests here are never paused or resumed, so a joining manager needs no listener. */
    private final Lifecycle lifecycle = listener -> {
    };

    public RequestManagerRetriever(Glide glide) {
        this.glide = glide;
    }

    public RequestManager get(Context context) {
        return new RequestManager(glide, lifecycle, context);
    }
}
