/*
 * Shows a grid of items tagged "emoji". onCreateView inflates fragment_emoji, keeps its emoji_grid
 * in gridView, fills it with a StickerAdapter bound to this fragment, and passes taps to an
 * ItemClickListener given this fragment, the code 7 and that tag. onAttach sets host only when the
 * activity is a GridHostActivity; otherwise host stays null.
 */
package app.editor;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import listener.ItemClickListener;
import androidx.fragment.app.Fragment;

public class EmojiFragment extends Fragment {
    public GridView gridView;

    public GridHostActivity host;

    @Override
    public final void onAttach(Activity activity) {
        this.mCalled = true;
        if (activity instanceof GridHostActivity) {
            this.host = (GridHostActivity) activity;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.fragment_emoji, viewGroup, false);
        GridView gridView = inflate.findViewById(R.id.emoji_grid);
        this.gridView = gridView;
        final String str = "emoji";
        gridView.setAdapter(new StickerAdapter(this, getContext()));
        this.gridView.setOnItemClickListener(new ItemClickListener(this, 7, str));

        return inflate;
    }
}
