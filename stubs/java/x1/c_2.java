// Stands in for Glide's custom target (shrunk name): i gets the loaded resource, h is called when the load fails.
package x1;

import android.graphics.drawable.Drawable;

public abstract class c_2 {
    public abstract void h(Drawable errorDrawable);

    public abstract void i(Object resource);
}
