/*
 * Tests three screens that show and share saved pictures: the share screen, My Images and the
 * gallery screen. MediaProvider, registered under MediaStore's media authority, keeps one SQLite
 * row per picture with its file under external storage. setUp points external storage at a
 * per-test TemporaryFolder and clears AppInitializer's preference fields. Tests save pictures
 * through the resolver and open screens with Robolectric controllers. They then click views and
 * check the started intents, toasts, dialogs, and the rows and files left behind.
 */
package com.lanvirel.menweddingdress;

import static com.lanvirel.menweddingdress.CropScreensTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import startup.AppInitializer;

/** Share screen (ShareImage2), My Images (MyImages) and the gallery screen (GalleryActivity). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareAndImagesTest {
    /**
     * Two opaque colours that tell saved pictures apart by a single pixel.
     */
    private static final int RED = 0xffcc2200, BLUE = 0xff1144dd;
    /**
     * A fresh root per test. External storage is redirected beneath it, so files saved in one test
     * are gone in the next.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;
    private ContentResolver resolver;

    /** The system's picture store as these screens and StickerTest's save use it: a row per picture, its file under
     * external storage; the last insert's values and row URI are kept. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static so tests can read the last insert without a handle on the provider instance. Each
         * insert overwrites it, and nothing resets it between tests.
         */
        static ContentValues row;
        static Uri inserted;
        /**
         * An in-memory database created in onCreate, so every provider instance starts with an
         * empty table.
         */
        private SQLiteDatabase db;

        @Override public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // Only these columns exist. A ContentValues key outside them makes db.insert fail and
            // return -1, which then ends the row URI.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT, relative_path TEXT, title TEXT)");
            return true;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            row = values;
            // Builds the file path from relative_path and _display_name under external storage,
            // for example Pictures/MenWeddingDress/MenWeddingDress7.png. Only the folders are
            // created here, and the file itself appears when openFile opens it for writing.
            File file = new File(Environment.getExternalStorageDirectory(), values.getAsString("relative_path") + "/" + values.getAsString("_display_name"));
            file.getParentFile().mkdirs();
            // Recording _data lets rows() match rows by path and lets path() find the file for
            // later opens and deletes.
            values.put("_data", file.getPath());
            // Appends the new row id to the URI that was passed in, so the first save returns that
            // URI ending in /1.
            return inserted = ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The URI is ignored: every query runs against the one images table.
            return db.query("images", projection, selection, args, null, null, order);
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            // Removes the file first, then the row whose _id is the URI's last segment, and
            // returns how many rows went (0 or 1).
            new File(path(uri)).delete();
            return db.delete("images", "_id = ?", new String[] {uri.getLastPathSegment()});
        }

        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // parseMode turns strings such as w into open flags; for w these include create and
            // truncate, so writing a new picture creates its file.
            return ParcelFileDescriptor.open(new File(path(uri)), ParcelFileDescriptor.parseMode(mode));
        }

        private String path(Uri uri) {
            try (Cursor c = db.query("images", new String[] {"_data"}, "_id = ?", new String[] {uri.getLastPathSegment()}, null, null, null)) {
                // An unknown id yields /missing. Opening it then throws FileNotFoundException, and
                // deleting it just returns false.
                return c.moveToFirst() ? c.getString(0) : "/missing";
            }
        }

        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Updates change nothing and report 0 rows.
         */
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        ShadowEnvironment.setExternalStorageDirectory(tmp.getRoot().toPath().resolve("storage/emulated/0"));
        // Registered under the media authority, so MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // reaches this provider through the app's resolver.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // a fresh process: no start-up has run yet
        AppInitializer.prefs = AppInitializer.preferences = null;
    }

    /** Saves a picture into Pictures/folder through MediaStore, as DeferredRunnable 2 does. */
    private Uri save(String folder, String name, int color) throws Exception {
        ContentValues values = new ContentValues();
        values.put("_display_name", name);
        values.put("mime_type", "image/png");
        values.put("relative_path", Environment.DIRECTORY_PICTURES + "/" + folder);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A 40 by 30 bitmap of one colour, compressed as PNG into the stream the provider's
        // openFile returns for the new row.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return uri;
    }

    private int colorOf(Uri uri) throws Exception {
        try (InputStream in = resolver.openInputStream(uri)) {
            // Reads the pixel at (5,5), the same spot shown() reads, so stored and displayed
            // colours can be compared directly.
            return BitmapFactory.decodeStream(in).getPixel(5, 5);
        }
    }

    private int rows(String pathPart) {
        // Counts rows whose _data contains pathPart anywhere. For example, All Frames/frame
        // matches both frame1.png and frame2.png.
        try (Cursor c = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {"_data"}, "_data LIKE ?", new String[] {"%" + pathPart + "%"}, null)) {
            return c.getCount();
        }
    }

    private static int shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(5, 5);
    }

    private static Intent stream(Intent intent, Uri expected) {
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        // Checks the send action and the stream URI, then returns the intent so callers can check
        // more.
        assertEquals(expected, intent.getParcelableExtra(Intent.EXTRA_STREAM));
        return intent;
    }

    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Unwraps the intent the chooser was asked to offer.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    // ---------------------------------------------------------------- ShareImage2

    /** The share screen as DeferredRunnable 2 opens it after a save, the app's start-up having run. */
    private ActivityController<ShareImage2> share(Uri saved) {
        // Constructing AppInitializer runs the app's start-up, which setUp undid by nulling its
        // static fields.
        new AppInitializer(app);
        Intent intent = new Intent(app, ShareImage2.class).putExtra("imageToShare-uri", saved.toString());
        // setup() takes the activity through create, start and resume, so the intro dialog and
        // buttons exist when it returns.
        return Robolectric.buildActivity(ShareImage2.class, intent).setup();
    }

    private void install(String pkg, String activity, IntentFilter filter) {
        ComponentName component = new ComponentName(pkg, activity);
        // Registering both the activity and its filter in the shadow package manager lets intent
        // resolution and package queries find the package.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    private void installApp(String pkg, String shareActivity) {
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        install(pkg, pkg + ".Main", main);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            send.addDataType("image/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // addDataType throws only for a malformed type, so this turns that case into a test
            // failure.
            throw new AssertionError(e);
        }
        install(pkg, shareActivity, send);
    }

    @Test
    public void facebookButtonSendsThePictureThroughTheChooser() throws Exception {
        Uri saved = save("MenWeddingDress", "MenWeddingDress7.png", RED);
        ShareImage2 screen = share(saved).get();
        screen.findViewById(R.id.facebookButton).performClick();
        Intent send = stream(chosen(shadowOf(screen).getNextStartedActivity()), saved);
        // With no target package installed, the facebookButton goes through the chooser with PNG
        // type, the store link as text and read permission granted on the URI.
        assertEquals("image/png", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.lanvirel.menweddingdress", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void whatsAppInstagramAndFacebookButtonsSendThePictureToTheirApps() throws Exception {
        Uri saved = save("MenWeddingDress", "MenWeddingDress7.png", RED);
        installApp("com.whatsapp", "com.whatsapp.ContactPicker");
        installApp("com.instagram.android", "com.instagram.share.ShareHandlerActivity");
        installApp("com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandler");
        ShareImage2 screen = share(saved).get();

        // With all three packages installed, each button sends straight to its package. The third
        // one names a component, and the middle one declares image/jpeg.
        screen.findViewById(R.id.btnShare).performClick();
        assertEquals("com.whatsapp", stream(shadowOf(screen).getNextStartedActivity(), saved).getPackage());
        screen.findViewById(R.id.instagramButton).performClick();
        Intent insta = stream(shadowOf(screen).getNextStartedActivity(), saved);
        assertEquals("com.instagram.android", insta.getPackage());
        assertEquals("image/jpeg", insta.getType());
        screen.findViewById(R.id.btnClose).performClick();
        Intent fb = stream(shadowOf(screen).getNextStartedActivity(), saved);
        assertEquals("com.facebook.composer.shareintent.ImplicitShareIntentHandler", fb.getComponent().getClassName());
        assertEquals("image/png", fb.getType());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareButtonsOfAppsNotInstalledShowToasts() throws Exception {
        // Makes startActivity throw when no installed activity matches, so each button falls back
        // to its toast and no start is recorded.
        shadowOf(app).checkActivities(true);
        ShareImage2 screen = share(save("MenWeddingDress", "MenWeddingDress8.png", RED)).get();
        screen.findViewById(R.id.btnShare).performClick();
        assertEquals("Whatsapp have not been installed, Please try later", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.instagramButton).performClick();
        assertEquals("Instagram not installed, please try later", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.btnClose).performClick();
        assertEquals("Facebook not installed, please try later", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void introDialogCloseKeepsItStartAndReviewEndItReviewOpensTheStorePage() throws Exception {
        Uri saved = save("MenWeddingDress", "MenWeddingDress9.png", RED);
        share(saved);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Closing with ibClose hides the dialog, and the next open shows it again.
        dialog.findViewById(R.id.ibClose).performClick();
        assertFalse(dialog.isShowing());

        share(saved);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tvStart).performClick();
        assertFalse(dialog.isShowing());
        share(saved);
        // No newer dialog was made on this open, so tvStart ended the intro for good.
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // Clearing the FirstTime preferences brings the intro back.
        app.getSharedPreferences("FirstTime", 0).edit().clear().commit();
        ShareImage2 screen = share(saved).get();
        dialog = ShadowDialog.getLatestDialog();
        // tvReview closes the dialog, opens the store page with ACTION_VIEW and also stops the
        // intro from coming back.
        dialog.findViewById(R.id.tvReview).performClick();
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.lanvirel.menweddingdress", store.getDataString());
        share(saved);
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void shareScreenEmptiesTheCacheWhenDestroyed() throws Exception {
        ActivityController<ShareImage2> controller = share(save("MenWeddingDress", "MenWeddingDress1.png", RED));
        File cached = new File(app.getCacheDir(), "piece.png");
        // An arbitrary file in the cache folder, which the share screen's destroy is expected to
        // remove with the rest of the cache.
        assertTrue(cached.createNewFile());
        controller.pause().stop().destroy();
        assertFalse(cached.exists());
    }

    // ---------------------------------------------------------------- MyImages

    /** My Images as the main screen's images button opens it. */
    private ActivityController<MyImages> myImages() {
        // Starts from the real main screen and builds My Images from the exact intent its images
        // button started.
        MainActivity main = StartTest.mainScreen(null).get();
        main.findViewById(R.id.images).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MyImages.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MyImages.class, intent).setup();
    }

    private static ImageView cell(GridView grid, int i) {
        // Child i exists only for cells the grid has laid out.
        return grid.getChildAt(i).findViewById(R.id.cell_image);
    }

    @Test
    public void myImagesListsTheSavedPictures() throws Exception {
        save("MenWeddingDress", "MenWeddingDress1.png", RED);
        // The picture in the Other folder is left out, while the two MenWeddingDress pictures
        // appear in save order, RED then BLUE.
        save("Other", "Other.png", 0xff00ff00);
        save("MenWeddingDress", "MenWeddingDress2.png", BLUE);
        MyImages screen = myImages().get();
        GridView grid = screen.findViewById(R.id.myImageGridView);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(RED, shown(cell(grid, 0)));
        assertEquals(BLUE, shown(cell(grid, 1)));
        assertEquals(View.GONE, screen.findViewById(R.id.emptyText).getVisibility());
        screen.findViewById(R.id.myImageBackBtn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void myImagesWithNoPicturesSaysSo() {
        MyImages screen = myImages().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyText).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.myImageGridView).getVisibility());
    }

    @Test
    public void tappingAPicturePreviewsItAndBackClosesThePreviewFirst() throws Exception {
        save("MenWeddingDress", "MenWeddingDress1.png", RED);
        save("MenWeddingDress", "MenWeddingDress2.png", BLUE);
        MyImages screen = myImages().get();
        GridView grid = screen.findViewById(R.id.myImageGridView);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(View.VISIBLE, screen.previewLayout.getVisibility());
        assertEquals(BLUE, shown(screen.findViewById(R.id.previewImage)));
        // The first back press closes the preview only, and the second one finishes the screen.
        screen.onBackPressed();
        assertEquals(View.INVISIBLE, screen.previewLayout.getVisibility());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deleteAsksThenDeletesThePreviewedPicture() throws Exception {
        Uri red = save("MenWeddingDress", "MenWeddingDress1.png", RED);
        save("MenWeddingDress", "MenWeddingDress2.png", BLUE);
        // The same path the provider built for this picture under the redirected storage.
        File redFile = new File(tmp.getRoot(), "storage/emulated/0/Pictures/MenWeddingDress/MenWeddingDress1.png");
        MyImages screen = myImages().get();
        GridView grid = screen.findViewById(R.id.myImageGridView);
        grid.performItemClick(grid.getChildAt(0), 0, 0);

        // shareMyImageBtn is the button that asks the delete question here.
        screen.findViewById(R.id.shareMyImageBtn).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to delete image ?", shadowOf(ask).getMessage().toString());
        // Declining closes the dialog and keeps the file.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertFalse(ask.isShowing());
        assertTrue(redFile.exists());

        screen.findViewById(R.id.shareMyImageBtn).performClick();
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting removes both the file and its row. After a further idle the grid reloads with
        // the blue picture alone, and the preview is closed.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertFalse(redFile.exists());
        assertEquals(0, rows("MenWeddingDress1.png"));
        idle(10);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(BLUE, shown(cell(grid, 0)));
        assertEquals(View.INVISIBLE, screen.previewLayout.getVisibility());
    }

    @Test
    public void shareSendsATemporaryCopyThatIsDeletedWhenTheScreenComesBack() throws Exception {
        save("MenWeddingDress", "MenWeddingDress1.png", RED);
        Uri blue = save("MenWeddingDress", "MenWeddingDress2.png", BLUE);
        ActivityController<MyImages> controller = myImages();
        MyImages screen = controller.get();
        GridView grid = screen.findViewById(R.id.myImageGridView);
        grid.performItemClick(grid.getChildAt(1), 1, 1);

        // deleteMyImageBtn is the button that starts the share here.
        screen.findViewById(R.id.deleteMyImageBtn).performClick();
        sharesACopyDeletedOnResume(controller, blue, "MenWeddingDress", "menweddingdress.png", "MenWeddingDress");
    }

    /** The chooser got a copy of the blue picture saved as Pictures/folder/temp, deleted when the screen comes back,
     * the folder's two saved pictures (named saved...) kept. */
    private void sharesACopyDeletedOnResume(ActivityController<?> controller, Uri blue, String folder, String temp,
            String saved) throws Exception {
        // The copy is a separate row and URI from the original but holds the same blue picture.
        Intent send = chosen(shadowOf(controller.get()).getNextStartedActivity());
        Uri copy = send.getParcelableExtra(Intent.EXTRA_STREAM);
        stream(send, copy);
        assertNotEquals(blue, copy);
        assertEquals(BLUE, colorOf(copy));
        // The copy is stored as Pictures/folder/temp under external storage.
        assertEquals(1, rows("/storage/emulated/0/Pictures/" + folder + "/" + temp));

        // A full pause, stop, restart, start and resume cycle, as when the user comes back from
        // the chooser.
        controller.pause().stop().restart().start().resume();
        assertEquals(0, rows(temp));
        // saved is a name prefix, so MenWeddingDress matches MenWeddingDress1 and
        // MenWeddingDress2, and frame matches frame1 and frame2.
        assertEquals(2, rows(folder + "/" + saved));
    }

    // ---------------------------------------------------------------- GalleryActivity

    /** The gallery screen as the system starts it from its manifest entry (no code starts it). */
    private ActivityController<GalleryActivity> gallery() {
        // An explicit intent with no extras, like a launch from the manifest.
        return Robolectric.buildActivity(GalleryActivity.class,
                new Intent().setClassName(app, GalleryActivity.class.getName())).setup();
    }

    @Test
    public void galleryListsPreviewsAndDeletesItsSavedPictures() throws Exception {
        save("All Frames", "frame1.png", RED);
        save("All Frames", "frame2.png", BLUE);
        GalleryActivity screen = gallery().get();
        // The grid is read only after idle(10), once the screen's posted work has run.
        idle(10);
        GridView grid = screen.findViewById(R.id.gridView);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(BLUE, shown(cell(grid, 1)));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.textViewMessage).getVisibility());

        // A tap on the cell's image opens popupLayout, and imageView3 shows the picture that was
        // tapped.
        cell(grid, 0).performClick();
        assertEquals(View.VISIBLE, screen.popupLayout.getVisibility());
        assertEquals(RED, shown(screen.findViewById(R.id.imageView3)));
        screen.findViewById(R.id.imageView1).performClick();
        // imageView1 shows the gallery_loading question, and cancel1 dismisses it without
        // deleting, leaving both rows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.gallery_loading).getVisibility());
        screen.findViewById(R.id.cancel1).performClick();
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.gallery_loading).getVisibility());
        assertEquals(2, rows("All Frames/frame"));

        screen.findViewById(R.id.imageView1).performClick();
        // imageView1 then cancel is the route that deletes: both the row and the file go.
        screen.findViewById(R.id.cancel).performClick();
        assertEquals(0, rows("frame1.png"));
        assertFalse(new File(tmp.getRoot(), "storage/emulated/0/Pictures/All Frames/frame1.png").exists());
        idle(10);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(BLUE, shown(cell(grid, 0)));
        assertEquals(View.INVISIBLE, screen.popupLayout.getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.gallery_loading).getVisibility());

        cell(grid, 0).performClick();
        // Back closes the popup first, and action_view finishes the screen.
        screen.onBackPressed();
        assertEquals(View.INVISIBLE, screen.popupLayout.getVisibility());
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.action_view).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void galleryShareSendsATemporaryCopyDeletedOnResume() throws Exception {
        save("All Frames", "frame1.png", RED);
        Uri blue = save("All Frames", "frame2.png", BLUE);
        ActivityController<GalleryActivity> controller = gallery();
        GalleryActivity screen = controller.get();
        idle(10);
        GridView grid = screen.findViewById(R.id.gridView);
        cell(grid, 1).performClick();
        // imageView2 shares the picture open in the popup.
        screen.findViewById(R.id.imageView2).performClick();
        sharesACopyDeletedOnResume(controller, blue, "All Frames", "allframestempfs.png", "frame");
    }

    @Test
    public void galleryShareOfAPictureGoneSinceTheListSaysSoAndSendsNothing() throws Exception {
        save("All Frames", "frame1.png", RED);
        ActivityController<GalleryActivity> controller = gallery();
        GalleryActivity screen = controller.get();
        idle(10);
        cell(screen.findViewById(R.id.gridView), 0).performClick();
        // Only the file is removed, so the row and the grid cell remain. The share then finds
        // nothing and shows a toast, starts no activity and writes no temporary copy.
        assertTrue(new File(tmp.getRoot(), "storage/emulated/0/Pictures/All Frames/frame1.png").delete());
        screen.findViewById(R.id.imageView2).performClick();
        assertEquals("Image is not found in gallery to share", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(0, rows("allframestempfs.png"));
    }
}
