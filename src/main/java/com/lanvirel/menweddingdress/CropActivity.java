/*
 * Loads the image file temp_img.png from the directory named by the crop_image_Uri intent extra,
 * scales it to fit the screen less fixed margins, and places it in a CropView inside
 * relativeLayoutImage. When a stored consent flag is true and a network is connected, onCreate
 * also fills the my_template container with the native ad held in BaseApp.adManager, or constructs
 * an AdLoader if none is held. Each button gets its own CropClickListener, told apart only by an
 * index from 0 to 7. onResume starts an OrientationTask timer that onPause cancels, and onStop and
 * onDestroy delete the cache directory; onDestroy also recycles the held bitmaps.
 */
package com.lanvirel.menweddingdress;

import com.google.android.gms.ads.nativead.NativeAd;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import base.Startup;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.wc;
import com.google.android.gms.internal.ads.xc;

import startup.AppInitializer;

import app.editor.BaseApp;
import app.editor.CropClickListener;
import app.editor.CropRunnable;
import app.editor.CropView;
import app.editor.OrientationTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Timer;

import ads.AdLoader;

public class CropActivity extends AppCompatActivity {
   public RelativeLayout relativeCropScreen;
   /**
    * The decoded image after the fit-to-screen scaling in onCreate; resetCropView and the
    * container sizing read its pixel size, and onDestroy recycles it and sets it to null.
    */
   public Bitmap src;
   public String manufacturer;
   /**
    * Replaced on every onResume and cancelled on every onPause; between those two calls it runs an
    * OrientationTask every 300 ms.
    */
   public Timer orientationTimer;
   public RelativeLayout relativeLayoutImage;
   /**
    * The CropView currently shown inside relativeLayoutImage; onCreate and resetCropView each
    * build a new one over src.
    */
   public CropView cropOrignialView;
   public ImageButton rotatecrop;
   public ImageButton saveButton;
   public ImageButton shareButton;
   public TextView txtHeading;
   public TextView textViewTitle;
   public int screenWidth;
   public int screenHeight;
   public ImageView previewImage;
   public ProgressDialog progressDialog;
   public RelativeLayout screenshotLayout;
   public ImageView overlayImage;
   public RelativeLayout overlayLayout;
   public RelativeLayout rel_onclick;
   public Button applyButton;
   public Button cancelButton;
   public ImageView bannerImage;
   public TextView loadingText;
   public ProgressBar loadingBar;
   public RelativeLayout backLayout;
   public Button zoomCrop;
   public Button rotatePicture;
   public Animation ShadowAnimation;
   /**
    * Set by captureScreenshot from screenshotLayout's drawing cache; in this class only its width
    * and height are read, to size screenshotBitmap.
    */
   public Bitmap cacheBitmap;
   public SharedPreferences prefs;
   public int view_counter;
   public LinearLayout linearLayoutTitleBar;
   public final Handler handler = new Handler();
   public final int delayMs;
   public final Handler timerHandler;
   public Bitmap tempBitmap1;
   public Bitmap tempBitmap2;
   public Bitmap screenshotBitmap;
   public boolean isCropping;
   public final CropRunnable cropRunnable;

   /**
    * The CropRunnable and the Startup object receive this activity before onCreate has run, so no
    * content view or view fields exist yet when they are built.
    */
   public CropActivity() {
      this.delayMs = 2200;
      this.timerHandler = new Handler();
      this.tempBitmap1 = null;
      this.tempBitmap2 = null;
      this.screenshotBitmap = null;
      this.isCropping = false;
      this.cropRunnable = new CropRunnable(this, 2);
      new Startup(3, this);
   }

   /**
    * Discards the current CropView and builds a new one over src, with the same container sizing
    * that ends onCreate. src must be non-null, so this only works after onCreate has loaded an
    * image and before onDestroy clears it.
    */
   public final void resetCropView() {
      this.relativeLayoutImage.removeAllViews();
      this.previewImage.setImageBitmap(null);
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.relativeLayoutImage.getLayoutParams();
      // The container takes the bitmap's exact pixel size; a 960×480 bitmap gives a 960×480
      // container.
      layoutParams.height = this.src.getHeight();
      layoutParams.width = this.src.getWidth();
      this.relativeLayoutImage.setLayoutParams(layoutParams);
      this.cropOrignialView = new CropView(this, this.src, this.overlayImage, this.overlayLayout);
      this.relativeLayoutImage.addView(this.cropOrignialView);
   }

