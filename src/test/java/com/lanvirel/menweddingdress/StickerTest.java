/*
 * Tests the sticker-and-filter editor started on a generated photo. Each test calls open(), which
 * writes a 300×200 PNG into the folder the intent names. The test then works the screen by
 * clicking views, sending touch events and advancing the main looper. Results are read from the
 * ImageView bitmaps, from pixels drawn from effect_list, and from public fields and static panels
 * of StickerActivity. Images are compared by single pixels or by bitmap identity, using the px(),
 * screen() and shown() helpers. The save tests need a fake media provider registered before the
 * activity saves.
 */
package com.lanvirel.menweddingdress;

import static com.lanvirel.menweddingdress.CropScreensTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.lanvirel.menweddingdress.ShareAndImagesTest.MediaProvider;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The sticker and filter screen, opened as ScreenshotTask 0 opens it: extra imageToSticker_uri names the folder that
 * holds temp_img_zoom.png (ImageEditActivity.saveToInternalStorage's folder).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {

    /**
     * All 20 filter buttons apart from btn_normal. Each one must change the photo and light its
     * own background.
     */
    private static final int[] FILTERS = {R.id.btn_sketch, R.id.btn_sepia, R.id.btn_oil, R.id.btn_gotham4,
            R.id.btn_today, R.id.btn_mauve, R.id.btn_austin, R.id.btn_cross, R.id.btn_red_leak, R.id.btn_yellow_leak,
            R.id.btn_reto, R.id.btn_mean, R.id.btn_contrastbtn, R.id.btn_emboss, R.id.btn_blur, R.id.btn_sharpen,
            R.id.btn_sunny, R.id.btn_sunset, R.id.btn_bw, R.id.btn_jarss};
    /** Where a new sticker's centre lands: scale 0.4, moved by (209, 53.5) (StickerActivity.onCreate). */
    private static final int[] GRIDS = {R.id.grid_hair, R.id.grid_beard, R.id.grid_mustache, R.id.grid_cap,
            R.id.glasses_grid, R.id.emoji_grid};
    /**
     * The point in effect_list where each test samples the photo and the sticker.
     */
    private static final int[] START = {237, 72};

    @Test
    public void stickerTabsShowEachCategoryGrid() {
        StickerActivity a = open();
        assertEquals(View.INVISIBLE, StickerActivity.stickerListPanel.getVisibility());
        click(a, R.id.btnEdit);
        assertEquals(View.VISIBLE, StickerActivity.stickerListPanel.getVisibility());
        String[] kinds = {"hair", "beard", "mustache", "cap", "glasses", "emoji"};
        int[] counts = {76, 32, 38, 45, 28, 43};
        int[] icons = {R.drawable.ic_stickerhat, R.drawable.ic_sticker6, R.drawable.ic_sticker5,
                R.drawable.ic_stickerleg13, R.drawable.ic_stickerglasses, R.drawable.emoji};
        // Goes through the six tabs from the last to the first. For each, it checks the tab icon,
        // the grid it shows, the number of items, and the first and last sticker drawables.
        for (int i = 5; i >= 0; i--) {
            View tab = a.tabLayout.getTabAt(i);
            assertEquals(px(a.getDrawable(icons[i])), px(tab.findViewById(R.id.tabLogo).getBackground()));
            tab.performClick();
            idle(100);
            GridView grid = a.stickerPager.findViewById(GRIDS[i]);
            assertTrue(kinds[i], grid.isShown());
            assertEquals(counts[i], grid.getAdapter().getCount());
            assertTrue(grid.getChildCount() > 0);
            // Sticker drawables are numbered from 1 within each kind, so the first cell shows
            // kind+"1" and the last shows kind plus the count, for example "hair76".
            assertEquals(px(res(a, kinds[i] + "1")), px(cell(grid.getChildAt(0))));
            // The last item is usually off screen, so its view is built straight from the adapter
            // instead of being read from the grid's children.
            View last = grid.getAdapter().getView(counts[i] - 1, null, grid);
            idle(10);
            assertEquals(px(res(a, kinds[i] + counts[i])), px(cell(last)));
            // Only the grid of the selected tab is attached to the pager at any one time.
            for (int other : GRIDS) {
                if (other != GRIDS[i]) assertNull(a.stickerPager.findViewById(other));
            }
        }
    }

    @Test
    public void tappedStickerAppearsOnThePhotoWithItsEditPanel() {
        StickerActivity a = open();
        int[] p = START;
        // The photo's colour at START is read first. The test then requires beard5 to differ from
        // it, so a match afterwards proves the sticker was drawn there.
        int photo = screen(a).getPixel(p[0], p[1]);
        // Tab 1 at position 4 is the fifth beard, which is beard5.
        pick(a, 1, 4);
        assertEquals(View.VISIBLE, StickerActivity.stickerEditPanel.getVisibility());
        assertEquals(View.INVISIBLE, StickerActivity.stickerListPanel.getVisibility());
        assertEquals(p[0], centre(a)[0]);
        assertEquals(p[1], centre(a)[1]);
        int beard5 = px(res(a, "beard5"));
        assertNotEquals(photo, beard5);
        assertEquals(beard5, screen(a).getPixel(p[0], p[1]));
    }

    @Test
    public void stickerMovesScalesRotatesFadesAndFlips() {
        StickerActivity a = open();
        pick(a, 0, 0);
        ImageView s = a.stickerImageView;
        float[] m = new float[9];

        // A one-finger drag from (100,100) to (50,80) moves the finger by (-50,-20). The
        // assertions expect the translation to end at (303,129), the same shift from (353,149).
        touch(s, MotionEvent.ACTION_DOWN, 100, 100);
        touch(s, MotionEvent.ACTION_MOVE, 105, 100);
        touch(s, MotionEvent.ACTION_MOVE, 50, 80);
        touch(s, MotionEvent.ACTION_UP, 50, 80);
        s.getImageMatrix().getValues(m);
        assertEquals(353 - 50, m[Matrix.MTRANS_X], 0.01);
        assertEquals(149 - 20, m[Matrix.MTRANS_Y], 0.01);
        float scale = (float) Math.hypot(m[0], m[3]);
        double angle = Math.atan2(m[3], m[0]);

        touch(s, MotionEvent.ACTION_DOWN, 100, 100);
        // The (1 << 8) puts pointer index 1 into the index bits of the action, so this is the
        // second finger going down.
        touch(s, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 100, 100, 200, 100);
        // Each step moves the fingers further apart and tilts the line between them. At k=5 the
        // fingers are at (50,100) and (250,140), about 204 px apart instead of 100, at roughly 0.2
        // rad. That is why the scale must grow by more than 5% and the angle change by more than
        // 0.1 rad.
        for (int k = 1; k <= 5; k++) touch(s, MotionEvent.ACTION_MOVE, 100 - 10 * k, 100, 200 + 10 * k, 100 + 8 * k);
        touch(s, MotionEvent.ACTION_POINTER_UP | (1 << 8), 50, 100, 250, 140);
        touch(s, MotionEvent.ACTION_UP, 50, 100);
        s.getImageMatrix().getValues(m);
        assertTrue(Math.hypot(m[0], m[3]) > scale * 1.05);
        assertTrue(Math.abs(Math.atan2(m[3], m[0]) - angle) > 0.1);

        touch(s, MotionEvent.ACTION_DOWN, 100, 100);
        touch(s, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 100, 100, 200, 110);
        // Both fingers move up 30 px while keeping their distance and angle. The test expects the
        // alpha to fall by exactly that amount, from 255 to 225.
        touch(s, MotionEvent.ACTION_MOVE, 100, 70, 200, 80);
        touch(s, MotionEvent.ACTION_POINTER_UP | (1 << 8), 100, 70, 200, 80);
        touch(s, MotionEvent.ACTION_UP, 100, 70);
        assertEquals(255 - 30, a.alpha_imageview, 0.01);
        assertEquals(255 - 30, s.getImageAlpha());

        a.alphaSeekBar.setProgress(100);
        // The seek bar maps progress p to alpha p/2 + 125, so progress 100 gives 175.
        assertEquals(100 / 2 + 125, s.getImageAlpha());

        Bitmap sticker = a.currentBitmap;
        assertSame(sticker, shown(s));
        // The first btnReset shows a new bitmap of the same width and switches to the unselected
        // flip icon. The second shows the original bitmap instance again, with the selected icon.
        click(a, R.id.btnReset);
        Bitmap flipped = shown(s);
        assertNotSame(sticker, flipped);
        assertEquals(sticker.getWidth(), flipped.getWidth());
        assertEquals(px(res(a, "horizental_flip_unselected")), px(a.resetButton.getDrawable()));
        click(a, R.id.btnReset);
        assertSame(sticker, shown(s));
        assertEquals(px(res(a, "horizental_flip_selected")), px(a.resetButton.getDrawable()));
    }

    @Test
    public void doneBakesTheStickerInAndCloseDropsIt() {
        StickerActivity a = open();
        click(a, R.id.btn_sketch);
        int[] p = START;
        // The sketched photo's colour at START, used to prove that Close leaves the photo
        // untouched.
        int sketched = screen(a).getPixel(p[0], p[1]);

        pick(a, 2, 0);
        click(a, R.id.btnClose);
        idle(400);
        assertEquals(View.INVISIBLE, StickerActivity.stickerEditPanel.getVisibility());
        assertNull(shown(a.stickerImageView));
        assertEquals(sketched, screen(a).getPixel(p[0], p[1]));

        pick(a, 2, 0);
        assertEquals(p[0], centre(a)[0]);
        int mustache = px(res(a, "mustache1"));
        click(a, R.id.btnDone);
        idle(400);
        assertEquals(View.INVISIBLE, StickerActivity.stickerEditPanel.getVisibility());
        assertNull(shown(a.stickerImageView));
        // After Done, the sticker's pixel is inside the photo bitmap itself, not only on screen.
        assertEquals(mustache, shown(a.imgView).getPixel(p[0], p[1]));
        assertEquals(mustache, screen(a).getPixel(p[0], p[1]));

        // a filter after Done works on the photo with the sticker in it
        click(a, R.id.btn_sketch);
        // Sketching again now changes what START shows. The point 10 right and 8 down must come
        // out the same colour once the sticker is part of the photo.
        int baked = screen(a).getPixel(p[0], p[1]);
        assertNotEquals(sketched, baked);
        assertEquals(baked, screen(a).getPixel(p[0] + 10, p[1] + 8));
    }

    @Test
    public void eachFilterChangesThePhotoAndNormalBringsItBack() {
        StickerActivity a = open();
        Bitmap source = a.sourceBitmap;
        int lit = a.getColor(R.color.baseColor);
        for (int id : FILTERS) {
            click(a, id);
            Bitmap shown = shown(a.imgView);
            assertNotNull(shown);
            assertEquals(source.getWidth(), shown.getWidth());
            // The assertion message is the button's resource name, so a failure shows which filter
            // left the photo unchanged.
            assertFalse(a.getResources().getResourceEntryName(id), shown.sameAs(source));
            assertEquals(lit, colour(a.findViewById(id)));
        }
        click(a, R.id.btn_normal);
        assertSame(source, shown(a.imgView));
        assertEquals(lit, colour(a.findViewById(R.id.btn_normal)));
        // After btn_normal, the previously lit button has a background colour of 0.
        assertEquals(0, colour(a.findViewById(R.id.btn_jarss)));
    }

    @Test
    public void withoutItsPictureTheFilterButtonsShowNothing() {
        Context app = RuntimeEnvironment.getApplication();
        // The cache folder has no temp_img_zoom.png, so there is no source bitmap for the filters
        // to work on.
        Intent intent = new Intent(app, StickerActivity.class).putExtra("imageToSticker_uri", app.getCacheDir().getAbsolutePath());
        StickerActivity a = Robolectric.buildActivity(StickerActivity.class, intent).setup().get();
        click(a, R.id.btn_normal);
        click(a, R.id.btn_sketch);
        assertNull(shown(a.imgView));
    }

    @Test
    public void restoreBringsBackTheOriginal() {
        StickerActivity a = open();
        Bitmap original = a.sourceBitmap;
        pick(a, 3, 0);
        click(a, R.id.btnDone);
        idle(400);
        assertNotSame(original, shown(a.imgView));

        // btnResize opens toolPanel. optionButton3 closes it and keeps the edited photo, while
        // optionButton4 closes it and shows the original bitmap instance.
        click(a, R.id.btnResize);
        idle(400);
        assertEquals(View.VISIBLE, a.toolPanel.getVisibility());
        click(a, R.id.optionButton3);
        assertEquals(View.INVISIBLE, a.toolPanel.getVisibility());
        assertNotSame(original, shown(a.imgView));

        click(a, R.id.btnResize);
        click(a, R.id.optionButton4);
        assertEquals(View.INVISIBLE, a.toolPanel.getVisibility());
        assertSame(original, shown(a.imgView));
        click(a, R.id.btn_normal);
        assertSame(original, shown(a.imgView));
    }

    @Test
    public void saveWritesThePngAndOpensShareImage2WithItsUri() throws Exception {
        // Registers the test's MediaProvider under the "media" authority, so the save's insert
        // lands in MediaProvider.row.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        StickerActivity a = open();
        pick(a, 5, 0);
        click(a, R.id.btnRotate);
        // btnRotate starts the save. The progress dialog is showing until the looper runs on.
        assertTrue(a.progressDialog.isShowing());
        // Captured before the save finishes, so it is compared with the saved PNG pixel for pixel.
        Bitmap screen = screen(a);
        idle(1000);

        assertEquals("Pictures/MenWeddingDress", MediaProvider.row.getAsString("relative_path"));
        assertEquals("image/png", MediaProvider.row.getAsString("mime_type"));
        // The display name is MenWeddingDress followed by one to three digits.
        assertTrue(MediaProvider.row.getAsString("_display_name").matches("MenWeddingDress\\d{1,3}\\.png"));
        Bitmap png = BitmapFactory.decodeFile(MediaProvider.row.getAsString("_data"));
        assertTrue(png.sameAs(screen));
        assertEquals(px(res(a, "emoji1")), png.getPixel(START[0], START[1]));

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareImage2.class.getName(), next.getComponent().getClassName());
        // ShareImage2 receives the inserted row's Uri as a string.
        assertEquals(MediaProvider.inserted.toString(), next.getStringExtra("imageToShare-uri"));
        assertFalse(a.progressDialog.isShowing());
    }

    @Test
    public void aSaveThePictureStoreRefusesOpensNoShareScreen() {
        // A provider whose insert returns null, so the save gets no Uri.
        ShadowContentResolver.registerProviderInternal("media", new MediaProvider() {
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        });
        StickerActivity a = open();
        click(a, R.id.btnRotate);
        idle(1000);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.progressDialog.isShowing());
    }

    @Test
    public void backStepsOutPanelByPanelThenAsksToLeave() {
        StickerActivity a = open();
        pick(a, 0, 2);
        // Back first drops the sticker being edited and closes its panel.
        a.onBackPressed();
        assertEquals(View.INVISIBLE, StickerActivity.stickerEditPanel.getVisibility());
        assertNull(shown(a.stickerImageView));

        click(a, R.id.btnEdit);
        assertEquals(View.VISIBLE, StickerActivity.stickerListPanel.getVisibility());
        // With the sticker list open, back hides both the list and the bottom panel.
        a.onBackPressed();
        assertEquals(View.INVISIBLE, StickerActivity.stickerListPanel.getVisibility());
        assertEquals(View.INVISIBLE, a.bottomPanel.getVisibility());

        // The next back shows bottomPanel. optionButton1 hides it and stays, while optionButton2
        // finishes the activity.
        a.onBackPressed();
        assertEquals(View.VISIBLE, a.bottomPanel.getVisibility());
        click(a, R.id.optionButton1);
        assertEquals(View.INVISIBLE, a.bottomPanel.getVisibility());
        assertFalse(a.isFinishing());

        a.onBackPressed();
        click(a, R.id.optionButton2);
        assertTrue(a.isFinishing());
    }

    private static StickerActivity open() {
        Context app = RuntimeEnvironment.getApplication();
        // The private app folder whose path goes in the intent extra.
        File dir = app.getDir("Men Wedding Dress", Context.MODE_PRIVATE);
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 200; y++) {
                // Red rises with x and blue with y. Green alternates between 60 and 120 in 4-pixel
                // squares, so (0,0) has green 60 and (4,0) has green 120. Neighbouring pixels
                // differ, so each filter visibly changes the photo.
                photo.setPixel(x, y, 0xff000000 | (x * 255 / 300) << 16 | (60 + (x / 4 + y / 4) % 2 * 60) << 8 | (y * 255 / 200));
            }
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, "temp_img_zoom.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // An I/O failure aborts the test as an assertion error.
            throw new AssertionError(e);
        }
        Intent intent = new Intent(app, StickerActivity.class).putExtra("imageToSticker_uri", dir.getAbsolutePath());
        StickerActivity a = Robolectric.buildActivity(StickerActivity.class, intent).setup().get();
        // Lets posted work from onCreate run before the test starts clicking.
        idle(100);
        return a;
    }

    /** Opens the sticker list, shows the tab's page and taps the sticker at position. */
    private static void pick(StickerActivity a, int tab, int position) {
        click(a, R.id.btnEdit);
        a.tabLayout.getTabAt(tab).performClick();
        idle(100);
        GridView grid = a.stickerPager.findViewById(GRIDS[tab]);
        // Passes the position as the item id as well. The child index equals the position only
        // while that item is on screen.
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle(10);
    }

    private static void click(StickerActivity a, int id) {
        // Fails the test if the view has no click listener.
        assertTrue(a.findViewById(id).performClick());
    }

    private static void touch(View v, int action, float... xy) {
        // The arguments come in x,y pairs, one pair per pointer. An odd trailing value is dropped
        // by the integer division.
        float[][] points = new float[xy.length / 2][];
        for (int i = 0; i < points.length; i++) points[i] = new float[]{xy[2 * i], xy[2 * i + 1]};
        v.dispatchTouchEvent(ImageEditTest.event(action, points));
    }

    /** Where the sticker's centre is drawn, in effect_list's pixels. */
    private static int[] centre(StickerActivity a) {
        // The drawable's midpoint is mapped through the image matrix, and the result is truncated
        // to whole pixels.
        Drawable d = a.stickerImageView.getDrawable();
        float[] c = {d.getIntrinsicWidth() / 2f, d.getIntrinsicHeight() / 2f};
        a.stickerImageView.getImageMatrix().mapPoints(c);
        return new int[] {(int) c[0], (int) c[1]};
    }

    /** The photo and sticker as the screen shows them. */
    private static Bitmap screen(StickerActivity a) {
        View v = a.findViewById(R.id.effect_list);
        // Needs the view laid out, because Bitmap.createBitmap throws on a width or height of 0.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    private static Bitmap shown(ImageView v) {
        // Returns null when nothing is shown, and otherwise assumes a BitmapDrawable.
        return v.getDrawable() == null ? null : ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    private static Drawable cell(View item) {
        return ((ImageView) item.findViewById(R.id.img_sticker)).getDrawable();
    }

    private static Drawable res(Context c, String name) {
        // Looks the drawable up by name in this package. An unknown name gives id 0, and
        // getDrawable then throws.
        return c.getDrawable(c.getResources().getIdentifier(name, "drawable", c.getPackageName()));
    }

    private static int colour(View v) {
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    private static int px(Drawable d) {
        // The pixel at (1,1) serves as a quick fingerprint for telling two bitmap drawables apart.
        return ((BitmapDrawable) d).getBitmap().getPixel(1, 1);
    }
}
