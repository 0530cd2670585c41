/*
 * Shows a grid of items tagged "glasses". onCreateView inflates fragment_glasses, keeps its
 * glasses_grid in gridView, fills it with a StickerAdapter bound to this fragment, and passes taps
 * to an ItemClickListener given this fragment, the code 6 and that tag. It prints a line to
 * standard output on each view creation, and onAttach sets host only for a GridHostActivity.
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

public class GlassesFragment extends Fragment {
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
        View inflate = layoutInflater.inflate(R.layout.fragment_glasses, viewGroup, false);
        GridView gridView = inflate.findViewById(R.id.glasses_grid);
        this.gridView = gridView;
        final String str = "glasses";
        System.out.println("@@@@@@@@@@@@@@@ gridViewLoded");
        gridView.setAdapter(new StickerAdapter(this, getContext()));
        this.gridView.setOnItemClickListener(new ItemClickListener(this, 6, str));

        return inflate;
    }
}
