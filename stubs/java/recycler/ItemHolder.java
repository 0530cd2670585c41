// Stands in for RecyclerView.ViewHolder (renamed): one item view, kept for reuse.
package recycler;

import android.view.View;

public class ItemHolder {
    public final View itemView;

    public ItemHolder(View itemView) {
        this.itemView = itemView;
    }
}
