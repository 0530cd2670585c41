/*
 * Lets the user take a photo with the camera or pick one from the gallery, then shows it in a crop
 * view sized to the screen minus a 50dp bottom strip. onCreate wires the camera, gallery, done,
 * rotate, flip and reset buttons to OptionClickListener with indexes 0 to 5, and starts ad loading
 * only when consent is stored and a network is connected. openCamera creates a temp JPEG, turns it
 * into a content URI through the FileProvider path strategy, and keeps that URI in picUri, which
 * survives activity recreation through the saved instance state. onActivityResult handles request
 * code 1888 (camera) by decoding and scaling directly, and request code 20 (gallery) by handing a
 * sized Glide request to PreviewTarget.
 */
package com.lanvirel.menweddingdress;

import com.google.android.gms.ads.AdRequest;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.ads.AdView;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.editor.BaseApp;
import app.editor.OptionClickListener;
import app.editor.PreviewTarget;

import ads.AdLoader;

import startup.AppInitializer;

import androidx.core.content.FileProvider.SimplePathStrategy;

import com.bumptech.glide.request.RequestOptions;

import app.tasks.DispatchRunnable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import state.AppOpenManager;
import com.bumptech.glide.util.Preconditions;

public class ChooseOption extends AppCompatActivity {

    public Button saveButton;
    public ProgressDialog loadingDialog;
    public ImageButton cameraButton;
    public ImageButton galleryButton;
    /**
     * Set by openCamera before the capture starts and read back in onActivityResult on API 20 and
     * above; it stays null when only Camera() or the gallery was used.
     */
    public Uri picUri = null;
    public Bitmap selectedBitmap;

    public RelativeLayout cropContainer;
    public CropImageView cropImageView;
    public AdView adView;
    public final android.os.Handler handler = new android.os.Handler();
    public final ChooseOption self = this;

    public Button rotateButton;
    public Button flipButton;
    public Button resetButton;
    /**
     * Read once when the activity is constructed; it picks which branch of the camera result
     * handling runs.
     */
    public final int sdkVersion = android.os.Build.VERSION.SDK_INT;
    public com.google.android.gms.ads.AdLoader adLoader;

    public AppInitializer consentManager;


