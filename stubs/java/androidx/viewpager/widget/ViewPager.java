// Stands in for AndroidX's ViewPager: shows its adapter's current page, switched by setCurrentItem.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class ViewPager extends FrameLayout {
    private PagerAdapter adapter;
    private int currentItem;
    private int shownItem = -1;
    private Fragment shownPage;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        populate();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        currentItem = item;
        populate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setScrollState(int state) {
        // Pages switch at once, with no scrolling, so the pager stays idle.
    }

    // Brings the current page in and takes the one shown before out, in one adapter update.
    public void populate() {
        if (adapter == null || currentItem >= adapter.getCount() || currentItem == shownItem) return;
        adapter.startUpdate(this);
        Fragment old = shownPage;
        shownPage = adapter.instantiateItem(this, currentItem);
        shownItem = currentItem;
        if (old != null) adapter.destroyItem(old);
        adapter.finishUpdate();
    }
}