   /**
    * Deletes depth-first, clearing a directory's children before the directory, because
    * File.delete fails on a non-empty directory. It returns false at the first child that cannot
    * be deleted and leaves the rest in place. A null file, or a path that is neither a file nor a
    * directory, also returns false.
    */
   public final boolean deleteRecursive(File file) {
      if(file != null && file.isDirectory()) {
         String[] children = file.list();

         for(int i = 0; i < children.length; ++i) {
            if(!this.deleteRecursive(new File(file, children[i]))) {
               return false;
            }
         }

         return file.delete();
      } else {
         return file != null && file.isFile()? file.delete() : false;
      }
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.activity_crop);
      // The ad path runs only when AppInitializer's shared preferences exist; if they are null, a
      // new AppInitializer is constructed instead and no ad is shown during this onCreate.
      SharedPreferences consentPrefs = AppInitializer.preferences;
      boolean online = false;
      if(consentPrefs != null) {
         // Unless the stored consent flag is true, neither an ad view nor an AdLoader is created.
         if(consentPrefs.getBoolean("consent", false)) {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
            ConnectivityManager connectivityManager = (ConnectivityManager)this.getSystemService("connectivity");
            Boolean connected;
            if(connectivityManager != null) {
               NetworkInfo[] networks = connectivityManager.getAllNetworkInfo();
               int index = 0;

               // Stops at the first network whose state is CONNECTED. connected is reset to FALSE
               // on each pass, so leaving through either of the other breaks gives false. With
               // networks {DISCONNECTED, CONNECTED}, index 0 fails the check and index 1 sets TRUE
               // and breaks.
               while(true) {
                  connected = Boolean.FALSE;
                  if(networks == null) {
                     break;
                  }

                  connected = Boolean.FALSE;
                  if(index >= networks.length) {
                     break;
                  }

                  if(networks[index].getState() == NetworkInfo.State.CONNECTED) {
                     connected = Boolean.TRUE;
                     break;
                  }

                  ++index;
               }
            } else {
               connected = Boolean.FALSE;
            }

            if(connected.booleanValue()) {
               online = true;
            }

            if(online) {
               // A native ad already held in BaseApp.adManager is bound right away; otherwise an
               // AdLoader is constructed with this activity.
               if(BaseApp.adManager != null) {
                  try {
                     // Any exception while binding, such as a failed cast of a template view, is
                     // swallowed, so the crop screen still loads without the ad.
                     ViewGroup adContainer = (FrameLayout)this.findViewById(R.id.my_template);
                     NativeAdView adView = (NativeAdView)this.getLayoutInflater().inflate(R.layout.gnt_medium_template_view, (ViewGroup)null);
                     if(adContainer != null && adView != null) {
                        // Bind the preloaded native ad to the inflated template
                        NativeAd nativeAd = BaseApp.adManager;
                        // Each asset view is registered with the NativeAdView before its contents
                        // are set and before setNativeAd, so the ad SDK knows which child shows
                        // which asset.
                        adView.setMediaView((MediaView)adView.findViewById(R.id.media));
                        adView.setHeadlineView(adView.findViewById(R.id.title));
                        adView.setBodyView(adView.findViewById(R.id.text));
                        adView.setCallToActionView(adView.findViewById(R.id.buttonCta));
                        adView.setIconView(adView.findViewById(R.id.icon));
                        adView.setPriceView(adView.findViewById(R.id.price));
                        adView.setStarRatingView(adView.findViewById(R.id.rating));
                        adView.setStoreView(adView.findViewById(R.id.store));
                        adView.setAdvertiserView(adView.findViewById(R.id.app_name));
                        ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());
                        if(nativeAd.getBody() == null) {
                           // INVISIBLE keeps the slot's space. The icon below uses GONE,
                           // which removes its space.
                           adView.getBodyView().setVisibility(View.INVISIBLE);
                        } else {
                           adView.getBodyView().setVisibility(View.VISIBLE);
                           ((TextView)adView.getBodyView()).setText(nativeAd.getBody());
                        }

                        if(nativeAd.getCallToAction() == null) {
                           adView.getCallToActionView().setVisibility(View.INVISIBLE);
                        } else {
                           adView.getCallToActionView().setVisibility(View.VISIBLE);
                           ((Button)adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                        }

                        xc nativeAdImpl = (xc)nativeAd;
                        wc icon = nativeAdImpl.c;
                        if(icon == null) {
                           adView.getIconView().setVisibility(View.GONE);
                        } else {
                           ((ImageView)adView.getIconView()).setImageDrawable(icon.b);
                           adView.getIconView().setVisibility(View.VISIBLE);
                        }

                        // Price, store, star rating and advertiser follow the same rule as body
                        // and call to action: a null asset hides its view with INVISIBLE, and any
                        // other value is filled in and shown.
                        if(nativeAd.getPrice() == null) {
                           adView.getPriceView().setVisibility(View.INVISIBLE);
                        } else {
                           adView.getPriceView().setVisibility(View.VISIBLE);
                           ((TextView)adView.getPriceView()).setText(nativeAd.getPrice());
                        }

                        if(nativeAd.getStore() == null) {
                           adView.getStoreView().setVisibility(View.INVISIBLE);
                        } else {
                           adView.getStoreView().setVisibility(View.VISIBLE);
                           ((TextView)adView.getStoreView()).setText(nativeAd.getStore());
                        }

                        if(nativeAd.getStarRating() == null) {
                           adView.getStarRatingView().setVisibility(View.INVISIBLE);
                        } else {
                           ((RatingBar)adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                           adView.getStarRatingView().setVisibility(View.VISIBLE);
                        }

                        if(nativeAd.getAdvertiser() == null) {
                           adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                        } else {
                           ((TextView)adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                           adView.getAdvertiserView().setVisibility(View.VISIBLE);
                        }

                        // setNativeAd runs only after every asset view is filled. The container is
                        // emptied before the add, so it holds just this ad view.
                        adView.setNativeAd(nativeAd);
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                     }
                  } catch (Exception e) {
                  }
               } else {
                  new AdLoader(this);
               }
            }
         }
      } else {
         new AppInitializer((Context)this);
      }

      this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
      this.manufacturer = Build.MANUFACTURER;
      // Prints the label and the manufacturer run together with no space between them.
      PrintStream out = System.out;
      StringBuilder manufacturerMessage = new StringBuilder();
      manufacturerMessage.append("manufacturer");
      manufacturerMessage.append(this.manufacturer);
      out.println(manufacturerMessage.toString());
      this.relativeLayoutImage = (RelativeLayout)this.findViewById(R.id.relativeLayoutImage);
      this.rotatecrop = (ImageButton)this.findViewById(R.id.button_crop);
      this.shareButton = (ImageButton)this.findViewById(R.id.imgShare);
      this.relativeCropScreen = (RelativeLayout)this.findViewById(R.id.relativeCropScreen);
      // The crop screen overlay starts hidden. It is shown only when BaseApp.launchCount is 1, and
      // the count then becomes 2, so a later onCreate that sees 2 leaves it hidden.
      this.relativeCropScreen.setVisibility(View.INVISIBLE);
      if(BaseApp.launchCount == 1) {
         StringBuilder launchMessage = new StringBuilder();
         launchMessage.append("Myssssss ");
         launchMessage.append(BaseApp.launchCount);
         out.println(launchMessage.toString());
         this.relativeCropScreen.setVisibility(View.VISIBLE);
         BaseApp.launchCount = 2;
      }

      this.saveButton = (ImageButton)this.findViewById(R.id.imgSave);
      ImageView homeframe = (ImageView)this.findViewById(R.id.homeframe);
      this.previewImage = this.findViewById(R.id.crop_preview);
      this.linearLayoutTitleBar = (LinearLayout)this.findViewById(R.id.linearLayoutTitleBar);
      ((ImageView)this.findViewById(R.id.imgCross)).setColorFilter(-1);
      this.txtHeading = (TextView)this.findViewById(R.id.txtHeading);
      this.textViewTitle = (TextView)this.findViewById(R.id.textViewTitle);
      this.rel_onclick = (RelativeLayout)this.findViewById(R.id.btnBottomBar);
      this.rel_onclick.setVisibility(View.INVISIBLE);
      this.applyButton = (Button)this.findViewById(R.id.apply);
      this.cancelButton = (Button)this.findViewById(R.id.cancel);
      this.loadingText = (TextView)this.findViewById(R.id.textViewLoading);
      this.loadingBar = (ProgressBar)this.findViewById(R.id.progressBarLoading);
      this.bannerImage = (ImageView)this.findViewById(R.id.iv_img);
      // A height of 0 collapses the banner image, so it takes no vertical space in the layout.
      this.bannerImage.getLayoutParams().height = 0;
      this.screenshotLayout = (RelativeLayout)this.findViewById(R.id.screenshotLayout);
      this.screenshotLayout.setVisibility(View.INVISIBLE);
      this.overlayImage = this.findViewById(R.id.crop_magnifier);
      this.overlayLayout = this.findViewById(R.id.crop_canvas);
      DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
      this.screenWidth = displayMetrics.widthPixels;
      this.screenHeight = displayMetrics.heightPixels;
      float density = this.getResources().getDisplayMetrics().density;
      // Leaves a 40 dp horizontal and a 100 dp vertical margin. On a 1080×1920 screen at density
      // 3.0, that is 1080−120=960 by 1920−300=1620 pixels.
      int maxWidth = this.screenWidth - (int)(40.0F * density);
      int maxHeight = this.screenHeight - (int)(density * 100.0F);
      String cropImagePath = this.getIntent().getStringExtra("crop_image_Uri");

      try {
         // The extra names a directory, and the image is always the file temp_img.png inside it.
         File imageFile = new File(cropImagePath, "temp_img.png");
         FileInputStream in = new FileInputStream(imageFile);
         this.src = BitmapFactory.decodeStream(in);
         in.close();
      } catch (IOException e) {
         e.printStackTrace();
      }

      Bitmap sourceBitmap = this.src;
      if(sourceBitmap == null) {
         // Returning right after finish keeps the rest of onCreate from using a null src.
         super.finish();
         return;
      }

      int width = sourceBitmap.getWidth();
      int height = sourceBitmap.getHeight();
      float targetWidth = (float)maxWidth;
      float targetHeight = (float)maxHeight;
      if(height != maxHeight || width != maxWidth) {
         // Fit the image inside the available area, keeping its aspect ratio
         float widthScale = targetWidth / (float)width;
         float heightScale = targetHeight / (float)height;
         // The smaller factor wins, so both sides fit. A 2000×1000 image in a 960×1620 area gives
         // 0.48 and 1.62, so the factor is 0.48 and the result is 960×480. Images smaller than the
         // area are enlarged, because the factor can exceed 1.
         float scale = widthScale < heightScale? widthScale : heightScale;
         targetHeight = (float)height * scale;
         targetWidth = (float)width * scale;
      }

      // The int casts truncate, so a computed 959.9 becomes 959 pixels.
      this.src = Bitmap.createScaledBitmap(sourceBitmap, (int)targetWidth, (int)targetHeight, true);
      this.ShadowAnimation = AnimationUtils.loadAnimation(this, R.anim.side_up);
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.relativeLayoutImage.getLayoutParams();
      layoutParams.height = this.src.getHeight();
      layoutParams.width = this.src.getWidth();
      this.relativeLayoutImage.setLayoutParams(layoutParams);
      this.cropOrignialView = new CropView(this, this.src, this.overlayImage, this.overlayLayout);
      this.relativeLayoutImage.addView(this.cropOrignialView);
      // Every click listener receives this activity plus an index: 0 to 5 for the buttons wired
      // here and 6 and 7 for zoom and rotate below.
      this.rotatecrop.setOnClickListener(new CropClickListener(this, 0));
      this.saveButton.setOnClickListener(new CropClickListener(this, 1));
      this.shareButton.setOnClickListener(new CropClickListener(this, 2));
      ((ImageButton)this.findViewById(R.id.submitImgPtr)).setOnClickListener(new CropClickListener(this, 3));
      this.applyButton.setOnClickListener(new CropClickListener(this, 4));
      this.cancelButton.setOnClickListener(new CropClickListener(this, 5));
      this.zoomCrop = (Button)this.findViewById(R.id.button_zoom);
      this.rotatePicture = (Button)this.findViewById(R.id.button_rotate);
      this.backLayout = this.findViewById(R.id.back_layout);
      // back_layout starts hidden; onBackPressed is what shows it.
      this.backLayout.setVisibility(View.INVISIBLE);
      this.zoomCrop.setOnClickListener(new CropClickListener(this, 6));
      this.rotatePicture.setOnClickListener(new CropClickListener(this, 7));
   }

   @Override
   public final void onDestroy() {
      // Each held bitmap is recycled and its field set to null, so later reads of these fields see
      // null rather than a recycled bitmap.
      Bitmap bitmap = this.src;
      if(bitmap != null) {
         bitmap.recycle();
         this.src = null;
      }

      bitmap = this.tempBitmap1;
      if(bitmap != null) {
         bitmap.recycle();
         this.tempBitmap1 = null;
      }

      bitmap = this.tempBitmap2;
      if(bitmap != null) {
         bitmap.recycle();
         this.tempBitmap2 = null;
      }

      bitmap = this.screenshotBitmap;
      if(bitmap != null) {
         bitmap.recycle();
         this.screenshotBitmap = null;
      }

      bitmap = this.cacheBitmap;
      if(bitmap != null) {
         bitmap.recycle();
         this.cacheBitmap = null;
      }

      try {
         // Errors while deleting the cache are ignored so that super.onDestroy still runs.
         this.deleteRecursive(this.getCacheDir());
      } catch (Exception e) {
      }

      Runtime.getRuntime().runFinalization();
      Runtime.getRuntime().gc();
      super.onDestroy();
   }

   @Override
   public final void onStop() {
      try {
         // Removes the cache directory itself along with its contents each time the activity
         // stops, not only when it is destroyed, so nothing written there outlasts leaving the
         // screen.
         this.deleteRecursive(this.getCacheDir());
      } catch (Exception e) {
      }

      Runtime.getRuntime().runFinalization();
      Runtime.getRuntime().gc();
      System.runFinalization();
      Runtime.getRuntime().gc();
      System.gc();
      super.onStop();
   }

   @Override
   public final void onBackPressed() {
      // super is not called, so Back never closes the activity on its own; it only reveals
      // back_layout.
      this.backLayout.setVisibility(View.VISIBLE);
   }

   @Override
   public final void onPause() {
      // The orientation timer of this resume stops here; the next resume starts a new one.
      this.orientationTimer.cancel();
      super.onPause();
   }

   @Override
   public final void onResume() {
      (this.orientationTimer = new Timer()).scheduleAtFixedRate(new OrientationTask(this), 0L, 300L);
      super.onResume();
   }

   /**
    * Copies screenshotLayout's drawing cache, then draws the view into a new ARGB_8888 bitmap of
    * that size and returns it. On any exception it logs the message and returns whatever
    * screenshotBitmap held before, which is null until a capture has succeeded.
    */
   public final Bitmap captureScreenshot() {
      try {
         View view = this.findViewById(R.id.screenshotLayout);
         view.setDrawingCacheEnabled(true);
         this.cacheBitmap = Bitmap.createBitmap(view.getDrawingCache());
         view.setDrawingCacheEnabled(false);
         this.screenshotBitmap = Bitmap.createBitmap(this.cacheBitmap.getWidth(), this.cacheBitmap.getHeight(), Bitmap.Config.ARGB_8888);
         // Drawing the view through a Canvas fills a mutable ARGB_8888 bitmap that does not depend
         // on the drawing cache, which was switched off above.
         view.draw(new Canvas(this.screenshotBitmap));
      } catch (Exception e) {
         StringBuilder message = new StringBuilder();
         message.append("Failed to capture screenshot because:");
         message.append(e.getMessage());
         Log.d("ScreenShotActivity", message.toString());
      }

      return this.screenshotBitmap;
   }
}
