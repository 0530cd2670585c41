package grid;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.lanvirel.menweddingdress.MyImages;
import com.lanvirel.menweddingdress.R;

/**
 * A tap on a My Images cell opens it in the preview, where the share and delete buttons act on
 * pageIndex. Only kind 1 exists, so the kind is not kept.
 */
public final class GridItemClickListener implements AdapterView.OnItemClickListener {
    public final MyImages gallery;

    public GridItemClickListener(MyImages gallery, int kind) {
        this.gallery = gallery;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyImages gallery = this.gallery;
        gallery.pageIndex = position;
        gallery.currentBitmap = (Bitmap) gallery.loadedBitmaps.get(position);
        ((ImageView) gallery.findViewById(R.id.previewImage)).setImageBitmap(gallery.currentBitmap);
        gallery.previewLayout.setVisibility(View.VISIBLE);
    }
}
