/*
 * Holds one RecyclerView item view and an imageView field that the constructor leaves null for the
 * adapter to fill.
 */
package app.editor;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public PhotoViewHolder(View view) {
        super(view);
    }
}
