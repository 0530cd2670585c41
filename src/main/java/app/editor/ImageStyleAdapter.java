/*
 * Fills a RecyclerView with preview thumbnails for one style category, named by the "TempValue"
 * string in default shared preferences. The constructor stores the preferences and that string on
 * the activity. Each bind maps the string to a category and finds a drawable named by a category
 * prefix plus position+1. It decodes the drawable, scales it to a third of the screen, and
 * attaches a ThemeChangeClickListener carrying the position and a per-category kind. An
 * unrecognised string leaves its rows without an image or listener.
 */
package app.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvirel.menweddingdress.ImageEditActivity;
import com.lanvirel.menweddingdress.R;

import java.io.PrintStream;

public final class ImageStyleAdapter extends RecyclerView.Adapter {

    public final ImageEditActivity activity;
    public final int size;

    public ImageStyleAdapter(ImageEditActivity activity, Context context, int size) {
        this.activity = activity;
        this.size = size;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // This sets the activity's preferences field as a side effect, so the activity holds this
        // instance once the adapter is built.
        activity.preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        // Read once here, and onBindViewHolder reads activity.tempValue, so a later preference change
        // shows only if that field is updated. A missing key gives a value that matches no
        // category name.
        activity.tempValue = activity.preferences.getString("TempValue", "");
    }

    @Override
    public final int getItemCount() {
        PrintStream printStream = System.out;
        int photosCount = this.size;
        // This prints on every layout pass because RecyclerView calls getItemCount often.
        printStream.println("%%%%%%%%%%  size " + photosCount);
        return photosCount;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PreviewViewHolder holder = (PreviewViewHolder) viewHolder;
        ImageEditActivity activity = this.activity;
        String s1 = activity.tempValue;
        // This throws NullPointerException here when tempValue is null, before the switch is
        // reached.
        s1.getClass();
        View.OnClickListener clickListener;
        Bitmap preview;
        int categoryIndex;
        // This maps the stored name to an index 0..4. The strings must match exactly, case
        // included. The second switch then picks the drawable prefix and the listener kind from
        // that index.
        switch (s1) {
            case ("traditional"):
                categoryIndex = 0;
                break;
            case ("suitCat"):
                categoryIndex = 1;
                break;
            case ("blazer"):
                categoryIndex = 2;
                break;
            case ("arbic"):
                categoryIndex = 3;
                break;
            case ("royal"):
                categoryIndex = 4;
                break;
            default:
                categoryIndex = -1;
        }
        switch (categoryIndex) {
            case 0:
                // categoryIndex is reused here to hold the resource id. Drawables are numbered
                // from 1 while positions start at 0, so position 0 looks up "traditi1".
                categoryIndex = activity.getApplicationContext().getResources().getIdentifier("traditi" + (position + 1), "drawable", activity.getApplicationContext().getPackageName());
                preview = BitmapFactory.decodeResource(activity.getApplicationContext().getResources(), categoryIndex);
                // Each preview is scaled to fit a box one third of the screen's width and height.
                // On a 1080 by 1920 screen that box is 360 by 640, and integer division drops any
                // remainder.
                preview = activity.scaleBitmapToFit(preview, activity.screenWidth/3, activity.screenHeight/3);
                holder.imageView.setImageBitmap(preview);
                // The third argument follows categoryIndex for arbic (3) and royal (4) but not for
                // the first three categories. traditional passes 1, suitCat passes 2 and blazer
                // passes 0.
                clickListener = new ThemeChangeClickListener(this, position, 1);
                break;
            case 1:
                categoryIndex = activity.getApplicationContext().getResources().getIdentifier("suit" + (position + 1), "drawable", activity.getApplicationContext().getPackageName());
                preview = BitmapFactory.decodeResource(activity.getApplicationContext().getResources(), categoryIndex);
                preview = activity.scaleBitmapToFit(preview, activity.screenWidth/3, activity.screenHeight/3);
                holder.imageView.setImageBitmap(preview);
                clickListener = new ThemeChangeClickListener(this, position, 2);
                break;
            case 2:
                categoryIndex = activity.getApplicationContext().getResources().getIdentifier("blazer" + (position + 1), "drawable", activity.getApplicationContext().getPackageName());
                preview = BitmapFactory.decodeResource(activity.getApplicationContext().getResources(), categoryIndex);
                preview = activity.scaleBitmapToFit(preview, activity.screenWidth/3, activity.screenHeight/3);
                holder.imageView.setImageBitmap(preview);
                clickListener = new ThemeChangeClickListener(this, position, 0);
                break;
            case 3:
                categoryIndex = activity.getApplicationContext().getResources().getIdentifier("arab" + (position + 1), "drawable", activity.getApplicationContext().getPackageName());
                preview = BitmapFactory.decodeResource(activity.getApplicationContext().getResources(), categoryIndex);
                preview = activity.scaleBitmapToFit(preview, activity.screenWidth/3, activity.screenHeight/3);
                holder.imageView.setImageBitmap(preview);
                clickListener = new ThemeChangeClickListener(this, position, 3);
                break;
            case 4:
                // The royal category uses the drawable prefix "img", so its names run img1, img2
                // and so on.
                categoryIndex = activity.getApplicationContext().getResources().getIdentifier("img" + (position + 1), "drawable",activity.getApplicationContext().getPackageName());
                preview = BitmapFactory.decodeResource(activity.getApplicationContext().getResources(), categoryIndex);
                preview = activity.scaleBitmapToFit(preview, activity.screenWidth/3, activity.screenHeight/3);
                holder.imageView.setImageBitmap(preview);
                clickListener = new ThemeChangeClickListener(this, position, 4);
                break;
            // An unknown category returns before anything is set on the holder. A recycled holder
            // then keeps the bitmap and click listener from its previous bind.
            default:
                return;
        }

        // Only taps on the image view are caught, not taps on the whole row item.
        holder.imageView.setOnClickListener(clickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_painting_preview, parent, false);
        PreviewViewHolder viewHolder = new PreviewViewHolder(root);
        // onBindViewHolder uses this field directly and relies on it being set here.
        viewHolder.imageView = root.findViewById(R.id.ImageView);
        return viewHolder;
    }
}
