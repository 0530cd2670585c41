// Stands in for one of Glide's disk-cache strategies (shrunk name); a is its instance.
package j1;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class p_2 extends DiskCacheStrategy {
    public static final p_2 a = new p_2();
}
