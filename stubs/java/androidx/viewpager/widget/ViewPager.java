// Stands in for AndroidX's ViewPager: shows its adapter's current page, switched by setCurrentItem.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import z0.a_2;

public class ViewPager extends FrameLayout {
    private a_2 adapter;
    private int currentItem;
    private int shownItem = -1;
    private Fragment shownPage;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(a_2 adapter) {
        this.adapter = adapter;
        currentItem = 0;
        p();
    }

    public a_2 getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        currentItem = item;
        p();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setScrollState(int state) {
        // Pages switch at once, with no scrolling, so the pager stays idle.
    }

    // Brings the current page in and takes the one shown before out, in one adapter update.
    public void p() {
        if (adapter == null || currentItem >= adapter.c() || currentItem == shownItem) return;
        adapter.e(this);
        Fragment old = shownPage;
        shownPage = adapter.d(this, currentItem);
        shownItem = currentItem;
        if (old != null) adapter.a(old);
        adapter.b();
    }
}