    /**
     * Deletes depth-first, so each directory is emptied before its own delete. It returns false at
     * the first child that cannot be removed and leaves the remaining entries in place. It also
     * returns false for null or for a path that is neither a file nor a directory. For example,
     * with dir/a.jpg and dir/sub/b.jpg it deletes b.jpg, then sub, then a.jpg, then dir, stopping
     * at whichever step fails.
     */
    public static boolean deleteRecursive(
            File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(fileOrDirectory, children[i]));
                if (!success) {
                    return false;
                }
            }
            return fileOrDirectory.delete();
        } else if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        } else {
            return false;
        }
    }

    /**
     * Branches on the request code: 1888 for the camera and 20 for the gallery. Any other code, or
     * a result other than RESULT_OK, does nothing beyond the superclass call.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1888 && resultCode == Activity.RESULT_OK) {
            try {
                // On API 19 and lower the image comes from the result intent's data URI. On newer
                // levels it comes from picUri, the EXTRA_OUTPUT file. In both cases, when there is
                // no URI, the thumbnail bitmap in the "data" extra is used.
                if (sdkVersion <= 19) {
                    Uri uri = data.getData();
                    InputStream inputStream = null;
                    if (uri != null) {
                        try {
                            inputStream = getContentResolver().openInputStream(uri);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        // If opening the stream failed, the stream is null and decodeStream
                        // returns null. scaleBitmap then throws, and the outer catch shows
                        // "Incompatible image".
                        selectedBitmap = BitmapFactory.decodeStream(inputStream); // Where Data Is bitmap
                        if (inputStream != null) inputStream.close();
                    } else {
                        selectedBitmap = (Bitmap) data.getExtras().get("data");
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    }
                } else if (sdkVersion >= 20) {


                    if (requestCode == 1888 && resultCode == Activity.RESULT_OK) {


                        if (picUri != null) {
                            Uri uri = picUri;
                            InputStream inputStream = null;
                            try {
                                inputStream = getContentResolver().openInputStream(uri);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            selectedBitmap = BitmapFactory.decodeStream(inputStream); // Where Data Is bitmap
                            if (inputStream != null) inputStream.close();
                        } else {
                            selectedBitmap = (Bitmap) data.getExtras().get("data");
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                        }
                    }


                }

                // Fits the image into the full screen width and the height less 50dp. For example,
                // 1080x1920 pixels at density 3 gives a 1080x1770 box.
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                int screenWidth = displayMetrics.widthPixels;
                int screenHeight = displayMetrics.heightPixels;
                screenHeight = screenHeight - (int) (50 * getResources().getDisplayMetrics().density);
                selectedBitmap = scaleBitmap(selectedBitmap, screenWidth, screenHeight);

                // Rejects a null result and images 10 pixels or smaller on either side, so the
                // crop view never receives a degenerate bitmap.
                if (selectedBitmap != null && selectedBitmap.getWidth() > 10 && selectedBitmap.getHeight() > 10) {
                    cropContainer.setVisibility(View.VISIBLE);
                    // Gives the crop view the exact scaled bitmap size, so the view matches the
                    // image it shows.
                    cropImageView.getLayoutParams().width = selectedBitmap.getWidth();
                    cropImageView.getLayoutParams().height = selectedBitmap.getHeight();
                    System.out.println("###################" + selectedBitmap.getWidth() + " ### " + selectedBitmap.getHeight());
                    cropImageView.setImageBitmap(selectedBitmap);

                    cropImageView.f(5, 5);
                    // Lets the crop rectangle take any width-to-height ratio.
                    cropImageView.setFixedAspectRatio(false);
                    saveButton.setTextColor(getResources().getColor(R.color.tint_pressed));
                } else
                    Toast.makeText(this, "Incompatible image", Toast.LENGTH_SHORT).show();


            } catch (Exception e) {
                // Catches every failure from decoding through display, including a missing "data"
                // extra, and reports it with the same toast as the size check.
                Toast.makeText(this, "Incompatible image", Toast.LENGTH_SHORT).show();
                System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! !! ee" + e.getMessage());
            }
        } else if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            // The progress dialog is shown before an asynchronous load and is not dismissed
            // anywhere in this method.
            loadingDialog = ProgressDialog.show(this, "Please wait", "Loading");

            Uri selectedFileUri = data.getData();
            System.out.println("%%%%%%%%%%%%sdddfsdfsfds 1: " + selectedFileUri.toString());

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;

            // Density scale factor, used to turn the 50dp strip into pixels, as on the camera
            // path.
            float densityDpi = displayMetrics.density;

            // Load the picked image as a bitmap scaled to fit the screen above the bottom bar
            ChooseOption option = self;
            // self is always this activity, so this check does not fail here.
            Preconditions.checkNotNull(option,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            // Takes the Glide request manager bound to this activity, so the load follows the
            // activity's lifecycle.
            RequestManager requestManager = Glide.get(option).getRequestManagerRetriever().get(option);
            // Builds a request that decodes to a Bitmap rather than a Drawable.
            RequestBuilder bitmapRequest = new RequestBuilder(requestManager.glide, requestManager, Bitmap.class, requestManager.context).apply(RequestManager.DECODE_TYPE_BITMAP);
            RequestBuilder uriRequest = bitmapRequest.load(selectedFileUri);
            // URIs with the android.resource scheme go through applyResourceThemeAndSignature;
            // other schemes use the plain load.
            RequestBuilder sizedRequest = ("android.resource".equals(selectedFileUri.getScheme()) ? bitmapRequest.applyResourceThemeAndSignature(uriRequest) : uriRequest)
                    .apply(new RequestOptions().override(screenWidth, (int) (screenHeight - densityDpi * 50.0F)));
            // PreviewTarget receives the bitmap together with this activity and the picked URI.
            sizedRequest.into(new PreviewTarget(this, selectedFileUri), sizedRequest);


        }


    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_option);


        // An empty VmPolicy turns off every VM-level StrictMode check for the process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // A null shared preference means AppInitializer has not run yet. The else branch creates
        // one, and no ads are requested on that pass.
        SharedPreferences pref = AppInitializer.preferences;

        if (pref != null) {


            // Ads are requested only when the stored consent flag is true and some network reports
            // CONNECTED.
            if (pref.getBoolean("consent", false) && isNetworkAvailable()) {

                // Raised here and by onRestart, and cleared again by onBackPressed.
                AppOpenManager.skipAppOpenAd = true;
                Executor executor = Executors.newSingleThreadExecutor();

                // execute the runnable
                executor.execute(new DispatchRunnable(this, 15, executor));


                adView = ((AdView) findViewById((int) R.id.adView_main));

                adView.loadAd(new AdRequest.Builder().build());
                // The one-argument AdLoader is created only while BaseApp.adManager is null.
                if (BaseApp.adManager == null) {
                    new AdLoader(this);
                }
                // Each onCreate requests at most one of the three ads, checked in the order
                // imageEditAd, eraserAd, shareAd. The first two use mode 2 and the last uses mode
                // 0. For example, with imageEditAd loaded and eraserAd missing, only new
                // AdLoader(this, 2) runs.
                if (AdLoader.imageEditAd == null) {
                    new AdLoader(this, 2);
                } else if (AdLoader.eraserAd == null) {
                    new AdLoader(this, 2);
                } else if (AdLoader.shareAd == null) {
                    new AdLoader(this, 0);
                }
            }

        } else {

            new AppInitializer((Context) this);
        }

        cameraButton = (ImageButton) findViewById(R.id.button_camera);
        galleryButton = (ImageButton) findViewById(R.id.button_gallery);
        saveButton = (Button) findViewById(R.id.button_photo_done);
        rotateButton = (Button) findViewById(R.id.button_rotate);
        flipButton = (Button) findViewById(R.id.button_flip);
        resetButton = (Button) findViewById(R.id.button_reset);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        float densityDpi = getResources().getDisplayMetrics().density;

        // A single Animation instance drives both buttons, so they fade in together.
        Animation fade_anim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        cameraButton.startAnimation(fade_anim);
        galleryButton.startAnimation(fade_anim);

        // The index passed to OptionClickListener selects the action: 0 camera, 1 gallery, 2 done,
        // 3 rotate, 4 flip, 5 reset.
        cameraButton.setOnClickListener(new OptionClickListener(this, 0));
        galleryButton.setOnClickListener(new OptionClickListener(this, 1));

        cropContainer = (RelativeLayout) findViewById(R.id.crop_container);
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        // The crop area stays hidden until onActivityResult shows a valid image, and Back hides it
        // again.
        cropContainer.setVisibility(View.INVISIBLE);

        saveButton.setTextColor(getResources().getColor(R.color.tint_pressed));

        findViewById(R.id.button_photo_done).setOnClickListener(new OptionClickListener(this, 2));
        findViewById(R.id.button_rotate).setOnClickListener(new OptionClickListener(this, 3));
        findViewById(R.id.button_flip).setOnClickListener(new OptionClickListener(this, 4));
        findViewById(R.id.button_reset).setOnClickListener(new OptionClickListener(this, 5));
    }

    /**
     * Chooses the shared external "Men Wedding Dress/temp" folder on API 24 and lower, and the
     * app-specific external files "temp" folder otherwise. It deletes only the direct children and
     * then the folder. A nested non-empty folder makes those deletes fail silently, because their
     * results are ignored and exceptions are swallowed. An empty folder is left in place, because
     * the length check skips deletion.
     */
    public final void clearTempFiles() {
        File tempDirectory;

        if (android.os.Build.VERSION.SDK_INT <= 24) {
            tempDirectory = new File(Environment.getExternalStorageDirectory() + "/Men Wedding Dress/temp");

        } else {
            tempDirectory = new File(getExternalFilesDir(null).getAbsolutePath() + "/temp");

        }


        if (tempDirectory.isDirectory()) {
            String[] children = tempDirectory.list();
            try {
                if (children.length != 0) {
                    for (String aChildren : children) {
                        File temp = new File(tempDirectory, aChildren);
                        boolean isDeleted = temp.delete();
                    }
                    tempDirectory.delete();
                }
            } catch (Exception e) {
            }


        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Raised when the activity comes back, for example from the camera or the gallery.
        // AppInitializer is retried only if it never ran and a network is now connected.
        AppOpenManager.skipAppOpenAd = true;
        if (isNetworkAvailable() && AppInitializer.preferences == null)
            new AppInitializer((Context) this);
    }

    /**
     * Does nothing unless some app can handle ACTION_IMAGE_CAPTURE. An IOException from
     * createImageFile leaves photoFile null and also ends the call without launching anything.
     */
    public void openCamera(View view) {
        File photoFile = null;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            Map.Entry mostSpecific = null;
            try {
                photoFile = this.createImageFile();
                System.out.println("#### photoFile " + photoFile);
            } catch (IOException ex) {
                // Error occurred while creating the File

            }
            // Continue only if the File was successfully created
            if (photoFile != null) {


                // The authority must match the FileProvider declared for the app, or no path
                // strategy is found.
                SimplePathStrategy paths = FileProvider.getPathStrategy(this,
                        "com.lanvirel.menweddingdress.fileprovider");
                String canonicalPath;
                try {
                    // The canonical path resolves symlinks, so the prefix comparison against the
                    // configured root paths below is meaningful.
                    canonicalPath = photoFile.getCanonicalPath();
                } catch (IOException e) {
                    throw new IllegalArgumentException("Failed to resolve canonical path for " + photoFile);
                }
                // Pick the configured root with the longest path that contains the file
                for (Map.Entry root : (Set<Map.Entry>) paths.roots.entrySet()) {
                    String rootPath = ((File) root.getValue()).getPath();
                    // This is a plain string prefix test, not a directory-boundary check.
                    if (canonicalPath.startsWith(rootPath)
                            && (mostSpecific == null || rootPath.length() > ((File) mostSpecific.getValue()).getPath().length())) {
                        mostSpecific = root;
                    }
                }
                if (mostSpecific == null) {
                    throw new IllegalArgumentException("Failed to find configured root that contains " + canonicalPath);
                }
                String rootPath = ((File) mostSpecific.getValue()).getPath();
                boolean endsWithSlash = rootPath.endsWith("/");
                int rootLength = rootPath.length();
                // Drops the root and its separating slash. For example, root /a/files/Pictures and
                // file /a/files/Pictures/JPEG_x.jpg give JPEG_x.jpg.
                String relativePath = canonicalPath.substring(!endsWithSlash ? rootLength + 1 : rootLength);
                // The root name is fully encoded and the relative path keeps its slashes, so root
                // name "my_images" yields "my_images/JPEG_x.jpg".
                String encodedPath = Uri.encode((String) mostSpecific.getKey()) + "/" + Uri.encode(relativePath, "/");

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        picUri = new Uri.Builder().scheme("content").authority(paths.authority).encodedPath(encodedPath).build());
                // 1888 is the request code that onActivityResult treats as a camera result.
                startActivityForResult(takePictureIntent, 1888);
            }
        }


    }

    /**
     * Creates an empty file named JPEG_ plus the yyyyMMdd_HHmmss timestamp and an underscore,
     * followed by the unique string createTempFile inserts and ".jpg". The file lives in the app's
     * external Pictures directory, which the FileProvider roots in openCamera must contain.
     */
    public final File createImageFile() throws IOException {


        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // Save a file: path for use with ACTION_VIEW intents
        String mCurrentPhotoPath = image.getAbsolutePath();
        System.out.println("@@@@@@@@@@ camerafile" + mCurrentPhotoPath);

        return image;
    }

    /**
     * Returns true as soon as any network reports CONNECTED. It returns false when the
     * connectivity service or the network list is missing.
     */
    public final boolean isNetworkAvailable() {
        boolean available = false;
        /** Getting the system's connectivity service */
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        /** Getting all network interfaces to check their status */
        android.net.NetworkInfo[] info = null;
        if (connectivityManager != null)
            info = connectivityManager.getAllNetworkInfo();

        if (info != null) {
            for (int i = 0; i < info.length; i++) {

                if (info[i].getState() == android.net.NetworkInfo.State.CONNECTED) {
                    available = true;
                    break;
                }
            }
        }

        return available;
    }


    /**
     * Fits the bitmap inside width x height while keeping its aspect ratio, using the smaller of
     * the two ratios. For example, 4000x3000 into 1080x1770 gives ratios 0.27 and 0.59, so 0.27
     * and a 1080x810 result. A 500x500 image scales up to 1080x1080. When the size already matches
     * exactly, the target size is used as is, and the final sizes are truncated to int.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        int difWidth = bitmap.getWidth();
        int difHeight = bitmap.getHeight();
        float ratio;
        float finalWidht = width;
        float finalHeight = height;
        if (difHeight != height || difWidth != width) {
            ratio = (float) width / difWidth;
            float tmpRatio = (float) height / difHeight;
            if (!(ratio < tmpRatio)) {
                ratio = tmpRatio;
            }
            finalHeight = difHeight * ratio;
            finalWidht = difWidth * ratio;
        }

        return Bitmap.createScaledBitmap(bitmap, (int) finalWidht, (int) finalHeight, true);

    }

    /**
     * Launches the capture without EXTRA_OUTPUT and uses the same request code as openCamera. On
     * API 20 and above, a picUri still set from an earlier openCamera call is read instead of the
     * returned "data" thumbnail.
     */
    public void Camera(View view) {
        //use standard intent to capture an image
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(captureIntent, 1888);

    }

    @Override
    public final void onBackPressed() {

        // Cleared on every Back press. The first press with the crop area visible only hides it,
        // and the next one leaves the activity.
        AppOpenManager.skipAppOpenAd = false;
        if (cropContainer.getVisibility() == View.VISIBLE)
            cropContainer.setVisibility(View.INVISIBLE);
        else super.onBackPressed();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the capture URI, so a camera result that arrives after the activity was
        // recreated can still be read.
        picUri = (Uri) savedInstanceState.getParcelable("picUri");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the capture URI for onRestoreInstanceState.
        outState.putParcelable("picUri", picUri);
    }

    public void openGallery(View view) {

        // Picks from external image content, and request code 20 routes the result to the Glide
        // load in onActivityResult.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, 20);


    }


}
