/*
 * Handles a tap on a grid item. The owning adapter and the item's position are captured at
 * construction, and selectorKind decides how imageAdapter is cast. Kind 0 records the tapped
 * bitmap and index on GalleryActivity and shows it in the popup. Kind 1 opens the device gallery
 * for position 0, or otherwise sets a numbered background drawable. Other kinds treat the position
 * as a year in a Material date picker and move the calendar there, clamped to its constraints.
 */
package app.editor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;

import com.lanvirel.menweddingdress.GalleryActivity;
import com.lanvirel.menweddingdress.ImageEditActivity;
import com.google.android.gms.internal.ads.Rg;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.Month;
import com.google.android.material.datepicker.YearGridAdapter;

import java.util.Calendar;

public final class SelectionClickListener implements View.OnClickListener {
    public final int selectorKind;
    /**
     * Typed Object because it holds a different adapter for each kind: GalleryImageAdapter,
     * BackgroundAdapter or YearGridAdapter. A mismatch fails the cast on click.
     */
    public final Object imageAdapter;
    public final int position;

    public SelectionClickListener(Object object, int position, int selectorKind) {
        this.selectorKind = selectorKind;
        this.imageAdapter = object;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selectorKind) {
            case 0: {
                GalleryImageAdapter galleryImageAdapter = (GalleryImageAdapter) this.imageAdapter;
                galleryImageAdapter.activity.popupLayout.setVisibility(View.VISIBLE);
                Bitmap bitmap = (Bitmap) galleryImageAdapter.bitmaps.get(this.position);
                GalleryActivity activity = galleryImageAdapter.activity;
                // The bitmap and index are stored on the activity before the popup preview shows
                // the bitmap.
                activity.cachedBitmap = bitmap;
                activity.selectedIndex = this.position;
                System.out.println("@@@@@@@@@@ value " + activity.selectedIndex);
                activity.thirdImageView.setImageBitmap(activity.cachedBitmap);
                return;
            }
            case 1: {
                BackgroundAdapter backgroundAdapter = (BackgroundAdapter) this.imageAdapter;
                int position = this.position;
                // Position 0 is the pick-from-gallery cell, so background drawables start at
                // position 1.
                if (position == 0) {
                    ImageEditActivity imageEditActivity = backgroundAdapter.activity;
                    imageEditActivity.openGallery(view);
                    backgroundAdapter.activity.optionsPanel.setVisibility(View.INVISIBLE);
                    return;
                }
                Context context = backgroundAdapter.activity;
                // Clears the flag that ImageEditClickListener kind 8 sets when a cropped image
                // becomes the background.
                ImageEditActivity.showDebugOutput = false;
                Resources resources = context.getApplicationContext().getResources();
                String name = Rg.k("background_", position);
                ImageEditActivity imageEditActivity = backgroundAdapter.activity;
                // getIdentifier returns 0 when no drawable has that name, and
                // setBackgroundResource(0) then removes the background.
                int identifier = resources.getIdentifier(name, "drawable", imageEditActivity.getApplicationContext().getPackageName());
                imageEditActivity.mainMenuLayout.setBackgroundResource(identifier);
                imageEditActivity.optionsPanel.setVisibility(View.INVISIBLE);
                return;
            }
            default: {
                // A year was picked: keep the month and clamp it to the allowed range.
                YearGridAdapter yearAdapter = (YearGridAdapter) this.imageAdapter;
                // The tapped position is used as the year for the new Month.
                Month month = Month.create(this.position,
                        yearAdapter.c.f0.k);
                MaterialCalendar calendarFragment = yearAdapter.c;
                CalendarConstraints constraints = calendarFragment.calendarConstraints;
                Month start = constraints.start;
                Calendar startCalendar = start.j;
                Calendar monthCalendar = month.j;
                // Clamp: a month before constraints.start becomes start, and one after
                // constraints.end becomes end, compared through their Calendars. Picking a year
                // earlier than the start's year therefore lands on start.
                if (monthCalendar.compareTo(startCalendar) < 0) {
                    month = start;
                } else {
                    Month end = constraints.end;
                    if (monthCalendar.compareTo(end.j) > 0) {
                        month = end;
                    }
                }
                calendarFragment.setCurrentMonth(month);
                calendarFragment.M(1);
                return;
            }
        }
    }
}
