/*
 * Robolectric tests for the Eraser1 screen, drawn with native graphics so pixel reads are real.
 * Each test writes a picture as temp_img_zoom.png into the app's "Men Wedding Dress" folder, or
 * gets one from the editor's crop button. It starts Eraser1 with that folder in the intent, then
 * waits for the first undo step. Touches go straight to the EraserView, and the tests check its
 * workBitmap, the static undo and redo lists, and the button and label colours. The undo and redo
 * lists and the panels are static, so every test clears the lists first. A frame must be drawn
 * before any touch is sent.
 */
package com.lanvirel.menweddingdress;

import static com.lanvirel.menweddingdress.CropScreensTest.BLUE;
import static com.lanvirel.menweddingdress.CropScreensTest.RED;
import static com.lanvirel.menweddingdress.CropScreensTest.idle;
import static com.lanvirel.menweddingdress.CropScreensTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import app.editor.EraserView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import startup.AppInitializer;

/**
 * The eraser screen (Eraser1) opened with the intent ImageEditActivity's crop button builds: a folder holding
 * temp_img_zoom.png and the suit position. Touches go to the EraserView as the system delivers them; the finger sits
 * offsetYRaw (100) px below the point it works on. Each stroke's undo step is an AsyncTask: waitHistory polls it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserTest {
    /**
     * Opaque colour filling the solid() test picture; erased pixels read 0 and restored ones read
     * this value again.
     */
    private static final int PIC = 0xFFC86428;
    private Context app;

    /**
     * Runs before each test because EraserView's histories are static and would carry steps over
     * from the previous test.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        EraserView.undoHistory.clear();
        EraserView.redoHistory.clear();
        // prefs is only set once an AppInitializer has been built, as the tips test does; turning
        // consent off keeps later tests from loading the ad.
        if (AppInitializer.prefs != null) AppInitializer.prefs.edit().putBoolean("consent", false).commit();
    }

    /** ImageEditActivity's crop button saves the photo as shown and opens the eraser on it with the picked suit; apply
     * returns the erased picture and the editor reloads it, fitted to the screen width. */
    @Test
    public void openedFromEditorAndApplyReturnsTheErasedPicture() throws Exception {
        ImageEditActivity editor = CropScreensTest.openEditor();
        // Opens the editor's suit list so the next line can pick its second entry; the eraser
        // intent then carries suit_position 2.
        editor.findViewById(R.id.side4).performClick();
        idle(0);
        ImageEditTest.item(editor, R.id.cat_list, 1).findViewById(R.id.ImageView).performClick();
        editor.cropButton.performClick();
        idle(1100);
        // The crop button starts Eraser1 for a result with request code 22; idle(1100) gives the
        // save and the start time to finish.
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(22, started.requestCode);
        Intent open = started.intent;
        assertEquals(Eraser1.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("suit_position", 0));
        Bitmap zoom = CropScreensTest.decode(new File(open.getStringExtra("imageToErase_uri"), "temp_img_zoom.png"));
        assertEquals(editor.imageView.getWidth(), zoom.getWidth());
        // The saved zoom image keeps the editor's layout: red on the left, blue in the middle, and
        // transparent corners where nothing was drawn.
        assertEquals(RED, zoom.getPixel(10, 150));
        assertEquals(BLUE, zoom.getPixel(150, 150));
        assertEquals(0, zoom.getPixel(100, 10));
        assertEquals(0, zoom.getPixel(250, 150));

        Eraser1 a = Robolectric.buildActivity(Eraser1.class, open).setup().get();
        // Opening records one undo step holding the starting picture; later steps come from
        // strokes.
        waitHistory(1);
        assertEquals(BLUE, a.eraserView.workBitmap.getPixel(a.eraserView.workBitmap.getWidth() / 2, 40));
        // redoButton selects the Erase tool, as toolsHighlightAndShowTheirPanels shows.
        a.redoButton.performClick();
        a.offsetSeek.setProgress(0);
        frame(a);
        int y = 60;
        // Runs a full-width stroke 100 px below row y on screen; the saved picture should lose its
        // alpha on row y.
        stroke(a.eraserView, 0, y + 100, a.eraserView.workBitmap.getWidth(), y + 100);
        waitHistory(2);

        // sizeButton is the apply button: it shows the progress dialog, writes temp_img.png to the
        // same folder, sets result code 15, and finishes.
        a.sizeButton.performClick();
        assertTrue(a.progressDialog.isShowing());
        idle(600);
        File dir = new ContextWrapper(app).getDir("Men Wedding Dress", 0);
        Bitmap saved = BitmapFactory.decodeFile(new File(dir, "temp_img.png").getPath());
        View result = a.findViewById(R.id.eraser_result);
        // The saved picture takes the eraser_result view's size and not the loaded image's size.
        assertEquals(result.getWidth(), saved.getWidth());
        assertEquals(result.getHeight(), saved.getHeight());
        assertEquals(RED, saved.getPixel(40, 30));
        assertEquals(0, Color.alpha(saved.getPixel(40, y)));
        assertEquals(15, shadowOf(a).getResultCode());
        Intent back = shadowOf(a).getResultIntent();
        assertEquals(dir.getAbsolutePath(), back.getStringExtra("eraserToImageEdit"));
        assertTrue(a.isFinishing());
        assertFalse(a.progressDialog.isShowing());
        // After apply the button is back to color_secondary and its label to color_primary, so no
        // tool stays lit.
        assertEquals(filter(a, R.color.color_secondary), a.sizeButton.getColorFilter());
        assertEquals(color(a, R.color.color_primary), a.sizeLabel.getCurrentTextColor());

        // Hands the result to the editor. The editor reloads temp_img.png from the returned folder
        // and scales it to the display width.
        shadowOf(editor).receiveResult(open, 15, back);
        Bitmap shown = ((BitmapDrawable) editor.imageView.getDrawable()).getBitmap();
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, shown.getWidth());
        assertSame(editor.workingBitmap, shown);
        // Rows scale by the same ratio as widths: with a saved width of 300 and a shown width of
        // 600, saved row 30 becomes shown row 60.
        assertEquals(RED, shown.getPixel(40, 30 * shown.getWidth() / saved.getWidth()));
        assertEquals(0, Color.alpha(shown.getPixel(shown.getWidth() / 2, y * shown.getWidth() / saved.getWidth())));
    }

    @Test
    public void missingPictureFinishes() {
        // The cache folder holds no temp_img_zoom.png, so onCreate has nothing to load and must
        // finish by itself.
        Intent intent = new Intent(app, Eraser1.class).putExtra("imageToErase_uri", app.getCacheDir().getPath());
        assertTrue(Robolectric.buildActivity(Eraser1.class, intent).create().get().isFinishing());
    }

    /** The picture shows over the suit picked in the editor; each tool lights its button and label (and only those)
     * and shows its option panels; the labels read its job. */
    @Test
    public void toolsHighlightAndShowTheirPanels() throws Exception {
        // With TempValue "suitCat" and suit 3, the suit view must show the same drawable as
        // suit_3.
        Eraser1 a = open(solid(), "suitCat", 3);
        assertSame(a.getResources().getDrawable(R.drawable.suit_3).getConstantState(), a.suitImageView.getDrawable().getConstantState());
        // Each row gives the button, the label it lights, that label's text, and whether the size,
        // brush and smooth panels are visible after the click.
        Object[][] tools = {
            {a.undoButton, a.smoothLabel, "Auto", true, true, false},
            {a.redoButton, a.eraserLabel, "Erase", false, true, true},
            {a.smoothButton, a.brushLabel, "Restore", false, true, false},
            {a.resetButton, a.resetLabel, "Zoom", false, false, false},
        };
        // Holds all seven buttons and labels, so each click also checks that the other six keep
        // their idle colours.
        ImageButton[] all = {a.undoButton, a.redoButton, a.smoothButton, a.resetButton, a.sizeButton, a.brushButton, a.eraserButton};
        TextView[] labels = {a.smoothLabel, a.eraserLabel, a.brushLabel, a.resetLabel, a.sizeLabel, a.undoLabel, a.redoLabel};
        for (Object[] t : tools) {
            ((View) t[0]).performClick();
            for (ImageButton b : all) {
                assertEquals(filter(a, b == t[0] ? R.color.color_text : R.color.color_secondary), b.getColorFilter());
            }
            for (TextView l : labels) {
                assertEquals(color(a, l == t[1] ? R.color.color_text : R.color.color_primary), l.getCurrentTextColor());
            }
            assertEquals(t[2], ((TextView) t[1]).getText().toString());
            assertEquals(t[3], Eraser1.sizePanel.getVisibility() == View.VISIBLE);
            assertEquals(t[4], Eraser1.brushPanel.getVisibility() == View.VISIBLE);
            assertEquals(t[5], Eraser1.smoothPanel.getVisibility() == View.VISIBLE);
        }
    }

    /** Erase: the stroke clears a band as wide as the width bar, at the finger offset the bar sets, while panels hide. */
    @Test
    public void eraseStrokeClearsPixelsWithTheBarsSettings() throws Exception {
        Eraser1 a = open(solid(), "", 0);
        a.redoButton.performClick();
        // Brush size 44: the checks below find the band clear 18 px from its centre line and
        // untouched 34 px from it.
        a.brushSizeSeek.setProgress(44);
        a.thresholdSeek.setProgress(0);
        a.offsetSeek.setProgress(0);
        EraserView v = a.eraserView;
        frame(a);
        // A press hides the option panels, so they don't cover the picture while it is edited.
        v.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 60, 230));
        assertEquals(View.INVISIBLE, Eraser1.brushPanel.getVisibility());
        // The blue ring of the brush's size (5 px wide) marks the point 70 px above the finger.
        assertEquals(Color.BLUE, frame(a).getPixel(60 + 24, 160));
        v.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 160, 230));
        v.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 260, 230));
        v.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 260, 230));
        // Lifting the finger brings back the Erase tool's smooth panel.
        assertEquals(View.VISIBLE, Eraser1.smoothPanel.getVisibility());
        waitHistory(2);
        Bitmap w = v.workBitmap;
        // A stroke at screen row 230 clears the band centred on bitmap row 160; row 230 itself and
        // the left edge at x 20 stay untouched.
        assertEquals(0, w.getPixel(160, 160));
        assertEquals(0, w.getPixel(160, 160 + 18));
        assertEquals(PIC, w.getPixel(160, 160 + 34));
        assertEquals(PIC, w.getPixel(160, 230));
        assertEquals(PIC, w.getPixel(20, 160));
    }

    /** Auto (tried after Erase, which leaves its blur on the paint): a tap clears every pixel within the tolerance
     * bar's range of the picked colour, and nothing else; the undo step holds that result. */
    @Test
    public void autoEraseRemovesThePickedColourRange() throws Exception {
        // Four horizontal bands, 25 rows each: three reds of rising lightness above one blue.
        int[] bands = {0xFFC82828, 0xFFE14141, 0xFFF05050, 0xFF2828C8};
        Bitmap pic = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        for (int yy = 0; yy < 100; yy++) for (int x = 0; x < 100; x++) pic.setPixel(x, yy, bands[yy / 25]);
        Eraser1 a = open(pic, "", 0);
        // Erase is chosen first and Auto second, so Auto has to reset the paint that Erase left on
        // it.
        a.redoButton.performClick();
        a.undoButton.performClick();
        // smoothnessSeek sets the Auto tolerance used for this tap.
        a.smoothnessSeek.setProgress(30);
        frame(a);
        EraserView v = a.eraserView;
        v.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 160, 140));
        v.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 160, 140));
        waitHistory(2);
        // Sample rows from the shown bitmap, one per band, plus the bottom-left corner at x 0, row
        // 319. The first two bands must clear, while the third and the blue band stay.
        int[] ys = {40, 120, 200, 280, 319};
        int[] expect = {0, 0, bands[2], bands[3], bands[3]};
        // Undo steps are stored as Base64 strings; decoding the newest one must give the same
        // pixels as workBitmap.
        Bitmap step = decode((String) EraserView.undoHistory.get(1));
        for (int i = 0; i < 5; i++) {
            assertEquals(expect[i], v.workBitmap.getPixel(i < 4 ? 160 : 0, ys[i]));
            assertEquals(expect[i], step.getPixel(i < 4 ? 160 : 0, ys[i]));
        }
    }

    /** Restore paints the original picture back where an erase stroke cleared it. */
    @Test
    public void restorePaintsTheOriginalBack() throws Exception {
        Eraser1 a = open(solid(), "", 0);
        a.offsetSeek.setProgress(0);
        a.redoButton.performClick();
        frame(a);
        // Erases the band around bitmap row 160, the same one the Erase test checks.
        stroke(a.eraserView, 60, 260, 260, 260);
        waitHistory(2);
        assertEquals(0, a.eraserView.workBitmap.getPixel(160, 160));
        // smoothButton is the Restore tool; a wider stroke over the same row gives back PIC.
        a.smoothButton.performClick();
        stroke(a.eraserView, 40, 260, 280, 260);
        waitHistory(3);
        assertEquals(PIC, a.eraserView.workBitmap.getPixel(160, 160));
    }

    /** Undo goes back a step, redo forward, each lit until its reset 300 ms later; both after a pan (which leaves the
     * erase paint's CLEAR mode and blur on) show the picture whole. */
    @Test
    public void undoThenRedo() throws Exception {
        Eraser1 a = open(solid(), "", 0);
        EraserView v = a.eraserView;
        // brushButton acts as undo here; with only the opening step there is nothing to undo, so
        // both lists keep their sizes.
        a.brushButton.performClick();
        assertEquals(1, EraserView.undoHistory.size());
        assertEquals(0, EraserView.redoHistory.size());
        a.offsetSeek.setProgress(0);
        a.redoButton.performClick();
        frame(a);
        stroke(v, 60, 260, 260, 260);
        waitHistory(2);

        // resetButton selects Zoom; a stroke that does not move is a pan with no shift, and it
        // only leaves the paint in a changed state.
        a.resetButton.performClick();
        stroke(v, 100, 300, 100, 300);
        // Undo moves the erase step to redo and shows the whole picture, checked both at the band
        // and at the corner.
        a.brushButton.performClick();
        assertEquals(filter(a, R.color.color_text), a.brushButton.getColorFilter());
        assertEquals(color(a, R.color.color_text), a.undoLabel.getCurrentTextColor());
        assertEquals(PIC, v.workBitmap.getPixel(160, 160));
        assertEquals(PIC, v.workBitmap.getPixel(0, 0));
        assertEquals(1, EraserView.undoHistory.size());
        assertEquals(1, EraserView.redoHistory.size());
        // After 300 ms the undo button and its label go back to their idle colours.
        idle(300);
        assertEquals(filter(a, R.color.color_secondary), a.brushButton.getColorFilter());
        assertEquals(color(a, R.color.color_primary), a.undoLabel.getCurrentTextColor());

        stroke(v, 100, 300, 100, 300);
        // eraserButton acts as redo: the band is cleared again, but row 60 and the corner are not.
        a.eraserButton.performClick();
        assertEquals(0, v.workBitmap.getPixel(160, 160));
        assertEquals(PIC, v.workBitmap.getPixel(160, 60));
        assertEquals(PIC, v.workBitmap.getPixel(0, 0));
        assertEquals(2, EraserView.undoHistory.size());
        assertEquals(color(a, R.color.color_text), a.redoLabel.getCurrentTextColor());
        idle(300);
        assertEquals(filter(a, R.color.color_secondary), a.eraserButton.getColorFilter());
        assertEquals(color(a, R.color.color_primary), a.redoLabel.getCurrentTextColor());
    }

    /** Zoom tool: a drag pans the picture, a pinch zooms it. */
    @Test
    public void zoomToolPansAndZooms() throws Exception {
        Eraser1 a = open(solid(), "", 0);
        EraserView v = a.eraserView;
        frame(a);
        // Zoom is the starting tool, so a drag of 50 px across and 30 px down moves the picture
        // off the top-left corner of the screen.
        stroke(v, 100, 100, 150, 130);
        Bitmap screen = frame(a);
        assertNotEquals(PIC, screen.getPixel(20, 20));
        assertEquals(PIC, screen.getPixel(60, 40));
        for (int i = 0; i <= 6; i++) {
            // Pointer 1 goes down with the pointer index in the action's high byte; after that
            // only moves are sent.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 1 ? MotionEvent.ACTION_POINTER_DOWN | 1 << 8 : MotionEvent.ACTION_MOVE;
            // The fingers spread by 30 px each step: they are 110 px apart at the pointer-down and
            // 260 px apart at the last move. That ratio of about 2.4 should push zoom past 1.5.
            float[] first = {120 - i * 15, 200}, second = {200 + i * 15, 200};
            v.dispatchTouchEvent(i == 0 ? ImageEditTest.event(action, first) : ImageEditTest.event(action, first, second));
        }
        assertTrue(v.zoom > 1.5f);
    }

    /** The backdrop toggle swaps the container's backdrop and its icon each time, its label lit for 300 ms. */
    @Test
    public void backdropToggles() throws Exception {
        Eraser1 a = open(solid(), "", 0);
        // offsetButton is the backdrop toggle; the first click switches the backdrop on.
        a.offsetButton.performClick();
        assertEquals(color(a, R.color.color_text), a.offsetLabel.getCurrentTextColor());
        assertSameArt(a, R.drawable.eraser_backdrop_on, a.canvasContainer.getBackground());
        assertSameArt(a, R.drawable.eraser_backdrop_icon_on, a.offsetButton.getDrawable());
        idle(300);
        assertEquals(color(a, R.color.color_primary), a.offsetLabel.getCurrentTextColor());
        a.offsetButton.performClick();
        assertSameArt(a, R.drawable.eraser_backdrop_off, a.canvasContainer.getBackground());
        assertSameArt(a, R.drawable.eraser_backdrop_icon_off, a.offsetButton.getDrawable());
    }

    /** Back shows the exit panel: Stay hides it, Leave finishes with no result. */
    @Test
    public void backShowsTheExitPanel() throws Exception {
        Eraser1 a = open(solid(), "", 0);
        // Back doesn't finish the screen; it only shows menuPanel.
        a.onBackPressed();
        assertEquals(View.VISIBLE, a.menuPanel.getVisibility());
        assertEquals("Stay", a.backButton.getText().toString());
        a.backButton.performClick();
        assertEquals(View.INVISIBLE, a.menuPanel.getVisibility());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        // applyButton is the Leave choice here; it finishes without setting a result, so the
        // result stays RESULT_CANCELED.
        a.applyButton.performClick();
        assertEquals(View.INVISIBLE, a.menuPanel.getVisibility());
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }

    /** The tips panel holds the native ad: it opens once the ad is in, closes by its button, and asks for internet offline. */
    @Test
    public void tipsPanelOpensOnceItsAdIsIn() throws Exception {
        // Building AppInitializer sets the static prefs; with consent on, the screen loads the
        // native ad into the skeletor frame.
        new AppInitializer(app);
        AppInitializer.prefs.edit().putBoolean("consent", true).commit();
        Eraser1 a = open(solid(), "", 0);
        FrameLayout ad = a.findViewById(R.id.skeletor);
        // The tips button only works after the ad has added a view to its frame, so the test polls
        // until it has.
        waitFor(() -> ad.getChildCount() > 0);
        a.tipButton.performClick();
        assertEquals(View.VISIBLE, a.bottomPanel.getVisibility());
        a.doneButton.performClick();
        assertEquals(View.INVISIBLE, a.bottomPanel.getVisibility());
        // Marks every network down, so the next tap shows a toast instead of opening the panel.
        for (NetworkInfo n : ((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(n).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        a.tipButton.performClick();
        assertEquals(View.INVISIBLE, a.bottomPanel.getVisibility());
        assertEquals("Please connect to internet", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Stores kind as the TempValue preference and suit as suit_position, which decide the suit
     * shown behind the picture. Then it starts the screen through resume and waits for the opening
     * undo step.
     */
    private Eraser1 open(Bitmap picture, String kind, int suit) throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("TempValue", kind).commit();
        File dir = new ContextWrapper(app).getDir("Men Wedding Dress", 0);
        write(picture, new File(dir, "temp_img_zoom.png"));
        Intent intent = new Intent(app, Eraser1.class).putExtra("imageToErase_uri", dir.getAbsolutePath()).putExtra("suit_position", suit);
        Eraser1 a = Robolectric.buildActivity(Eraser1.class, intent).setup().get();
        waitHistory(1);
        return a;
    }

    /**
     * A 100x100 picture of PIC with no transparent pixels, so any pixel reading 0 was erased.
     */
    private static Bitmap solid() {
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(PIC);
        return b;
    }

    /**
     * PNG is lossless, so the pixels read back from the file equal the ones written.
     */
    private static void write(Bitmap b, File f) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Decodes with flag 0, Base64.DEFAULT, which is how the history entries are read back as PNG
     * or other image bytes.
     */
    private static Bitmap decode(String s) {
        byte[] b = Base64.decode(s, 0);
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }

    /**
     * Waits for the background step to arrive, then asserts the exact count, so a stroke that adds
     * two steps fails here.
     */
    private static void waitHistory(int n) {
        waitFor(() -> EraserView.undoHistory.size() >= n);
        assertEquals(n, EraserView.undoHistory.size());
    }

    /** Draws the screen as a frame would (the view maps touches from the clip its last draw saw). */
    private static Bitmap frame(Activity a) {
        View d = a.getWindow().getDecorView();
        // Matches the decor view's size so the whole window is drawn, not only the eraser view.
        Bitmap b = Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888);
        d.draw(new Canvas(b));
        return b;
    }

    /**
     * One pointer with no meta state; down time and event time are the same, which the view
     * accepts for moves too.
     */
    private static MotionEvent event(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, action, x, y, 0);
    }

    /**
     * Sends a press, eight moves evenly spaced from start to end, and a release. Equal ends give a
     * tap that still sends moves.
     */
    private static void stroke(View v, float x0, float y0, float x1, float y1) {
        v.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x0, y0));
        for (int i = 1; i <= 8; i++) v.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 8, y0 + (y1 - y0) * i / 8));
        v.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x1, y1));
    }

    /**
     * Reads the colour resource as the code under test sets it, so colours compare exactly.
     */
    private static int color(Context c, int id) {
        return c.getResources().getColor(id);
    }

    /**
     * Compared with assertEquals, which matches PorterDuffColorFilter by colour and mode, so the
     * code must use SRC_ATOP too.
     */
    private static PorterDuffColorFilter filter(Context c, int id) {
        return new PorterDuffColorFilter(color(c, id), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Two drawables count as the same art when their pixel at (2, 2) matches the resource's; a
     * different resource may still match at that point.
     */
    private static void assertSameArt(Context c, int id, Drawable d) {
        int expected = BitmapFactory.decodeResource(c.getResources(), id).getPixel(2, 2);
        assertEquals(expected, ((BitmapDrawable) d).getBitmap().getPixel(2, 2));
    }
}
