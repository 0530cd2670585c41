// Stands in for Glide's RequestBuilder: decodes a Uri, drawable id or Bitmap, fits it into the
// requested size and hands it to a target or an ImageView on the main thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.CustomTarget;

/**
 * Unlike Glide, it keeps no cache, takes no options but the override size, and decodes on the main
 * thread when run. A failed decode gives the view null, or calls the target's onLoadFailed. With
 * an override set, the image is fitted inside it, keeping its ratio: 4000x3000 into 500x500
 * samples by 8 to 500x375, then scales by 1.
 */
public final class RequestBuilder extends BaseRequestOptions implements Runnable {
    private final Class<?> type;
    private final Context context;
    private Object model;
    private CustomTarget<Object> target;
    private ImageView view;

    public RequestBuilder(Glide glide, RequestManager manager, Class<?> type, Context context) {
        this.type = type;
        this.context = context;
    }

    public RequestBuilder apply(BaseRequestOptions options) {
        if (options.getOverrideWidth() > 0) override(options.getOverrideWidth(), options.getOverrideHeight());
        return this;
    }

    /** The model: a Uri, a Bitmap or a drawable id. */
    public RequestBuilder load(Object model) {
        this.model = model;
        return this;
    }

    /** Applies a resource theme and signature; a request here has neither, so it is returned as it is. */
    public RequestBuilder applyResourceThemeAndSignature(RequestBuilder request) {
        return request;
    }

    @SuppressWarnings("unchecked")
    public void into(CustomTarget<?> target, RequestBuilder options) {
        apply(options);
        this.target = (CustomTarget<Object>) target;
        new Handler(Looper.getMainLooper()).post(this);
    }

    public void into(ImageView view) {
        this.view = view;
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            bitmap = decode();
        } catch (Exception e) {
        }
        if (view != null) {
            view.setImageBitmap(bitmap);
        } else if (bitmap == null) {
            target.onLoadFailed(null);
        } else {
            target.onResourceReady(type == Drawable.class ? new BitmapDrawable(context.getResources(), bitmap) : bitmap);
        }
    }

    private Bitmap decode() throws IOException {
        Bitmap bitmap;
        if (model instanceof Bitmap) {
            bitmap = (Bitmap) model;
        } else {
            Uri uri = model instanceof Integer
                    ? Uri.parse("android.resource://" + context.getPackageName() + "/" + model) : (Uri) model;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            if (getOverrideWidth() > 0) {
                // Decodes at the largest power-of-two reduction that still covers the fitted size.
                options.inJustDecodeBounds = true;
                read(uri, options);
                options.inJustDecodeBounds = false;
                float scale = Math.min((float) getOverrideWidth() / options.outWidth, (float) getOverrideHeight() / options.outHeight);
                while (scale * options.inSampleSize * 2 <= 1) options.inSampleSize *= 2;
            }
            bitmap = read(uri, options);
        }
        if (bitmap == null || getOverrideWidth() <= 0) return bitmap;
        float scale = Math.min((float) getOverrideWidth() / bitmap.getWidth(), (float) getOverrideHeight() / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    private Bitmap read(Uri uri, BitmapFactory.Options options) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
