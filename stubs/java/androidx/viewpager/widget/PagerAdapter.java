// Stands in for AndroidX's PagerAdapter: the pages a ViewPager shows.
package androidx.viewpager.widget;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class PagerAdapter {
    public abstract void destroyItem(Fragment page);

    public abstract void finishUpdate();

    public abstract int getCount();

    public abstract Fragment instantiateItem(ViewGroup container, int position);

    public abstract void startUpdate(ViewGroup container);
}
