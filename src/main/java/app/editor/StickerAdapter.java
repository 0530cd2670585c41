/*
 * Feeds a sticker grid from drawable resources named by a prefix and a 1-based index. Each
 * constructor overload takes one fragment type and fixes variant, prefix and item count together,
 * so the owner's type always matches the variant. getView reuses or inflates a cell, resolves the
 * drawable by name and loads it through Glide bound to the owning fragment. Counts, items and ids
 * come out the same for every variant.
 */
package app.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

public final class StickerAdapter extends BaseAdapter {
    /**
     * Used both to inflate cells and to resolve drawable names against this app's package.
     */
    public final Context context;
    // Which fragment this adapter serves; selects the branch taken in each method.
    public final int variant;
    /**
     * Held as a plain Fragment; getView casts it back to the type implied by variant, which the
     * constructors keep consistent.
     */
    public final Fragment owner;
    /**
     * Number of cells; positions run from 0 to count - 1, so the last drawable looked up is prefix
     * followed by count.
     */
    public final int count;
    /**
     * Every constructor replaces the null default; the value must equal the start of the drawable
     * names, for example "cap" for cap1 to cap45.
     */
    public String prefix = null;

    /**
     * Emoji variant: 43 cells, emoji1 to emoji43, handled by the default branch of each switch.
     */
    public StickerAdapter(EmojiFragment fragment, Context c) {
        variant = 5;
        owner = fragment;
        context = c;
        count = 43;
        prefix = "emoji";

        int height = context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Hair variant 0 with 76 cells.
     */
    public StickerAdapter(HairFragment fragment,Context c) {
        variant = 0;
        owner = fragment;
        System.out.println("@@@@@@@@@@@@@@@ Image Adapter calling");
        context = c;
        count = 76;
        prefix = "hair";

        int height = context.getResources().getDisplayMetrics().widthPixels;
        System.out.println("@@@@@@@@@@@@@@@ Image " + prefix + "  " + count);
    }


    /**
     * Beard variant 1 with 32 cells.
     */
    public StickerAdapter(BeardFragment fragment, Context c) {
        variant = 1;
        owner = fragment;
        context = c;
        count = 32;
        prefix = "beard";

        int height = context.getResources().getDisplayMetrics().widthPixels;
    }
    /**
     * Mustache variant 2 with 38 cells.
     */
    public StickerAdapter(MustacheFragment fragment, Context c) {
        variant = 2;
        owner = fragment;
        context = c;
        count = 38;
        prefix = "mustache";

        int height = context.getResources().getDisplayMetrics().widthPixels;
    }
    /**
     * Cap variant 3 with 45 cells.
     */
    public StickerAdapter(CapFragment fragment, Context c) {
        variant = 3;
        owner = fragment;
        context = c;
        count = 45;
        prefix = "cap";

        int height = context.getResources().getDisplayMetrics().widthPixels;
    }
    /**
     * Glasses variant 4 with 28 cells, glasses1 to glasses28.
     */
    public StickerAdapter(GlassesFragment fragment, Context c) {
        variant = 4;
        owner = fragment;
        System.out.println("@@@@@@@@@@@@@@@ Image Adapter calling");
        context = c;
        count = 28;
        prefix = "glasses";

        int height = context.getResources().getDisplayMetrics().widthPixels;
        System.out.println("@@@@@@@@@@@@@@@ Image " + prefix + "  " + count);
    }
    @Override
    public int getCount() {
        // Every branch returns the constructor's count, so the variant never changes the result.
        switch (variant) {
            case 0: return count;
            case 1: return count;
            case 2: return count;
            case 3: return count;
            case 4: return count;
            default: return count;
        }
    }

    @Override
    public Object getItem(int position) {
        // The item is the boxed position itself; callers get an Integer, not a sticker object.
        switch (variant) {
            case 0: return position;
            case 1: return position;
            case 2: return position;
            case 3: return position;
            case 4: return position;
            default: return position;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal the position widened to long; position 7 gives id 7.
        switch (variant) {
            case 0: return position;
            case 1: return position;
            case 2: return position;
            case 3: return position;
            case 4: return position;
            default: return position;
        }
    }


    // Drawables are looked up by name: prefix followed by the 1-based position.
    @Override
    public View getView(int position, View v, ViewGroup parent) {
        switch (variant) {
            case 0: {
                // A recycled cell is reused as is, and only a null convertView costs an inflation;
                // inflating with no parent means the root layout params in the XML are not
                // applied.
                if (v == null) {
                    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = layoutInflater.inflate(R.layout.item_stickers, null);
                }
                ImageView imgsticker = (ImageView) v.findViewById(R.id.img_sticker);
                System.out.println("!!!!!!!!!!!! position " + position);
                System.out.println("@@@@@@@@@@@@@@@ Image Adapter position");
                // Position 0 resolves to hair1 and position 75 to hair76; getIdentifier returns 0
                // when no drawable has that name.
                int resId = context.getResources().getIdentifier(prefix + (position + 1), "drawable", context.getPackageName());
                // Glide bound to the fragment pauses and clears the request with the fragment's
                // lifecycle, and loading into a reused ImageView replaces any request still
                // pending for it.
                Glide.with((HairFragment) owner)
                        .load(resId)
                        .into(imgsticker);
                return v;
            }
            case 1: {
                if (v == null) {
                    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = layoutInflater.inflate(R.layout.item_stickers, null);
                }
                ImageView img_sticker = (ImageView) v.findViewById(R.id.img_sticker);
                System.out.println("!!!!!!!!!!!! position " + position);
                int resId = context.getResources().getIdentifier(prefix + (position + 1), "drawable", context.getPackageName());
                // The cast holds because only the BeardFragment constructor sets variant 1.
                Glide.with((BeardFragment) owner)
                        .load(resId)
                        .into(img_sticker);
                return v;
            }
            case 2: {
                if (v == null) {
                    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = layoutInflater.inflate(R.layout.item_stickers, null);
                }
                ImageView imgsticker = (ImageView) v.findViewById(R.id.img_sticker);
                System.out.println("!!!!!!!!!!!! position " + position);
                // Position 37 gives mustache38, the last of the 38 cells.
                int resId = context.getResources().getIdentifier(prefix + (position + 1), "drawable", context.getPackageName());
                Glide.with((MustacheFragment) owner)
                        .load(resId)
                        .into(imgsticker);
                return v;
            }
            case 3: {
                if (v == null) {
                    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = layoutInflater.inflate(R.layout.item_stickers, null);
                }
                ImageView imageview_sticker = (ImageView) v.findViewById(R.id.img_sticker);
                System.out.println("!!!!!!!!!!!! position " + position);
                int resId = context.getResources().getIdentifier(prefix + (position + 1), "drawable", context.getPackageName());
                // Casting to CapFragment relies on variant 3 being set only by the cap
                // constructor.
                Glide.with((CapFragment) owner)
                        .load(resId)
                        .into(imageview_sticker);
                return v;
            }
            case 4: {
                if (v == null) {
                    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = layoutInflater.inflate(R.layout.item_stickers, null);
                }
                ImageView imgsticker = (ImageView) v.findViewById(R.id.img_sticker);
                System.out.println("!!!!!!!!!!!! position " + position);
                System.out.println("@@@@@@@@@@@@@@@ Image Adapter position");
                // Glasses cells map position p to glasses followed by p + 1, so 27 gives
                // glasses28.
                int resId = context.getResources().getIdentifier(prefix + (position + 1), "drawable", context.getPackageName());
                Glide.with((GlassesFragment) owner)
                        .load(resId)
                        .into(imgsticker);
                return v;
            }
            // Covers variant 5, which only the emoji constructor sets.
            default: {
                if (v == null) {
                    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = layoutInflater.inflate(R.layout.item_stickers, null);
                }
                ImageView img_sticker = (ImageView) v.findViewById(R.id.img_sticker);
                System.out.println("!!!!!!!!!!!! position " + position);
                int resId = context.getResources().getIdentifier(prefix + (position + 1), "drawable", context.getPackageName());
                // Position 42 loads emoji43, the last drawable this adapter asks for.
                Glide.with((EmojiFragment) owner)
                        .load(resId)
                        .into(img_sticker);
                return v;
            }
        }
    }
}
