// Stands in for Glide's entry class (com.bumptech.glide.Glide, shrunk name): hands out request managers.
package com.bumptech.glide;

import android.content.Context;

import app.transition.r_2;

public final class b_2 {
    private static b_2 glide;
    public final Managers n = new Managers();

    public static synchronized b_2 a(Context context) {
        if (glide == null) glide = new b_2();
        return glide;
    }

    public static o_2 with(r_2 fragment) {
        Context context = fragment.i();
        return a(context).n.b(context);
    }

    /** The request-manager retriever, and the lifecycle a manager joins. */
    public final class Managers {
        public o_2 b(Context context) {
            return new o_2(b_2.this, context);
        }

        /** Requests here are never paused or resumed, so a joining manager needs no listener. */
        public void c(o_2 manager) {
        }
    }
}
