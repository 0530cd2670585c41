/*
 * Fills a RecyclerView with size rows of background drawables that are looked up by name at
 * runtime. Each row's resource id comes from getIdentifier on the name Rg.k returns for
 * "background" and the position. Tapping a row runs a SelectionClickListener built with the
 * adapter, that position and kind 1.
 */
package app.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvirel.menweddingdress.ImageEditActivity;
import com.lanvirel.menweddingdress.R;
import com.google.android.gms.internal.ads.Rg;

import java.io.PrintStream;

public final class BackgroundAdapter extends RecyclerView.Adapter {

    public final ImageEditActivity activity;
    public final int size;

    public BackgroundAdapter(ImageEditActivity activity, Context context, int size) {
        this.activity = activity;
        this.size = size;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public final int getItemCount() {
        PrintStream printStream = System.out;
        int photosCount = this.size;
        // RecyclerView calls getItemCount on every layout pass, so this line prints each time.
        printStream.println("%%%%%%%%%%  size " + photosCount);
        return photosCount;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
        // getIdentifier returns 0 when the app package has no drawable of that name.
        int photoResId = activity.getApplicationContext().getResources().getIdentifier(Rg.k("background", position), "drawable", activity.getApplicationContext().getPackageName());
        holder.imageView.setImageResource(photoResId);

        // A new listener is made on every bind so it carries the position this holder now shows. A
        // recycled holder would otherwise keep the position it had before.
        View.OnClickListener clickListener = new SelectionClickListener(this, position, 1);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
        PhotoViewHolder viewHolder = new PhotoViewHolder(root);
        viewHolder.imageView = root.findViewById(R.id.imageView);
        return viewHolder;
    }
}
