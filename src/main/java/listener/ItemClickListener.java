package listener;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import app.editor.GridHostActivity;
import androidx.fragment.app.Fragment;

import com.lanvirel.menweddingdress.StickerActivity;

/**
 * A tap on a sticker grid cell: the drawable prefix + (position + 1) is put on the photo and the
 * sticker edit panel replaces the sticker list. The category code is not kept; prefix decides.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final Fragment fragment;
    public final String prefix;

    public ItemClickListener(Fragment fragment, int code, String prefix) {
        this.fragment = fragment;
        this.prefix = prefix;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Context host = fragment.getContext();
        int resId = host.getResources().getIdentifier(prefix + (position + 1), "drawable", host.getPackageName());
        ((GridHostActivity) host).loadStickerBitmap(resId);
        StickerActivity.stickerEditPanel.setVisibility(View.VISIBLE);
        StickerActivity.stickerListPanel.setVisibility(View.INVISIBLE);
    }
}
