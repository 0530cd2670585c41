/*
 * Shows beard stickers in a grid. When attached to a GridHostActivity it keeps that activity as
 * host. onCreateView inflates the layout without attaching it, fills the grid from a
 * StickerAdapter and routes item taps to an ItemClickListener given this fragment, 3 and "beard".
 */
package app.editor;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import listener.ItemClickListener;

public class BeardFragment extends Fragment {
    public GridHostActivity host;
    public GridView grid;

    @Override
    public final void onAttach(Activity activity) {
        mCalled = true;
        if (activity instanceof GridHostActivity) host = (GridHostActivity) activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_beard, container, false);
        grid = view.findViewById(R.id.grid_beard);
        // Passing this, typed as BeardFragment, selects the 32-item beard adapter, whose drawables
        // are beard1 to beard32.
        grid.setAdapter(new StickerAdapter(this, getContext()));
        grid.setOnItemClickListener(new ItemClickListener(this, 3, "beard"));
        return view;
    }

}
