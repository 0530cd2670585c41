/*
 * Robolectric tests for ChooseOption, each started with the intent that MainActivity's get_started
 * click actually produced. A picture reaches the screen in one of two ways. As a camera app would
 * send it, it is written through the EXTRA_OUTPUT URI and answered with RESULT_OK; from the
 * gallery, it comes as a content URI whose bytes are registered with the content resolver. The
 * crop window is then checked through CropImageView.getCroppedImage: its size against fitted, and
 * its content by sampling the middle of each colour stripe drawn by stripes.
 */
package com.lanvirel.menweddingdress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** ChooseOption as MainActivity's get_started opens it: camera, gallery, the crop window's buttons, next, Back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChooseOptionTest {
    /**
     * Order matters: stripes picks a colour by index x * 4 / w, and assertStripes looks colours up
     * by index.
     */
    private static final int[] STRIPES = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
    /**
     * Set by open and kept so a test can recreate the screen through it.
     */
    private ActivityController<ChooseOption> controller;

    /** MainActivity's get_started click, then ChooseOption launched with the intent it started. */
    private ChooseOption open() {
        MainActivity main = StartTest.mainScreen(null).get();
        main.findViewById(R.id.get_started).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ChooseOption.class.getName(), intent.getComponent().getClassName());
        while (shadowOf(main).getNextStartedActivityForResult() != null) ; // starts are logged there too, as -1
        // The screen gets the very intent MainActivity started, extras and flags included.
        controller = Robolectric.buildActivity(ChooseOption.class, intent).setup();
        return controller.get();
    }

    /** Four vertical stripes, red, green, blue, yellow, left to right. */
    private static Bitmap stripes(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // For w = 200, x * 4 / w gives 0 for columns 0 to 49 and 3 for 150 to 199, so each stripe
        // is 50 columns wide.
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) b.setPixel(x, y, STRIPES[x * 4 / w]);
        return b;
    }

    private static byte[] png(Bitmap b) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so decoded pixels equal the stripe colours; the quality argument does
        // not affect PNG.
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The size w x h fitted into the screen less 50 dp, as the code fits it. */
    private static int[] fitted(Activity a, int w, int h) {
        DisplayMetrics dm = a.getResources().getDisplayMetrics();
        // The scale is the smaller of the width ratio and the height ratio, the height being the
        // screen less 50 dp in pixels; both sides are truncated. On a 320x470 screen at density 1,
        // 200x100 gives min(1.6, 4.2) = 1.6 and so 320x160.
        float r = Math.min((float) dm.widthPixels / w, (float) (dm.heightPixels - (int) (50 * dm.density)) / h);
        return new int[]{(int) (w * r), (int) (h * r)};
    }

    private static void idle() {
        // Moves the main looper's clock one second on and runs whatever falls due, with no real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the camera button with a camera app installed; returns the capture intent it started for 1888. */
    private static Intent tapCamera(ChooseOption a) {
        // Registers an activity for ACTION_IMAGE_CAPTURE; without it the camera button starts
        // nothing, as the refusal test checks.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Capture";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        a.findViewById(R.id.button_camera).performClick();
        IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // 1888 is the request code the screen's camera result is matched on.
        assertEquals(1888, started.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        return started.intent;
    }

    /** What the camera app does: writes the picture through EXTRA_OUTPUT and returns RESULT_OK without data. */
    private static void shoot(ChooseOption a, Intent capture, Bitmap picture) throws Exception {
        // The screen created this URI and its file; with no picture the file is left as created,
        // which is the unreadable case.
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (picture != null) {
            try (OutputStream stream = a.getContentResolver().openOutputStream(out)) {
                stream.write(png(picture));
            }
        }
        // receiveResult hands the result to onActivityResult with the request code the intent was
        // started with; data is null, as for a capture written to EXTRA_OUTPUT.
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);
        idle();
    }

    /** The gallery: ACTION_PICK for 20 answered with a media URI whose bytes are given. */
    private static void pick(ChooseOption a, byte[] bytes) {
        a.findViewById(R.id.button_gallery).performClick();
        IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(20, started.requestCode);
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, started.intent.getData());
        // Any media URI will do; the supplier gives a new stream over the same bytes each time the
        // screen opens it.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(a.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(bytes));
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
    }

    private static void back(Activity a) {
        // Both halves of the key press are sent, since Back is acted on when the key comes up.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static Bitmap crop(ChooseOption a) {
        // Cuts the bitmap under the current crop window, at the size the view shows it.
        return ((CropImageView) a.findViewById(R.id.cropImageView)).getCroppedImage();
    }

    /** Checks that b is w x h and shows the stripes from..to-1 side by side, in equal widths. */
    private static void assertStripes(Bitmap b, int w, int h, int from, int to) {
        assertEquals(w, b.getWidth());
        assertEquals(h, b.getHeight());
        int n = to - from;
        for (int s = 0; s < n; s++) {
            // The middle column of stripe s among n equal ones: for w = 160 and n = 2 the samples
            // fall at x = 40 and x = 120, on the middle row.
            int x = (2 * s + 1) * w / (2 * n);
            assertEquals("stripe " + s, STRIPES[from + s], b.getPixel(x, h / 2));
        }
    }

    @Test
    public void cameraPhotoShownInCropWindowEvenAfterRecreation() throws Exception {
        ChooseOption a = open();
        // The crop window stays hidden until a picture arrives.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.crop_container).getVisibility());
        Intent capture = tapCamera(a);
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes through the app's FileProvider URI, whose last segment names a JPEG_
        // file that already exists in the external pictures folder before the shot.
        assertEquals("content", out.getScheme());
        assertEquals("com.lanvirel.menweddingdress.fileprovider", out.getAuthority());
        File file = new File(a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        assertTrue(file.getName().startsWith("JPEG_") && file.exists());

        // The result is delivered to the recreated instance, so the screen must still know where
        // the camera wrote after recreation.
        controller.recreate();
        ChooseOption b = controller.get();
        shoot(b, capture, stripes(200, 100));

        int[] size = fitted(b, 200, 100);
        assertEquals(View.VISIBLE, b.findViewById(R.id.crop_container).getVisibility());
        View crop = b.findViewById(R.id.cropImageView);
        // The crop view's layout is set to the fitted size, and the whole picture, all four
        // stripes, sits in the window.
        assertEquals(size[0], crop.getLayoutParams().width);
        assertEquals(size[1], crop.getLayoutParams().height);
        assertStripes(crop(b), size[0], size[1], 0, 4);
        // The file on disk keeps the camera's full 200-pixel width.
        assertEquals(200, BitmapFactory.decodeFile(file.getPath()).getWidth());
    }

    @Test
    public void cameraTooSmallOrUnreadablePictureIsRefused() throws Exception {
        ChooseOption a = open();
        a.findViewById(R.id.button_camera).performClick();
        // With no camera app registered the click starts nothing; a cancelled capture shows no
        // toast.
        assertNull("no camera app: nothing starts", shadowOf(a).getNextStartedActivityForResult());
        shadowOf(a).receiveResult(tapCamera(a), Activity.RESULT_CANCELED, null);
        assertNull(ShadowToast.getLatestToast());

        // A 4000x40 picture is refused with a toast, and the window stays hidden.
        shoot(a, tapCamera(a), stripes(4000, 40));
        assertEquals("Incompatible image", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.crop_container).getVisibility());

        // reset clears the earlier toast, so the same text must now come from the empty file.
        ShadowToast.reset();
        shoot(a, tapCamera(a), null);
        assertEquals("Incompatible image", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.crop_container).getVisibility());
    }

    @Test
    public void galleryPictureShownInCropWindowAndLoadingClosed() {
        ChooseOption a = open();
        // The loading dialog shown for the pick is closed once the picture is in the window.
        pick(a, png(stripes(200, 100)));
        int[] size = fitted(a, 200, 100);
        assertEquals(View.VISIBLE, a.findViewById(R.id.crop_container).getVisibility());
        assertStripes(crop(a), size[0], size[1], 0, 4);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void galleryFailureClearsCacheAndClosesLoading() throws Exception {
        ChooseOption a = open();
        File cached = new File(a.getCacheDir(), "old.tmp");
        assertTrue(cached.createNewFile());
        // Three bytes that no decoder reads: the dialog still exists but is closed, the file in
        // the cache folder is deleted and the window stays hidden.
        pick(a, new byte[]{1, 2, 3});
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading);
        assertFalse(loading.isShowing());
        assertFalse(cached.exists());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.crop_container).getVisibility());
    }

    @Test
    public void ratioButtonsSwitchBetweenFreeAndSquareWindow() {
        ChooseOption a = open();
        pick(a, png(stripes(200, 100)));
        int[] size = fitted(a, 200, 100);
        // button_rotate fixes a centred square window as high as the picture; for 320x160 it spans
        // x 80 to 239, exactly the green and blue stripes. button_photo_done frees it back to the
        // whole picture.
        a.findViewById(R.id.button_rotate).performClick();
        assertStripes(crop(a), size[1], size[1], 1, 3);
        a.findViewById(R.id.button_photo_done).performClick();
        assertStripes(crop(a), size[0], size[1], 0, 4);
    }

    @Test
    public void flipTurnsThePictureInTheWindow() {
        ChooseOption a = open();
        pick(a, png(stripes(200, 100)));
        int[] size = fitted(a, 200, 100);
        // The turn is not applied at once: right after the click the crop keeps its width, and
        // after a second of looper time width and height are swapped.
        a.findViewById(R.id.button_flip).performClick();
        assertEquals(size[0], crop(a).getWidth());
        idle();
        Bitmap turned = crop(a);
        assertEquals(size[1], turned.getWidth());
        assertEquals(size[0], turned.getHeight());
        // The left (red) stripe ends at the top and the right (yellow) at the bottom; rows 2 and
        // size[0] - 3 keep the samples off the edges.
        assertEquals(Color.RED, turned.getPixel(size[1] / 2, 2));
        assertEquals(Color.YELLOW, turned.getPixel(size[1] / 2, size[0] - 3));
    }

    @Test
    public void nextSavesTheCropAndOpensHandCrop() {
        ChooseOption a = open();
        pick(a, png(stripes(200, 100)));
        int[] size = fitted(a, 200, 100);
        // Square window, then button_reset, which does the next step behind a processing dialog.
        a.findViewById(R.id.button_rotate).performClick();
        a.findViewById(R.id.button_reset).performClick();
        Dialog processing = ShadowDialog.getLatestDialog();
        assertTrue(processing.isShowing());
        idle();

        // The square cut is saved as temp_img.png in the private folder, and HandCropActivity is
        // started on that folder's path with REORDER_TO_FRONT set.
        File dir = a.getDir("Men Wedding Dress", 0);
        Bitmap saved = BitmapFactory.decodeFile(new File(dir, "temp_img.png").getPath());
        assertStripes(saved, size[1], size[1], 1, 3);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(new ComponentName(a, HandCropActivity.class), next.getComponent());
        assertEquals(dir.getAbsolutePath(), next.getStringExtra("image_Uri"));
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        assertFalse(processing.isShowing());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.crop_container).getVisibility());

        // The started screen opens without finishing and loads the saved cut: its picture holds
        // only the middle two stripes, at whatever size it scales to.
        HandCropActivity hand = Robolectric.buildActivity(HandCropActivity.class, next).setup().get();
        assertFalse(hand.isFinishing());
        Bitmap shown = hand.sourceBitmap;
        assertStripes(shown, shown.getWidth(), shown.getHeight(), 1, 3);
    }

    @Test
    public void backClosesTheCropWindowFirstThenTheScreen() {
        ChooseOption a = open();
        pick(a, png(stripes(200, 100)));
        // The first Back hides the open crop window and keeps the screen; only the second finishes
        // it.
        back(a);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.crop_container).getVisibility());
        assertFalse(a.isFinishing());
        back(a);
        assertTrue(a.isFinishing());
    }
}
