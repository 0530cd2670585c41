// Stands in for AndroidX's RecyclerView: a vertically scrolling grid of its adapter's items that binds only the rows in
// view and reuses the holders of rows scrolled out; with its Adapter, ViewHolder, ItemDecoration and State.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Unlike AndroidX's RecyclerView, it lays out only by a GridLayoutManager's span count,
 * vertically, and scrolls only by dragging, with no fling, no item animations, no change
 * notifications and one view type (0). fill places rows from the top padding minus scroll. A row
 * whose cached height ends above the padding is skipped. Each other cell keeps its holder from the
 * last pass or binds one from the pool, is measured to the cell width less its summed decoration
 * offsets, and makes the row as tall as its tallest cell. Holders not placed get position -1 and
 * go to the pool. If the last item ends above the bottom, scroll is pulled back and fill runs
 * again. With width 1000, no padding and span 2, cells are 500 wide at left 0 and 500.
 */
public class RecyclerView extends ViewGroup {
    private Adapter adapter;
    private GridLayoutManager layout;
    private final State state = new State();
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    private final ArrayList<ViewHolder> pool = new ArrayList<>();
    private SparseArray<ViewHolder> shown = new SparseArray<>();
    private final ArrayList<Integer> rowHeights = new ArrayList<>();
    private int scroll;
    private float lastY;
    private final int touchSlop;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(GridLayoutManager manager) {
        layout = manager;
        requestLayout();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public void setAdapter(Adapter itemAdapter) {
        adapter = itemAdapter;
        removeAllViews();
        shown.clear();
        pool.clear();
        rowHeights.clear();
        scroll = 0;
        requestLayout();
    }

    public static ViewHolder getChildViewHolderInt(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        return params instanceof LayoutParams ? ((LayoutParams) params).holder : null;
    }

    public int getAdapterPositionInRecyclerView(ViewHolder holder) {
        return holder.mOwnerRecyclerView == this ? holder.mPosition : -1;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        fill();
    }

    // Binds and places the rows in view, row by row from the top; holders of rows out of view go to the pool.
    private void fill() {
        if (adapter == null || layout == null) return;
        int span = layout.spanCount;
        int count = adapter.getItemCount();
        int cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / span;
        int bottom = getHeight() - getPaddingBottom();
        SparseArray<ViewHolder> old = shown;
        shown = new SparseArray<>();
        int top = getPaddingTop() - scroll;
        for (int row = 0; row * span < count && top < bottom; row++) {
            if (row < rowHeights.size() && top + rowHeights.get(row) <= getPaddingTop()) {
                top += rowHeights.get(row);
                continue;
            }
            int rowHeight = 0;
            for (int pos = row * span; pos < Math.min(count, row * span + span); pos++) {
                ViewHolder holder = old.get(pos);
                old.remove(pos);
                if (holder == null) holder = bind(pos);
                shown.put(pos, holder);
                Rect offsets = new Rect();
                for (ItemDecoration decoration : decorations) {
                    Rect one = new Rect();
                    decoration.getItemOffsets(one, holder.itemView, this, state);
                    offsets.left += one.left;
                    offsets.top += one.top;
                    offsets.right += one.right;
                    offsets.bottom += one.bottom;
                }
                View view = holder.itemView;
                view.measure(MeasureSpec.makeMeasureSpec(Math.max(0, cell - offsets.left - offsets.right), MeasureSpec.EXACTLY),
                        getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.UNSPECIFIED), 0, view.getLayoutParams().height));
                int left = getPaddingLeft() + (pos - row * span) * cell + offsets.left;
                view.layout(left, top + offsets.top, left + view.getMeasuredWidth(), top + offsets.top + view.getMeasuredHeight());
                rowHeight = Math.max(rowHeight, offsets.top + view.getMeasuredHeight() + offsets.bottom);
            }
            if (row < rowHeights.size()) rowHeights.set(row, rowHeight);
            else rowHeights.add(rowHeight);
            top += rowHeight;
        }
        for (int i = 0; i < old.size(); i++) {
            ViewHolder holder = old.valueAt(i);
            removeViewInLayout(holder.itemView);
            holder.mPosition = -1;
            pool.add(holder);
        }
        if (top < bottom && scroll > 0 && shown.size() > 0 && shown.keyAt(shown.size() - 1) == count - 1) {
            scroll = Math.max(0, scroll - (bottom - top));
            fill();
        }
    }

    private ViewHolder bind(int position) {
        ViewHolder holder = pool.isEmpty() ? adapter.onCreateViewHolder(this, 0) : pool.remove(pool.size() - 1);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        LayoutParams own = params instanceof LayoutParams ? (LayoutParams) params
                : new LayoutParams(params != null ? params : generateDefaultLayoutParams());
        own.holder = holder;
        holder.mOwnerRecyclerView = this;
        holder.mPosition = position;
        adapter.onBindViewHolder(holder, position);
        addViewInLayout(holder.itemView, -1, own, true);
        return holder;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) lastY = event.getY();
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - lastY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scroll = Math.max(0, scroll + (int) (lastY - event.getY()));
            fill();
            invalidate();
        }
        lastY = event.getY();
        return true;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new LayoutParams(params);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        ViewHolder holder;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    // One item view, kept for reuse; mOwnerRecyclerView and mPosition say where it is bound (-1: nowhere).
    public abstract static class ViewHolder {
        public final View itemView;
        public RecyclerView mOwnerRecyclerView;
        public int mPosition = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    // Makes and binds the item holders a RecyclerView shows (one view type).
    public abstract static class Adapter {
        public abstract int getItemCount();

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
    }

    // Gives the offsets around one item.
    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    // The RecyclerView's state, handed to its decorations; it holds nothing here.
    public static class State {
    }
}
