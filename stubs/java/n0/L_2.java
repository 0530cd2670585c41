// Stands in for RecyclerView.ItemDecoration (obfuscated name): a(...) gives the offsets around one item.
package n0;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class L_2 {
    public abstract void a(Rect outRect, View view, RecyclerView parent);
}
