// Stands in for AndroidX's PagerAdapter (obfuscated name): the pages a ViewPager shows.
package z0;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class a_2 {
    public abstract void a(Fragment page);

    public abstract void b();

    public abstract int c();

    public abstract Fragment d(ViewGroup container, int position);

    public abstract void e(ViewGroup container);
}
