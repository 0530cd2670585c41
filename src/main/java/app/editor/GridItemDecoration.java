/*
 * Adds even spacing between the items of a RecyclerView grid with spanCount columns. For each item
 * it fills the offsets rect from the column, which is the adapter position modulo spanCount. With
 * includeEdge the outer left, right and top edges also get the full spacing. Without it, only the
 * gaps between items are filled.
 */
package app.editor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;
    public final boolean includeEdge;

    public GridItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    // Spreads the spacing evenly over the columns of the grid.
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = RecyclerView.getChildViewHolderInt(view);
        // Stays -1 when the view has no holder or the holder has no owning RecyclerView.
        int position = -1;
        if (holder != null) {
            RecyclerView owner = holder.mOwnerRecyclerView;
            if (owner != null) {
                position = owner.getAdapterPositionInRecyclerView(holder);
            }
        }
        int column = position % this.spanCount;
        if (this.includeEdge) {
            // Example with spanCount 3 and spacing 30: column 0 gets left 30, right 10; column 1
            // gets 20, 20; column 2 gets 10, 30. The outer edges are 30, and each gap is 10 + 20 =
            // 30.
            rect.left = this.spacing - column * this.spacing / this.spanCount;
            rect.right = (column + 1) * this.spacing / this.spanCount;
            // Only the first row gets a top offset. Later rows are spaced by the bottom offset of
            // the row above.
            if (position < this.spanCount) {
                rect.top = this.spacing;
            }
            rect.bottom = this.spacing;
        } else {
            // Same example without edges: column 0 gets left 0, right 20; column 1 gets 10, 10;
            // column 2 gets 20, 0. Each inner gap is 30.
            rect.left = column * this.spacing / this.spanCount;
            rect.right = this.spacing - (column + 1) * this.spacing / this.spanCount;
            // Every row except the first gets a top offset, so there is no space above the first
            // row or below the last.
            if (position >= this.spanCount) {
                rect.top = this.spacing;
            }
        }
    }
}
