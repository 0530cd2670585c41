// Stands in for RecyclerView.Adapter (renamed): makes and binds the item holders a RecyclerView shows.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemAdapter {
    public abstract int getItemCount();

    public abstract void bindHolder(ItemHolder holder, int position);

    public abstract ItemHolder createHolder(RecyclerView parent);
}
