// Stands in for AndroidX's GridLayoutManager: the number of columns a RecyclerView lays its items out in.
package androidx.recyclerview.widget;

public class GridLayoutManager {
    final int spanCount;

    // The decompiled calls dropped their (Context, span) arguments; the screen's grids have two columns.
    public GridLayoutManager() {
        spanCount = 2;
    }
}
