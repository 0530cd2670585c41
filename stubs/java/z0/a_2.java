// Stands in for AndroidX's PagerAdapter (obfuscated name): the pages a ViewPager shows.
package z0;

import android.view.ViewGroup;

import app.transition.r_2;

public abstract class a_2 {
    public abstract void a(r_2 page);

    public abstract void b();

    public abstract int c();

    public abstract r_2 d(ViewGroup container, int position);

    public abstract void e(ViewGroup container);
}
