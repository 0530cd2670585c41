/*
 * Applies a style image chosen in ImageStyleAdapter to the edit screen. selectorKind picks a
 * drawable name prefix (blazer_, traditi_, suit_, arab_, or img_ for any other value), and
 * position + 1 supplies the number. The drawable found by that name is set on backgroundImageView,
 * then subCategoryLayout is hidden. The chosen number is also stored in the activity's styleIndex.
 */
package app.editor;

import android.content.res.Resources;
import android.view.View;

import com.lanvirel.menweddingdress.ImageEditActivity;

public final class ThemeChangeClickListener implements View.OnClickListener {
    /**
     * Selects the name prefix, and any value above 3 uses img_.
     */
    public final int selectorKind;
    public final ImageStyleAdapter imageStyleAdapter;
    public final int position;

    public ThemeChangeClickListener(ImageStyleAdapter imageStyleAdapter, int position, int selectorKind) {
        this.selectorKind = selectorKind;
        this.imageStyleAdapter = imageStyleAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selectorKind) {
            case 0: {
                ImageEditActivity activity = this.imageStyleAdapter.activity;
                // Positions start at 0 but drawable numbers start at 1, so position 0 with kind 0
                // looks up blazer_1.
                activity.styleIndex = this.position + 1;
                Resources resources = activity.getApplicationContext().getResources();
                // The name is resolved at run time. If no drawable has it, getIdentifier returns 0
                // and setImageResource(0) leaves the image view empty.
                int identifier = resources.getIdentifier("blazer_" + activity.styleIndex, "drawable", activity.getApplicationContext().getPackageName());
                activity.backgroundImageView.setImageResource(identifier);
                // Hidden only after the image is set, which closes the style picker.
                activity.subCategoryLayout.setVisibility(View.INVISIBLE);
                return;
            }
            case 1: {
                ImageEditActivity activity = this.imageStyleAdapter.activity;
                // Same steps as kind 0, with the traditi_ prefix.
                activity.styleIndex = this.position + 1;
                Resources resources = activity.getApplicationContext().getResources();
                int identifier = resources.getIdentifier("traditi_" + activity.styleIndex, "drawable", activity.getApplicationContext().getPackageName());
                activity.backgroundImageView.setImageResource(identifier);
                activity.subCategoryLayout.setVisibility(View.INVISIBLE);
                return;
            }
            case 2: {
                ImageEditActivity activity = this.imageStyleAdapter.activity;
                // Same steps as kind 0, with the suit_ prefix.
                activity.styleIndex = this.position + 1;
                Resources resources = activity.getApplicationContext().getResources();
                int identifier = resources.getIdentifier("suit_" + activity.styleIndex, "drawable", activity.getApplicationContext().getPackageName());
                activity.backgroundImageView.setImageResource(identifier);
                activity.subCategoryLayout.setVisibility(View.INVISIBLE);
                return;
            }
            case 3: {
                ImageEditActivity activity = this.imageStyleAdapter.activity;
                // Same steps as kind 0, with the arab_ prefix.
                activity.styleIndex = this.position + 1;
                Resources resources = activity.getApplicationContext().getResources();
                int identifier = resources.getIdentifier("arab_" + activity.styleIndex, "drawable", activity.getApplicationContext().getPackageName());
                activity.backgroundImageView.setImageResource(identifier);
                activity.subCategoryLayout.setVisibility(View.INVISIBLE);
                return;
            }
            default: {
                ImageEditActivity activity = this.imageStyleAdapter.activity;
                // Same steps as kind 0, with the img_ prefix, for every selectorKind above 3.
                activity.styleIndex = this.position + 1;
                Resources resources = activity.getApplicationContext().getResources();
                int identifier = resources.getIdentifier("img_" + activity.styleIndex, "drawable", activity.getApplicationContext().getPackageName());
                activity.backgroundImageView.setImageResource(identifier);
                activity.subCategoryLayout.setVisibility(View.INVISIBLE);
                return;
            }
        }
    }
}
