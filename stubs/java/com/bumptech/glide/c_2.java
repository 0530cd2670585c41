// Stands in for Glide's Preconditions (shrunk name); it also holds the app-wide flag g that the app sets around ads.
package com.bumptech.glide;

public final class c_2 {
    public static boolean g;

    public static <T> T o(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }
}
