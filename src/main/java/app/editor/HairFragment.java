/*
 * Shows hair stickers in a grid. A GridHostActivity is kept as host on attach. onCreateView
 * inflates the hair layout, sets a StickerAdapter on the grid and hands item taps to an
 * ItemClickListener given this fragment, 2 and "hair".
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

public class HairFragment extends Fragment {
    public GridHostActivity host;
    public GridView grid;

    @Override
    public final void onAttach(Activity activity) {
        mCalled = true;
        // host is left as it was if the activity has another type.
        if (activity instanceof GridHostActivity) host = (GridHostActivity) activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_hair, container, false);
        grid = view.findViewById(R.id.grid_hair);
        System.out.println("@@@@@@@@@@@@@@@ gridViewLoded");
        // The HairFragment overload gives 76 cells drawn from hair1 to hair76.
        StickerAdapter adapter = new StickerAdapter(this, getContext());
        grid.setAdapter(adapter);

        grid.setOnItemClickListener(new ItemClickListener(this, 2, "hair"));
        return view;
    }

}
