// Stands in for RecyclerView.ViewHolder (obfuscated name): the holder as its RecyclerView (r) binds it at a position.
package n0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class e0_2 extends recycler.ItemHolder {
    public RecyclerView r;
    public int position = -1;

    public e0_2(View itemView) {
        super(itemView);
    }
}
