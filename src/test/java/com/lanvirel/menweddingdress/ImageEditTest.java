/*
 * Drives the dress-up editor through its real views under Robolectric with native graphics, and
 * checks what each button, list item, gesture and bar does to the shown bitmaps, the panels'
 * visibility and the activity's public fields. Each test opens a fresh editor with
 * CropScreensTest's openEditor and keeps it in the field a. It then clicks, drags or dispatches
 * MotionEvents and lets posted work run with idle. The helpers shown, drawable and matrix read
 * back a view's bitmap, a resource decoded by name and the photo's image matrix, so the assertions
 * compare exact pixels and transforms.
 */
package com.lanvirel.menweddingdress;

import static com.lanvirel.menweddingdress.CropScreensTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The dress-up editor as the hand-trace screen opens it (DispatchRunnable 18: image_Uri = a folder holding
 * temp_img.png), each job driven through its real views; the person, the editor's start and the small helpers are
 * CropScreensTest's.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditTest {
    /**
     * The editor under test. Each test reassigns it through openEditor, and every helper reads its
     * views from it, so the helpers work only after that assignment.
     */
    private ImageEditActivity a;

    private void click(int id) {
        a.findViewById(id).performClick();
        // Runs CropScreensTest's idle with zero after every click, so the checks that follow see
        // the state the click's handlers left.
        idle(0);
    }

    private Bitmap shown(int id) {
        // Assumes the ImageView holds a BitmapDrawable; any other drawable makes the cast throw
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
    }

    private Bitmap drawable(String name) {
        // Resolves the resource id from its name at run time, so tests can build names such as a
        // category prefix plus a number. Each call decodes a new bitmap, so comparisons use sameAs
        // or pixels, never identity.
        return BitmapFactory.decodeResource(a.getResources(),
                a.getResources().getIdentifier(name, "drawable", a.getPackageName()));
    }

    /** The list's item at position (also EraserTest's way to pick a style). */
    static View item(Activity a, int listId, int position) {
        // Only children that are currently laid out are scanned, matched by their holder's adapter
        // position. An item scrolled out of view is not found and ends in the AssertionError.
        ViewGroup list = a.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++)
            if (androidx.recyclerview.widget.RecyclerView.getChildViewHolderInt(list.getChildAt(i)).mPosition == position)
                return list.getChildAt(i);
        throw new AssertionError("item " + position + " not shown");
    }

    /**
     * Builds one event whose pointers get ids 0 to n-1 in argument order, pressure and size 1, and
     * down time equal to event time. For a second finger the caller ORs the pointer index, shifted
     * by ACTION_POINTER_INDEX_SHIFT, into the action.
     */
    static MotionEvent event(int action, float[]... points) {
        int n = points.length;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        long t = SystemClock.uptimeMillis();
        // After the coordinates come meta state 0, button state 0, x and y precision 1, device id
        // 0, edge flags 0, source 0 and flags 0.
        return MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private float[] matrix() {
        // Filled by getValues in the order given by Matrix's MSCALE_X to MPERSP_2 indices, so
        // callers read entries such as MTRANS_X by those constants.
        float[] v = new float[9];
        ((ImageView) a.findViewById(R.id.gallery_image)).getImageMatrix().getValues(v);
        return v;
    }

    /** Drags across a bar as the finger does: through the window, so whatever lies on top gets the touch. */
    private void drag(View bar, float fromX, float toX) {
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // fromX and toX are offsets from the bar's left edge, converted to window coordinates at
        // the bar's vertical middle.
        float y = at[1] + bar.getHeight() / 2f;
        View window = a.getWindow().getDecorView();
        // Down, a single move and up, so the bar sees one jump from the start point to the end
        // point.
        window.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, new float[]{at[0] + fromX, y}));
        window.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, new float[]{at[0] + toX, y}));
        window.dispatchTouchEvent(event(MotionEvent.ACTION_UP, new float[]{at[0] + toX, y}));
    }

    @Test
    public void opensOnTheCutOutOverTheDefaultDress() throws Exception {
        // The starting state has the cut-out person over the tradisional_0 dress, with the
        // category menu as the only open panel.
        a = openEditor();
        assertTrue(shown(R.id.gallery_image).sameAs(person()));
        assertTrue(shown(R.id.background_image).sameAs(drawable("tradisional_0")));
        assertEquals(View.VISIBLE, a.findViewById(R.id.menu_cat_lay).getVisibility());
        for (int id : new int[]{R.id.sub_cat_lay, R.id.filter_layout, R.id.fragment_crop, R.id.bottom_layout, R.id.tool_container})
            assertEquals(View.INVISIBLE, a.findViewById(id).getVisibility());
    }

    @Test
    public void eachCategoryListsItsStylesAndAPickedStyleShowsItsSuitPicture() throws Exception {
        a = openEditor();
        // Each row pairs the value a category stores under TempValue with the drawable prefix of
        // its styles. Thumbnails are named prefix plus number and full pictures prefix,
        // underscore, number.
        String[][] categories = {{"traditional", "traditi"}, {"royal", "img"}, {"arbic", "arab"}, {"blazer", "blazer"},
                {"suitCat", "suit"}};
        int[] sides = {R.id.side1, R.id.side2, R.id.side3, R.id.side4, R.id.side5};
        for (int i = 0; i < sides.length; i++) {
            // The gallery panel is reopened each round because picking a style hides sub_cat_lay,
            // as checked at the end of the loop.
            click(R.id.gallery_btn);
            click(sides[i]);
            assertEquals(categories[i][0], PreferenceManager.getDefaultSharedPreferences(a).getString("TempValue", null));
            assertEquals(View.VISIBLE, a.findViewById(R.id.sub_cat_lay).getVisibility());
            // List position 2 shows style 3. For royal the cell holds img3, and tapping it shows
            // img_3 and sets styleIndex to 3.
            View cell = item(a, R.id.cat_list, 2).findViewById(R.id.ImageView);
            Bitmap thumb = ((BitmapDrawable) ((ImageView) cell).getDrawable()).getBitmap();
            assertEquals(drawable(categories[i][1] + "3").getPixel(5, 5), thumb.getPixel(5, 5));
            cell.performClick();
            assertTrue(categories[i][1], shown(R.id.background_image).sameAs(drawable(categories[i][1] + "_3")));
            assertEquals(3, a.styleIndex);
            assertEquals(View.INVISIBLE, a.findViewById(R.id.sub_cat_lay).getVisibility());
        }
    }

    @Test
    public void aBackgroundTileBecomesTheSceneBackground() throws Exception {
        a = openEditor();
        // flipbtn opens the panel of background tiles, and tile 7 becomes main_menu_lay's
        // background and closes that panel.
        click(R.id.flipbtn);
        assertEquals(View.VISIBLE, a.findViewById(R.id.filter_layout).getVisibility());
        item(a, R.id.effects, 7).performClick();
        assertTrue(((BitmapDrawable) a.findViewById(R.id.main_menu_lay).getBackground()).getBitmap()
                .sameAs(drawable("background_7")));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.filter_layout).getVisibility());
    }

    @Test
    public void aGalleryPictureIsCroppedIntoTheBackground() throws Exception {
        a = openEditor();
        click(R.id.flipbtn);
        // Tile 0 asks for a picture instead of setting a background, starting a pick for result
        // with request code 20.
        item(a, R.id.effects, 0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(20, pick.requestCode);
        // Left half green, right half magenta, so the crop output shows which way the picture was
        // turned.
        Bitmap picked = Bitmap.createBitmap(160, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 160; x++)
            for (int y = 0; y < 100; y++) picked.setPixel(x, y, x < 80 ? Color.GREEN : Color.MAGENTA);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picked.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        // The shadow resolver serves these PNG bytes for the URI the pick returns.
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle(300);
        assertEquals(View.VISIBLE, a.cropLayout.getVisibility());

        click(R.id.done_btn);
        idle(300);
        Bitmap turned = a.cropImageView.getCroppedImage();
        // After done_btn the green left half ends up at the top and the magenta right half at the
        // bottom of the cropped image.
        assertEquals(Color.GREEN, turned.getPixel(turned.getWidth() / 2, 2));
        assertEquals(Color.MAGENTA, turned.getPixel(turned.getWidth() / 2, turned.getHeight() - 3));

        // cancel_btn closes the crop layout while keeping the turned picture as the background.
        click(R.id.cancel_btn);
        assertEquals(View.INVISIBLE, a.cropLayout.getVisibility());
        Bitmap background = ((BitmapDrawable) a.findViewById(R.id.main_menu_lay).getBackground()).getBitmap();
        assertTrue(background.sameAs(turned));
        // The background is also written to temp_img.png in the app's private Men Wedding Dress
        // folder and read back with CropScreensTest's decode.
        assertTrue(decode(new File(a.getDir("Men Wedding Dress", 0), "temp_img.png")).sameAs(background));
    }

    @Test
    public void aCameraPictureWithoutUriIsCroppedTooEvenWhenItsCopyCannotBeWritten() throws Exception {
        a = openEditor();
        File copy = new File(a.getDir("Men Wedding Dress", 0), "temp_img.png");
        // A directory now occupies temp_img.png's path, so writing the copy there cannot succeed.
        copy.delete();
        assertTrue(copy.mkdir());
        Bitmap shot = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.YELLOW);
        click(R.id.flipbtn);
        item(a, R.id.effects, 0).performClick();
        // The camera result carries only the bitmap in its data extra, with no URI.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", shot));
        idle(300);
        assertEquals(View.VISIBLE, a.cropLayout.getVisibility());
        click(R.id.cancel_btn);
        assertEquals(View.INVISIBLE, a.cropLayout.getVisibility());
        assertEquals(Color.YELLOW, ((BitmapDrawable) a.findViewById(R.id.main_menu_lay).getBackground()).getBitmap().getPixel(1, 1));
    }

    @Test
    public void gesturesMoveAndRotateThePhoto() throws Exception {
        a = openEditor();
        View photo = a.findViewById(R.id.gallery_image);
        float[] before = matrix();
        // One finger goes down at (100,100) and moves through (105,102) to (145,122). The expected
        // shift of 45 and 22 is the whole path from the down point, including the first small
        // move.
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, new float[]{100, 100}));
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, new float[]{105, 102}));
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, new float[]{145, 122}));
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_UP, new float[]{145, 122}));
        float[] moved = matrix();
        assertEquals(before[Matrix.MTRANS_X] + 45, moved[Matrix.MTRANS_X], 0.01);
        assertEquals(before[Matrix.MTRANS_Y] + 22, moved[Matrix.MTRANS_Y], 0.01);

        photo.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, new float[]{100, 150}));
        // The second finger starts level with the first, 100 px to its right, at an angle of 0°.
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new float[]{100, 150}, new float[]{200, 150}));
        // Moving it to (200,250) makes the finger vector (100,100), so the rotation reads 45°.
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, new float[]{100, 150}, new float[]{200, 250}));
        assertEquals(45, a.rotation, 0.5);
        float[] turned = matrix();
        // sin 45° ≈ 0.707 in MSKEW_Y means the matrix turned without growing, although the
        // fingers' distance rose from 100 to about 141.
        assertEquals((float) Math.sin(Math.toRadians(45)), turned[Matrix.MSKEW_Y], 0.02);
    }

    /**
     * Two fingers side by side moved up 40 px fade the photo by 40; moved down 20 px near the photo's top, sent through
     * the window (the photo sits 48 px below its top), bring 20 back.
     */
    @Test
    public void twoFingersMovedUpOrDownFadeThePhoto() throws Exception {
        a = openEditor();
        View photo = a.findViewById(R.id.gallery_image);
        int pointer1 = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, new float[]{100, 150}));
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | pointer1, new float[]{100, 150}, new float[]{200, 160}));
        // Both fingers rise 40 px (150 to 110 and 160 to 120), so alpha falls from 255 to 215.
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, new float[]{100, 110}, new float[]{200, 120}));
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | pointer1, new float[]{100, 110}, new float[]{200, 120}));
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_UP, new float[]{100, 110}));
        assertEquals(215, a.alpha);

        int[] at = new int[2];
        photo.getLocationInWindow(at);
        View window = a.getWindow().getDecorView();
        // Window coordinates 10 px below the photo's top edge.
        float x = at[0] + 100, y = at[1] + 10;
        window.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, new float[]{x, y}));
        window.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | pointer1, new float[]{x, y}, new float[]{x + 100, y + 10}));
        // Both fingers drop 20 px, which raises alpha from 215 to 235.
        window.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, new float[]{x, y + 20}, new float[]{x + 100, y + 30}));
        assertEquals(235, a.alpha);
    }

    @Test
    public void brightnessAndSaturationBarsChangeThePixels() throws Exception {
        a = openEditor();
        click(R.id.zoombtn);
        View bar = a.findViewById(R.id.brightnessbar);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tool_container).getVisibility());
        // Drags from the bar's middle to its right end.
        drag(bar, bar.getWidth() / 2f, bar.getWidth());
        // 32 * 5 + 200 = 360, the brightness value at the end of the bar.
        assertEquals(32 * 5 + 200, a.brightnessProgress);
        int c = shown(R.id.gallery_image).getPixel(10, 150);
        // Green and blue rise by 105 (60 + 105 = 165) while red is capped at 255.
        assertEquals(Color.rgb(255, 60 + 105, 60 + 105), c);
        // The shown bitmap is edited while originalBitmap keeps the unedited colour.
        assertEquals(RED, a.originalBitmap.getPixel(10, 150));

        View sat = a.findViewById(R.id.saturationbar);
        // Dragging saturation to the left end turns the pixel grey: all three channels equal
        // within 1.
        drag(sat, sat.getWidth() / 2f, 0);
        c = shown(R.id.gallery_image).getPixel(10, 150);
        assertEquals(Color.red(c), Color.green(c), 1);
        assertEquals(Color.green(c), Color.blue(c), 1);

        click(R.id.zoombtn);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.tool_container).getVisibility());
    }

    @Test
    public void flipMirrorsThePhotoAndKeepsTheBrightness() throws Exception {
        a = openEditor();
        click(R.id.filterbtn);
        Bitmap mirrored = shown(R.id.gallery_image);
        // Mirroring swaps sides: BLUE now sits at x = 10 and RED at x = 190, and the button icon
        // switches to flip_mirrored.
        assertEquals(BLUE, mirrored.getPixel(10, 150));
        assertEquals(RED, mirrored.getPixel(190, 150));
        assertTrue(((BitmapDrawable) ((ImageView) a.findViewById(R.id.filterbtn)).getDrawable()).getBitmap()
                .sameAs(drawable("flip_mirrored")));

        // Progress 32 gives the same colour as the full drag above. The second flip restores the
        // sides with that brightness applied, and the icon returns to flip_normal.
        a.brightnessSeekBar.setProgress(32);
        click(R.id.filterbtn);
        assertEquals(Color.rgb(255, 165, 165), shown(R.id.gallery_image).getPixel(10, 150));
        assertTrue(((BitmapDrawable) ((ImageView) a.findViewById(R.id.filterbtn)).getDrawable()).getBitmap()
                .sameAs(drawable("flip_normal")));
    }

    @Test
    public void saveOpensTheStickerScreenOnTheComposedPicture() throws Exception {
        a = openEditor();
        click(R.id.colorbtn);
        // A one-second idle lets the save finish before the started activity is read.
        idle(1000);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(StickerActivity.class.getName(), next.getComponent().getClassName());
        // The sticker screen gets a folder path under imageToSticker_uri, and temp_img_zoom.png
        // inside it holds the composed scene.
        Bitmap saved = decode(new File(next.getStringExtra("imageToSticker_uri"), "temp_img_zoom.png"));
        View scene = a.findViewById(R.id.edit_capture);
        assertEquals(scene.getWidth(), saved.getWidth());
        assertEquals(scene.getHeight(), saved.getHeight());
        // The picture matches edit_capture's size and keeps the person's unbrightened colour at
        // (10,150).
        assertEquals(RED, saved.getPixel(10, 150));
        Bitmap dress = draw(a.findViewById(R.id.background_image));
        assertNotEquals(0, dress.getPixel(150, 10));
        // At (150,10) the dress layer is not transparent, and the saved picture has that same
        // pixel there.
        assertEquals(dress.getPixel(150, 10), saved.getPixel(150, 10));
    }

    @Test
    public void backClosesPanelsAndExitAsksFirst() throws Exception {
        a = openEditor();
        click(R.id.flipbtn);
        // Each back press steps back one level: the tile panel closes, then the style list
        // returns, then the category menu, then bottom_layout, the exit prompt, appears.
        a.onBackPressed();
        assertEquals(View.INVISIBLE, a.findViewById(R.id.filter_layout).getVisibility());
        a.onBackPressed();
        assertEquals(View.VISIBLE, a.findViewById(R.id.sub_cat_lay).getVisibility());
        a.onBackPressed();
        assertEquals(View.VISIBLE, a.findViewById(R.id.menu_cat_lay).getVisibility());
        a.onBackPressed();
        assertEquals(View.VISIBLE, a.findViewById(R.id.bottom_layout).getVisibility());
        // btn_save hides the prompt without leaving the editor.
        click(R.id.btn_save);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.bottom_layout).getVisibility());
        assertTrue(!a.isFinishing());
        click(R.id.home_btn);
        // home_btn followed by applybtn is the route that finishes the activity.
        click(R.id.applybtn);
        assertTrue(a.isFinishing());
    }
}
