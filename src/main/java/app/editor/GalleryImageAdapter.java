/*
 * Feeds a grid of bitmaps to an AdapterView on the gallery screen. getView reuses or inflates an
 * item_grid_image cell, sets both the container and the image to the fixed width and height, and
 * loads the bitmap through Glide. Each cell then gets a SelectionClickListener of kind 0 that
 * sends its position back to GalleryActivity. The constructor keeps the caller's list reference,
 * so count, item and view all read whatever that list holds when they are called.
 */
package app.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvirel.menweddingdress.GalleryActivity;

import java.util.ArrayList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Preconditions;

public final class GalleryImageAdapter
extends BaseAdapter {
    public final GalleryActivity activity;
    public final GalleryActivity context;
    public final int height;
    public final int width;
    /**
     * Raw list whose elements are cast to Bitmap by position, so any other element type fails in
     * getView.
     */
    public final ArrayList bitmaps;

    public GalleryImageAdapter(GalleryActivity galleryActivity, GalleryActivity context, ArrayList bitmaps, int height, int width) {
        this.activity = galleryActivity;
        this.context = context;
        this.height = height;
        this.width = width;
        this.bitmaps = bitmaps;
        System.out.println("phoyoimage" + bitmaps);
    }

    @Override
    public final int getCount() {
        return this.bitmaps.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.bitmaps.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        Context context = this.context;
        // A recycled cell from the AdapterView is reused, and only a null view is inflated.
        if (view == null) {
            view = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.item_grid_image, viewGroup, false);
        }
        ImageView imageView = view.findViewById(R.id.cell_image);
        RelativeLayout relativeLayout = view.findViewById(R.id.cell_container);
        System.out.println("@@@@@@@@@@@@@@@ 22 width " + this.width + " height " + this.height);
        // Layout params are overwritten on every bind, so recycled cells always take this
        // adapter's size.
        relativeLayout.getLayoutParams().height = this.height;
        relativeLayout.getLayoutParams().width = this.width;
        imageView.getLayoutParams().height = this.height;
        imageView.getLayoutParams().width = this.width;
        // Throws with this message if context is null, before Glide is asked for a request
        // manager.
        Preconditions.checkNotNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        RequestManager requestManager = Glide.get(context).getRequestManagerRetriever().get(context);
        Bitmap bitmap = (Bitmap) this.bitmaps.get(position);
        // Builds a Drawable request by hand from the request manager's Glide instance and context,
        // then loads the bitmap into it.
        RequestBuilder requestBuilder = new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context).load(bitmap);
        requestBuilder.apply(new RequestOptions().diskCacheStrategy(j1.p_2.a)).into(imageView);
        // A new listener is set on each bind, so a recycled cell reports its current position and
        // not the one it was first built for.
        imageView.setOnClickListener(new SelectionClickListener(this, position, 0));
        return view;
    }
}
