package app.editor;

import android.view.View;
import android.widget.ImageView;

/**
 * imageView starts null and must be assigned before the holder is bound.
 */
public final class PreviewViewHolder extends n0.e0_2 {
    public ImageView imageView;

    public PreviewViewHolder(View view) {
        super(view);
    }
}
