/*
 * Feeds a grid of bitmaps to an AdapterView on the MyImages screen. getView inflates
 * item_grid_image only when no recycled view is passed in, sets the cell container to the given
 * width and height, and puts the bitmap at that position straight on the image view. Unlike the
 * gallery adapter, it uses no image loader, sizes only the container and sets no click listener.
 */
package app.editor;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvirel.menweddingdress.MyImages;

import java.util.ArrayList;

public final class MyImagesAdapter
extends BaseAdapter {
    public final MyImages activity;
    public final int height;
    public final int width;
    /**
     * Held by reference and read as Bitmap by position, so any other element type fails the cast.
     */
    public final ArrayList bitmaps;

    public MyImagesAdapter(MyImages activity, ArrayList bitmaps, int height, int width) {
        this.activity = activity;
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
        // The id is the position, so ids shift when the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.item_grid_image, viewGroup, false);
        }
        ImageView imageView = view.findViewById(R.id.cell_image);
        RelativeLayout relativeLayout = view.findViewById(R.id.cell_container);
        System.out.println("@@@@@@@@@@@@@@@ 22 width " + this.width + " height " + this.height);
        relativeLayout.getLayoutParams().height = this.height;
        relativeLayout.getLayoutParams().width = this.width;
        Bitmap bitmap = (Bitmap) this.bitmaps.get(position);
        imageView.setImageBitmap(bitmap);
        return view;
    }
}
