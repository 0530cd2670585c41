package util;

import android.content.Context;
import android.widget.ImageView;

import image.transform.BitmapTransform;

import java.util.ArrayList;

/**
 * Sticker screen helpers: the filter list each filter button fills and runs, and a tool icon's
 * tint from a colour resource.
 */
public final class StickerTools {
    // A fresh, empty list: each filter button adds its own filter to it.
    public static ArrayList<BitmapTransform> createFilterList(Context context) {
        return new ArrayList<>();
    }

    public static void tintButton(Context context, int colorRes, ImageView button) {
        button.setColorFilter(context.getResources().getColor(colorRes));
    }
}
