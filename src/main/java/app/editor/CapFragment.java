/*
 * Shows cap stickers in a grid for a GridHostActivity host. onAttach stores the host only when the
 * activity has that type. onCreateView inflates the cap layout, binds a StickerAdapter and sends
 * item taps to an ItemClickListener given this fragment, 5 and "cap".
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

public class CapFragment extends Fragment {
    public GridHostActivity host;
    public GridView grid;

    @Override
    public final void onAttach(Activity activity) {
        mCalled = true;
        // Any other activity type leaves host unchanged.
        if (activity instanceof GridHostActivity) host = (GridHostActivity) activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_cap, container, false);
        grid = view.findViewById(R.id.grid_cap);
        grid.setAdapter(new StickerAdapter(this, getContext()));
        grid.setOnItemClickListener(new ItemClickListener(this, 5, "cap"));
        return view;
    }

}
