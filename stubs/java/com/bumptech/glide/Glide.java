// Stands in for Glide's entry class, com.bumptech.glide.Glide: hands out request managers.
package com.bumptech.glide;

import android.content.Context;

import androidx.fragment.app.Fragment;
import com.bumptech.glide.manager.RequestManagerRetriever;

/**
 * with(fragment) gets a manager for the fragment's context, not one tied to its lifecycle as in
 * Glide.
 */
public final class Glide {
    private static Glide glide;
    private final RequestManagerRetriever requestManagerRetriever = new RequestManagerRetriever(this);

    public static synchronized Glide get(Context context) {
        if (glide == null) glide = new Glide();
        return glide;
    }

    public static RequestManager with(Fragment fragment) {
        Context context = fragment.getContext();
        return get(context).getRequestManagerRetriever().get(context);
    }

    public RequestManagerRetriever getRequestManagerRetriever() {
        return requestManagerRetriever;
    }
}
