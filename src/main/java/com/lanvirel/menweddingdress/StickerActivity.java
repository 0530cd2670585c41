/*
 * Screen for adding a sticker to a photo and applying colour filters to that photo. onCreate may
 * show a cached native ad and then wires the views: six sticker category pages in a ViewPager with
 * tabs, tool buttons and option buttons. These all share StickerClickListener, and an integer code
 * picks the action. The base image is read from a temp PNG in the folder named by the intent and
 * shown in imgView. setEffect rebuilds workingBitmap from sourceBitmap through
 * createWorkingBitmap, runs a filter list on it and shows the result. The sticker view's matrix is
 * rebuilt on each touch from mScale, mRotation, mFocusX, mFocusY and alpha_imageview, which the
 * gesture listeners receive this activity to work with. The cache folder is wiped on stop, on
 * destroy and before each sticker load.
 */
package com.lanvirel.menweddingdress;

import com.google.android.gms.ads.nativead.NativeAd;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.editor.AlphaHandler;
import app.editor.BaseApp;
import app.editor.BeardFragment;
import app.editor.CapFragment;
import app.editor.DragHandler;
import app.editor.EditorSeekBarListener;
import app.editor.EmojiFragment;
import app.editor.GlassesFragment;
import app.editor.GridHostActivity;
import app.editor.HairFragment;
import app.editor.MustacheFragment;
import app.editor.RotationHandler;
import app.editor.PagerFragmentAdapter;
import app.editor.PanGestureDetector;
import app.editor.RotationGestureDetector;
import app.editor.StickerClickListener;
import app.editor.StickerScaleListener;
import app.editor.TwoFingerGestureDetector;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.wc;
import com.google.android.gms.internal.ads.xc;
import com.google.android.material.tabs.TabLayout;

import startup.AppInitializer;

import geometry.CurvePoint;

import ads.AdLoader;

import filters.BlurFilter;
import filters.ColorFilter;
import filters.ContrastFilter;
import filters.CurveFilter;
import filters.SaturateFilter;
import filters.SharpenFilter;

import androidx.appcompat.app.AppCompatActivity;

import util.StickerTools;
import util.Strings;

import image.transform.BitmapTransform;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Registered as the touch listener of the sticker view only, so onTouch always gets that
 * ImageView; touches that no view consumes reach onTouchEvent.
 */
public class StickerActivity extends AppCompatActivity implements View.OnTouchListener, GridHostActivity {

	/**
	 * Static, so it is reachable without an instance and keeps the panel of the most recently
	 * created activity; onBackPressed checks it before the list panel.
	 */
	public static RelativeLayout stickerEditPanel;
	/**
	 * Static like stickerEditPanel; hidden in onCreate and hidden again by the second branch of
	 * onBackPressed.
	 */
	public static RelativeLayout stickerListPanel;
	public ViewPager stickerPager;
	public HorizontalScrollView stickerScroll;
	public ImageButton selectedImageButton;
	/**
	 * Shared by two flows: setEffect stores the filter result here, and loadStickerBitmap stores
	 * the decoded sticker resource here.
	 */
	public Bitmap currentBitmap;
	/**
	 * The unfiltered photo; every filter run starts from a fresh copy of it, so effects never
	 * build on one another.
	 */
	public Bitmap sourceBitmap;
	/**
	 * Output of the most recent filter case; null if there was no photo to filter.
	 */
	public Bitmap previewBitmap;
	public ProgressDialog progressDialog;
	public ScaleGestureDetector activityScaleDetector;
	public Matrix mRotationMatrix;
	/**
	 * Half the sticker size used for the initial placement offset: 288 * 0.5 = 144 in onCreate and
	 * onBackPressed.
	 */
	public float scaledImageCenterX;
	public float scaledImageCenterY;
	public ScaleGestureDetector mGestureDetector;
	public RotationGestureDetector mRotationDetector;
	public PanGestureDetector mPanDetector;
	public TwoFingerGestureDetector mTwoFingerDetector;
	public ImageButton btnEdit, btnRotate, btnResize, btnColor;
	public TextView txtEdit, txtRotate, txtResize, txtColor;
	public ImageView imgView;
	public ImageView stickerImageView;
	/**
	 * Decoded from the temp file in onCreate; imageBitmap and sourceBitmap are then set to this
	 * same object.
	 */
	public Bitmap loadedBitmap;
	public int screenWidth, screenHeight;
	public RelativeLayout bottomPanel;
	public RelativeLayout toolPanel;
	public Button optionButton1, optionButton2, optionButton3, optionButton4;
	public ImageButton closeButton, resetButton, doneButton;
	public TextView labelOne;
	public TextView labelTwo;
	public TextView labelThree;
	public SeekBar alphaSeekBar;
	public Bitmap imageBitmap;
	public ImageView stickerView;
	public TabLayout tabLayout;
	/**
	 * Set back to true when the edit panel is closed with the back key.
	 */
	public Boolean defaultState = true;
	/**
	 * Final and reused: onTouch resets it and rebuilds it from the transform fields on every
	 * event, so old values never pile up.
	 */
	public final Matrix mTransformMatrix = new Matrix();
	/**
	 * Uniform sticker scale passed to Matrix.postScale; 0.4 draws a 288-pixel-wide image 115.2
	 * pixels wide.
	 */
	public float mScale = 0.4f;
	public float mRotation = 0.0f;
	public float mFocusX = 0.0f;
	public float mFocusY = 0.0f;
	/**
	 * Sticker image alpha, cast to int in onTouch; 255 is fully opaque, matching the seek bar's
	 * starting value.
	 */
	public float alpha_imageview = 255;
	/**
	 * Created while the activity is constructed, so it is bound to the main thread's looper.
	 */
	public final Handler handler = new Handler();
	/**
	 * ARGB_8888 copy of sourceBitmap made by createWorkingBitmap; filters take it as their first
	 * input.
	 */
	public Bitmap workingBitmap = null;

	static {
		// Runs once when the class is loaded, before any instance exists; if the library is
		// missing, System.loadLibrary throws UnsatisfiedLinkError and the class cannot be used.
		System.loadLibrary("NativeImageProcessor");
	}

	/**
	 * Deprecation is suppressed for getAllNetworkInfo, NetworkInfo states and
	 * Display.getWidth/getHeight used below.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public final void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.activity_color_options_previews);

		// A null prefs means startup setup has not run, so the else branch at the end creates an
		// AppInitializer and no ad is shown on this pass.
		SharedPreferences pref =AppInitializer.prefs;
		if(pref!=null) {
			// Ads are considered only after the stored consent flag is true; a missing key counts
			// as false.
			if(pref.getBoolean("consent",false)){
				ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
				if (conMgr != null) {
					Boolean isConnected=false;
					// The device counts as online as soon as one network reports CONNECTED; the
					// loop stops at the first match.
					NetworkInfo[] netInfo = conMgr.getAllNetworkInfo();
					if (netInfo != null) {
						for (int i = 0; i < netInfo.length; i++) {
							if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
								isConnected = true;
								break;
							}
						}
					}
					if(isConnected){
						// With no cached ad, an AdLoader is created with this activity; otherwise
						// the cached ad is bound to a freshly inflated template right away.
						if(BaseApp.adManager==null){
							new AdLoader(StickerActivity.this);
						}else{
							// Any exception while filling the template is swallowed, leaving the
							// ad container as it was and letting the rest of onCreate continue.
							try{
								final FrameLayout adContainer = findViewById(R.id.my_template);
								// Inflated with no parent; it gets its layout params when added to
								// adContainer below.
								final NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.gnt_medium_full_template_view,null);
								if(adContainer!=null && adView!=null){
									NativeAd AdData = BaseApp.adManager;
									// Each asset view is registered with the NativeAdView before
									// it is filled, so the SDK knows which view shows which asset
									// when setNativeAd runs.
									adView.setMediaView((MediaView)adView.findViewById(R.id.ad_media));
									adView.setHeadlineView(adView.findViewById(R.id.primary));
									adView.setBodyView(adView.findViewById(R.id.body));
									adView.setCallToActionView(adView.findViewById(R.id.cta));
									adView.setIconView(adView.findViewById(R.id.icon));
									adView.setPriceView(adView.findViewById(R.id.price));
									adView.setStarRatingView(adView.findViewById(R.id.rating_bar));
									adView.setStoreView(adView.findViewById(R.id.secondary));
									adView.setAdvertiserView(adView.findViewById(R.id.ad_name));
									((TextView)adView.getHeadlineView()).setText(AdData.getHeadline());

									// Missing optional assets are hidden with INVISIBLE, which
									// keeps their space so the template layout does not shift.
									if(AdData.getBody() == null) {
										adView.getBodyView().setVisibility(View.INVISIBLE);
									} else {
										adView.getBodyView().setVisibility(View.VISIBLE);
										((TextView)adView.getBodyView()).setText(AdData.getBody());
									}
									if(AdData.getCallToAction() == null) {
										adView.getCallToActionView().setVisibility(View.INVISIBLE);
									} else {
										adView.getCallToActionView().setVisibility(View.VISIBLE);
										((Button)adView.getCallToActionView()).setText(AdData.getCallToAction());
									}
									wc nativeAdIcon = ((xc) AdData).c;
									// A missing icon uses GONE instead, so its space collapses,
									// unlike the other optional assets.
									if(nativeAdIcon == null) {
										adView.getIconView().setVisibility(View.GONE);
									} else {
										((ImageView)adView.getIconView()).setImageDrawable((nativeAdIcon).b);
										adView.getIconView().setVisibility(View.VISIBLE);
									}
									if(AdData.getPrice() == null) {
										adView.getPriceView().setVisibility(View.INVISIBLE);
									} else {
										adView.getPriceView().setVisibility(View.VISIBLE);
										((TextView)adView.getPriceView()).setText(AdData.getPrice());
									}
									if(AdData.getStore() == null) {
										adView.getStoreView().setVisibility(View.INVISIBLE);
									} else {
										adView.getStoreView().setVisibility(View.VISIBLE);
										((TextView)adView.getStoreView()).setText(AdData.getStore());
									}
									if(AdData.getStarRating() == null) {
										adView.getStarRatingView().setVisibility(View.INVISIBLE);
									} else {
										((RatingBar)adView.getStarRatingView()).setRating(AdData.getStarRating().floatValue());
										adView.getStarRatingView().setVisibility(View.VISIBLE);
									}
									if(AdData.getAdvertiser() == null) {
										adView.getAdvertiserView().setVisibility(View.INVISIBLE);
									} else {
										((TextView)adView.getAdvertiserView()).setText(AdData.getAdvertiser());
										adView.getAdvertiserView().setVisibility(View.VISIBLE);
									}
									// Called after all asset views are registered and filled,
									// which binds the ad to this view.
									adView.setNativeAd(AdData);
									// Cleared first so the container never holds more than one ad
									// view.
									adContainer.removeAllViews();
									adContainer.addView(adView);
								}
							}catch(Exception e){
							}
						}
					}
				}
			}
		}else{
			// Runs when prefs was null; the consent and ad checks are skipped on this creation.
			new AppInitializer((Context) StickerActivity.this);
		}

		// Starts hidden; onBackPressed hides it again when it is open and the edit panel is not.
		stickerListPanel=findViewById(R.id.stickerListPanel);
		stickerListPanel.setVisibility(View.INVISIBLE);

		stickerScroll = (HorizontalScrollView)findViewById(R.id.horizontal_scroll);

		stickerPager = (ViewPager) findViewById(R.id.choseFramePager);
		// setupWithViewPager creates one tab per adapter page, so getTabAt(0) to getTabAt(5) below
		// are non-null only because buildAdapter adds six fragments.
		stickerPager.setAdapter(buildAdapter());
		tabLayout = (TabLayout) findViewById(R.id.tab_layout);
		tabLayout.setupWithViewPager(stickerPager);

		// Each tab needs its own inflated view because a View can have only one parent; the icon
		// order must follow the fragment order in buildAdapter.
		View linearLayout1 = getLayoutInflater().inflate(R.layout.tab_layout1, null);

		View tabImageView1 = linearLayout1.findViewById(R.id.tabLogo);
		tabImageView1.setBackgroundResource(R.drawable.ic_stickerhat);
		tabLayout.getTabAt(0).setCustomView(linearLayout1);

		View linearLayout2 = getLayoutInflater().inflate(R.layout.tab_layout1, null);

		View tabImageView2 = linearLayout2.findViewById(R.id.tabLogo);
		tabImageView2.setBackgroundResource(R.drawable.ic_sticker6);
		tabLayout.getTabAt(1).setCustomView(linearLayout2);

		View linearLayout3 = getLayoutInflater().inflate(R.layout.tab_layout1, null);
		View tabImageView3 = linearLayout3.findViewById(R.id.tabLogo);
		tabImageView3.setBackgroundResource(R.drawable.ic_sticker5);
		tabLayout.getTabAt(2).setCustomView(linearLayout3);

		View linearLayout4 = getLayoutInflater().inflate(R.layout.tab_layout1, null);

		View tabImageView4 = linearLayout4.findViewById(R.id.tabLogo);
		tabImageView4.setBackgroundResource(R.drawable.ic_stickerleg13);
		tabLayout.getTabAt(3).setCustomView(linearLayout4);

		View linearLayout5 = getLayoutInflater().inflate(R.layout.tab_layout1, null);

		View tabImageView6 = linearLayout5.findViewById(R.id.tabLogo);
		tabImageView6.setBackgroundResource(R.drawable.ic_stickerglasses);
		tabLayout.getTabAt(4).setCustomView(linearLayout5);

		View linearLayout6 = getLayoutInflater().inflate(R.layout.tab_layout1, null);

		View tabImageView7 = linearLayout6.findViewById(R.id.tabLogo);
		tabImageView7.setBackgroundResource(R.drawable.emoji);
		tabLayout.getTabAt(5).setCustomView(linearLayout6);

		imgView = (ImageView) findViewById(R.id.frame_image_canvas);

		// Same view id as stickerView below; both fields point to the sticker ImageView.
		stickerImageView = (ImageView) findViewById(R.id.imgEmoji);

		btnEdit = (ImageButton) findViewById(R.id.btnEdit);
		txtEdit = (TextView) findViewById(R.id.txtEdit);

		// The "normal" filter button starts highlighted; setEffect moves the highlight by clearing
		// this button's background and setting it on the pressed one.
		selectedImageButton = (ImageButton) findViewById(R.id.btn_normal);
		selectedImageButton.setBackgroundResource(R.drawable.navi_selection_bg_selected);

		btnColor = (ImageButton) findViewById(R.id.btnColor);
		txtColor = (TextView) findViewById(R.id.txtColor);

		btnRotate = (ImageButton) findViewById(R.id.btnRotate);
		btnResize = (ImageButton) findViewById(R.id.btnResize);
		txtRotate = (TextView) findViewById(R.id.txtRotate);
		txtResize = (TextView) findViewById(R.id.txtResize);

		RelativeLayout effectList = (RelativeLayout) findViewById(R.id.effect_list);

		stickerEditPanel = (RelativeLayout) findViewById(R.id.sticker_edit_panel);

		closeButton = (ImageButton) findViewById(R.id.btnClose);
		resetButton = (ImageButton) findViewById(R.id.btnReset);
		doneButton = (ImageButton) findViewById(R.id.btnDone);

		alphaSeekBar = (SeekBar) findViewById(R.id.alphaSeekBar);

		labelOne = (TextView) findViewById(R.id.labelOne);
		labelTwo = (TextView) findViewById(R.id.labelTwo);
		labelThree = (TextView) findViewById(R.id.labelThree);

		optionButton1 = (Button) findViewById(R.id.optionButton1);
		optionButton2 = (Button) findViewById(R.id.optionButton2);
		optionButton3 = (Button) findViewById(R.id.optionButton3);
		optionButton4 = (Button) findViewById(R.id.optionButton4);

		bottomPanel = (RelativeLayout) findViewById(R.id.bottom_panel);
		toolPanel = (RelativeLayout) findViewById(R.id.toolPanel);

		// Both start hidden; pressing back with neither sticker panel open makes bottomPanel
		// visible.
		bottomPanel.setVisibility(View.INVISIBLE);
		toolPanel.setVisibility(View.INVISIBLE);

		// The integer passed to StickerClickListener selects which action that listener runs;
		// codes 0 to 10 are spread over the buttons here and below.
		optionButton1.setOnClickListener(new StickerClickListener(this,2));
		optionButton2.setOnClickListener(new StickerClickListener(this,3));
		optionButton3.setOnClickListener(new StickerClickListener(this,4));
		optionButton4.setOnClickListener(new StickerClickListener(this,5));

		stickerEditPanel.setVisibility(View.INVISIBLE);

		resetButton.setOnClickListener(new StickerClickListener(this,6));

		// Screen size in physical pixels, kept for other classes that get this activity.
		DisplayMetrics displaymetrics = getResources().getDisplayMetrics();

		screenWidth = displaymetrics.widthPixels;
		screenHeight = displaymetrics.heightPixels;

		// The extra names a folder; the photo is always read from temp_img_zoom.png inside it.
		String mStringUri = getIntent().getStringExtra("imageToSticker_uri");

		try {
			// If the extra is missing, new File(null, name) resolves to the bare file name;
			// opening it then fails with FileNotFoundException, which is caught, and loadedBitmap
			// stays null.
			File sourceFile=new File(mStringUri,"temp_img_zoom.png");
			FileInputStream streamIn = new FileInputStream(sourceFile);
			// decodeStream returns null for data it cannot decode; a null photo leaves imgView
			// empty and makes createWorkingBitmap return early.
			loadedBitmap = BitmapFactory.decodeStream(streamIn);
			streamIn.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// All three fields alias one Bitmap, so recycling any of them affects the others.
		imageBitmap = loadedBitmap;
		sourceBitmap=loadedBitmap;
		imgView.setImageBitmap(loadedBitmap);

		Display display = getWindowManager().getDefaultDisplay();
		mFocusX = display.getWidth() / 2.0f;
		mFocusY = display.getHeight() / 2.0f;

		// Same view as stickerImageView; the touch listener goes on it so gestures move only the
		// sticker.
		stickerView = (ImageView) findViewById(R.id.imgEmoji);

		stickerView.setOnTouchListener(this);

		// Fixed start point in pixels, overriding the screen centre computed just above;
		// onBackPressed restores the same numbers.
		mFocusX = 353;
		mFocusY = 149;

		// Worked placement: offset = (353 - 144, 149 - 95.5) = (209, 53.5), so after the 0.4 scale
		// a 288 x 191 sticker spans (209, 53.5) to (324.2, 129.9).
		scaledImageCenterX = 288 * 0.5f;
		scaledImageCenterY = 191 * 0.5f;

		mScale = 0.4f;

		// mRotation is passed to Matrix.postRotate in onTouch, which takes degrees.
		mRotation = 1;

		// Scale comes before translate, so the translation is in screen pixels and is not itself
		// scaled.
		mTransformMatrix.postScale(mScale, mScale);

		mTransformMatrix.postTranslate(mFocusX - scaledImageCenterX, mFocusY
				- scaledImageCenterY);

		// ImageView draws with this matrix only when the view's scale type is MATRIX.
		stickerView.setImageMatrix(mTransformMatrix);

		System.out.println("$$$$$$$$$$ mFocusX" + mFocusX + "mFocusY" + mFocusY
				+ "scaledImageCenterX" + scaledImageCenterX
				+ "scaledImageCenterY" + scaledImageCenterY);

		// The four detectors get every touch on the sticker from onTouch; their listeners receive
		// this activity.
		mGestureDetector = new ScaleGestureDetector(getApplicationContext(),
				new StickerScaleListener(this));

		mRotationDetector = new RotationGestureDetector(getApplicationContext(),
				new RotationHandler(this));

		mPanDetector = new PanGestureDetector(getApplicationContext(),
				new DragHandler(this));

		mTwoFingerDetector = new TwoFingerGestureDetector(
				getApplicationContext(), new AlphaHandler(this));

		mRotationMatrix = new Matrix();

		// Separate from mGestureDetector: it uses the activity context and the listener variant
		// with code 1, and it is fed only by onTouchEvent.
		activityScaleDetector = new ScaleGestureDetector(this,
				new StickerScaleListener(this,1));

		btnEdit.setOnClickListener(new StickerClickListener(this,7));

		// The colour tool starts highlighted with baseColor; resetLabels returns it and the other
		// tools to white icons and point2 text.
		StickerTools.tintButton(StickerActivity.this, R.color.baseColor, btnColor);
		Strings.tint(StickerActivity.this, R.color.baseColor, txtColor);
		btnColor.setOnClickListener(new StickerClickListener(this,8));

		btnRotate.setOnClickListener(new StickerClickListener(this,9));
		btnResize.setOnClickListener(new StickerClickListener(this,10));

		closeButton.setOnClickListener(new StickerClickListener(this,0));
		doneButton.setOnClickListener(new StickerClickListener(this,1));

		// 255 is the top of the image alpha range, so the bar starts fully opaque; onBackPressed
		// sets it back to 255.
		alphaSeekBar.setMax(255);
		alphaSeekBar.setProgress(255);

		alphaSeekBar
				.setOnSeekBarChangeListener(new EditorSeekBarListener(this,2));
	}

	/**
	 * Recycles each bitmap field that is still set and nulls it; several fields can point to the
	 * same Bitmap, for example the three set from the decoded photo.
	 */
	@Override
	public final void onDestroy() {
		if (loadedBitmap != null) {
			loadedBitmap.recycle();
			loadedBitmap = null;
		}
		if (currentBitmap != null) {
			currentBitmap.recycle();
			currentBitmap = null;
		}
		if (previewBitmap != null) {
			previewBitmap.recycle();
			previewBitmap = null;
		}
		if (workingBitmap != null) {
			workingBitmap.recycle();
			workingBitmap = null;
		}
		if (sourceBitmap != null) {
			sourceBitmap.recycle();
			sourceBitmap = null;
		}
		if (imageBitmap != null) {
			imageBitmap.recycle();
			imageBitmap = null;
		}
		try {
			// Removes the cache folder and its contents; a failure or exception is ignored so
			// destruction continues.
			deleteRecursive(getCacheDir());
		} catch (Exception e) {

		}

		// These calls only ask the runtime to collect; they do not guarantee memory is freed
		// before super.onDestroy runs.
		Runtime.getRuntime().runFinalization();
		Runtime.getRuntime().gc();
		super.onDestroy();
	}

	/**
	 * Runs each time the screen leaves the foreground, so cached files do not outlive a visit to
	 * this screen.
	 */
	@Override
	public final void onStop() {
		try {
			deleteRecursive(getCacheDir());
		} catch (Exception e) {

		}
		Runtime.getRuntime().runFinalization();
		Runtime.getRuntime().gc();
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
		super.onStop();
	}

	/**
	 * Page order sets tab order: index 0 is Hair through index 5 Emoji, and the tab icons in
	 * onCreate are assigned by these indices.
	 */
	private PagerFragmentAdapter buildAdapter() {
		PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager());
		adapter.addFragment(new HairFragment(), "Hair");
		adapter.addFragment(new BeardFragment(), "Beard");
		adapter.addFragment(new MustacheFragment(), "Mustache");
		adapter.addFragment(new CapFragment(), "Cap");
		adapter.addFragment(new GlassesFragment(), "Glasses");
		adapter.addFragment(new EmojiFragment(), "Emoji");
		return adapter;
	}

	/**
	 * Handles the filter buttons by view id. Each filter case runs its list on workingBitmap, not
	 * on the previous preview, so effects replace one another instead of stacking. The result
	 * becomes both previewBitmap and currentBitmap, and the highlight moves to the pressed button.
	 * workingBitmap is first rebuilt from sourceBitmap; unknown ids then return.
	 */
	public void setEffect(final View v) {

		ArrayList<BitmapTransform> transforms = null;
		Bitmap bm = null;
		// Besides rebuilding workingBitmap, this puts sourceBitmap back into imgView, so an
		// unknown id leaves the original photo on screen.
		createWorkingBitmap();
		switch (v.getId()) {

			case R.id.btn_normal:

				// Shows the original: currentBitmap points at sourceBitmap, and imgView already
				// shows it from createWorkingBitmap.
				currentBitmap = sourceBitmap;
				createWorkingBitmap();
				// Colour 0 is fully transparent, which removes the highlight from the previously
				// selected button.
				selectedImageButton.setBackgroundColor(0);
				selectedImageButton = (ImageButton) findViewById(R.id.btn_normal);
				selectedImageButton
						.setBackgroundResource(R.drawable.navi_selection_bg_selected);

				break;

			case R.id.btn_sketch:

				// The list starts from StickerTools.createFilterList and gets one extra filter.
				// Filters run in list order, each on the previous result.
				transforms = StickerTools.createFilterList(StickerActivity.this);
				transforms.add(new ContrastFilter(2.3f));
				bm = workingBitmap;
				// With no photo, bm stays null, so previewBitmap and currentBitmap become null and
				// imgView is cleared.
				if (workingBitmap != null) {
					for (final BitmapTransform filter : transforms) {
						try {
							// On OutOfMemoryError the filter is retried once after a GC; if the
							// retry also fails, bm keeps the prior result, that filter is skipped,
							// and later filters still run.
							bm = filter.process(bm);
						} catch (final OutOfMemoryError e) {
							System.gc();
							try {
								bm = filter.process(bm);
							} catch (final OutOfMemoryError hardE) {
							}
						}
					}
				}

				previewBitmap = bm;
				currentBitmap = previewBitmap;
				imgView.setImageBitmap(currentBitmap);
				selectedImageButton.setBackgroundColor(0);
				selectedImageButton = (ImageButton) findViewById(R.id.btn_sketch);
				selectedImageButton
						.setBackgroundResource(R.drawable.navi_selection_bg_selected);
				break;

			// Same flow as the sketch case; only the filter appended to the base list differs,
			// here and in the saturate cases below.
			case R.id.btn_sepia:

				transforms = StickerTools.createFilterList(StickerActivity.this);
				transforms.add(new SaturateFilter(0.8f, 0.0f, 0.5f));
				bm = workingBitmap;
				if (!(workingBitmap == null)) {
					for (final BitmapTransform filter : transforms) {
						try {
							bm = filter.process(bm);
						} catch (final OutOfMemoryError e) {
							System.gc();
							try {
								bm = filter.process(bm);
							} catch (final OutOfMemoryError hardE) {
							}
						}
					}
				}
				previewBitmap = bm;
				currentBitmap = previewBitmap;
				imgView.setImageBitmap(previewBitmap);
				selectedImageButton.setBackgroundColor(0);
				selectedImageButton = (ImageButton) findViewById(R.id.btn_sepia);
				selectedImageButton
						.setBackgroundResource(R.drawable.navi_selection_bg_selected);

				break;

			case R.id.btn_oil:

				transforms = StickerTools.createFilterList(StickerActivity.this);
				transforms.add(new SaturateFilter(1.0f, 0.5f, 0.0f));
				bm = workingBitmap;
				if (!(workingBitmap == null)) {
					for (final BitmapTransform filter : transforms) {
						try {
							bm = filter.process(bm);
						} catch (final OutOfMemoryError e) {
							System.gc();
							try {
								bm = filter.process(bm);
							} catch (final OutOfMemoryError hardE) {
							}
						}
					}
				}
				previewBitmap = bm;
				currentBitmap = previewBitmap;
				imgView.setImageBitmap(previewBitmap);
				selectedImageButton.setBackgroundColor(0);
				selectedImageButton = (ImageButton) findViewById(R.id.btn_oil);
				selectedImageButton
						.setBackgroundResource(R.drawable.navi_selection_bg_selected);
				break;

			case R.id.btn_gotham4:

				transforms = StickerTools.createFilterList(StickerActivity.this);
				transforms.add(new SaturateFilter(0f, 0.0f, 1f));
				bm = workingBitmap;
				if (!(workingBitmap == null)) {
					for (final BitmapTransform filter : transforms) {
						try {
							bm = filter.process(bm);
						} catch (final OutOfMemoryError e) {
							System.gc();
							try {
								bm = filter.process(bm);
							} catch (final OutOfMemoryError hardE) {
							}
						}
					}
				}
				previewBitmap = bm;
				currentBitmap = previewBitmap;
				imgView.setImageBitmap(previewBitmap);
				selectedImageButton.setBackgroundColor(0);
				selectedImageButton = (ImageButton) findViewById(R.id.btn_gotham4);
				selectedImageButton
						.setBackgroundResource(R.drawable.navi_selection_bg_selected);
				break;

			case R.id.btn_today:

				transforms = StickerTools.createFilterList(StickerActivity.this);
				transforms.add(new SaturateFilter(1.0f, 0.5f, 0.0f));
				bm = workingBitmap;
				if (!(workingBitmap == null)) {
					for (final BitmapTransform filter : transforms) {
						try {
							bm = filter.process(bm);
						} catch (final OutOfMemoryError e) {
							System.gc();
							try {
								bm = filter.process(bm);
							} catch (final OutOfMemoryError hardE) {
							}
						}
					}
				}

				previewBitmap = bm;
				currentBitmap = previewBitmap;
				imgView.setImageBitmap(previewBitmap);
				selectedImageButton.setBackgroundColor(0);
				selectedImageButton = (ImageButton) findViewById(R.id.btn_today);
				selectedImageButton
						.setBackgroundResource(R.drawable.navi_selection_bg_selected);
				break;

			case R.id.btn_mauve:

				transforms = StickerTools.createFilterList(StickerActivity.this);
				transforms.add(new SaturateFilter(0.3f, 0.0f, 0.8f));
				bm = workingBitmap;
				if (!(workingBitmap == null)) {
					for (final BitmapTransform filter : transforms) {
						try {
							bm = filter.process(bm);
						} catch (final OutOfMemoryError e) {
							System.gc();
							try {
								bm = filter.process(bm);
							} catch (final OutOfMemoryError hardE) {
							}
						}
					}
				}
				previewBitmap = bm;
				currentBitmap = previewBitmap;
				imgView.setImageBitmap(previewBitmap);
				selectedImageButton.setBackgroundColor(0);
				selectedImageButton = (ImageButton) findViewById(R.id.btn_mauve);
				selectedImageButton
						.setBackgroundResource(R.drawable.navi_selection_bg_selected);
				break;

			case R.id.btn_austin:

				transforms = StickerTools.createFilterList(StickerActivity.this);
				Context context = getApplicationContext();
				// ColorFilter is set up through fields: the context and an intensity of 200 must
				// be set before the filter runs in the loop.
				ColorFilter colorFilter = new ColorFilter();
				colorFilter.context = context;
				colorFilter.intensity = 200;
				transforms.add(colorFilter);
				bm = workingBitmap;
				if (!(workingBitmap == null)) {
					for (final BitmapTransform filter : transforms) {
						try {
							bm = filter.process(bm);
						} catch (final OutOfMemoryError e) {
							System.gc();
							try {
								bm = filter.process(bm);
							} catch (final OutOfMemoryError hardE) {
							}
						}
					}
				}
				previewBitmap = bm;
				imgView.setImageBitmap(previewBitmap);
				currentBitmap = previewBitmap;
				selectedImageButton.setBackgroundColor(0);
				selectedImageButton = (ImageButton) findViewById(R.id.btn_austin);
				selectedImageButton
						.setBackgroundResource(R.drawable.navi_selection_bg_selected);
				break;

			case R.id.btn_cross:

				transforms = StickerTools.createFilterList(StickerActivity.this);
				// Tone curve through three points: 0 and 255 stay fixed while input 100 is lifted
				// to 159, so midtones come out brighter.
				CurvePoint[] pointsBlue = new CurvePoint[] {
						new CurvePoint(0, 0), new CurvePoint(100, 159),
						new CurvePoint(255, 255) };
				transforms.add(new CurveFilter(pointsBlue));
				bm = workingBitmap;
				if (!(workingBitmap == null)) {
					for (final BitmapTransform filter : transforms) {
						try {
							bm = filter.process(bm);
						} catch (final OutOfMemoryError e) {
							System.gc();
							try {
								bm = filter.process(bm);
							} catch (final OutOfMemoryError hardE) {
							}
						}
					}
				}
				previewBitmap = bm;
				imgView.setImageBitmap(previewBitmap);
				currentBitmap = previewBitmap;
				selectedImageButton.setBackgroundColor(0);
				selectedImageButton = (ImageButton) findViewById(R.id.btn_cross);
				selectedImageButton
						.setBackgroundResource(R.drawable.navi_selection_bg_selected);
				break;

			case R.id.btn_red_leak:
				transforms = StickerTools.createFilterList(StickerActivity.this);
				transforms.add(new SaturateFilter(0.8f, 0.0f, 0.0f));
				bm = workingBitmap;
				if (!(workingBitmap == null)) {
					for (final BitmapTransform filter : transforms) {
						try {
							bm = filter.process(bm);
						} catch (final OutOfMemoryError e) {
							System.gc();
							try {
								bm = filter.process(bm);
							} catch (final OutOfMemoryError hardE) {
							}
						}
					}
				}
				previewBitmap = bm;
				imgView.setImageBitmap(previewBitmap);
				currentBitmap = previewBitmap;
				selectedImageButton.setBackgroundColor(0);
				selectedImageButton = (ImageButton) findViewById(R.id.btn_red_leak);
				selectedImageButton
						.setBackgroundResource(R.drawable.navi_selection_bg_selected);
				break;
			case R.id.btn_yellow_leak:
				transforms = StickerTools.createFilterList(StickerActivity.this);
				transforms.add(new SaturateFilter(0.0f, 0.6f, 0.0f));
				bm = workingBitmap;
				if (!(workingBitmap == null)) {
					for (final BitmapTransform filter : transforms) {
						try {
							bm = filter.process(bm);
						} catch (final OutOfMemoryError e) {
							System.gc();
							try {
								bm = filter.process(bm);
							} catch (final OutOfMemoryError hardE) {
							}
						}
					}
				}
				previewBitmap = bm;
				imgView.setImageBitmap(previewBitmap);
				currentBitmap = previewBitmap;
				selectedImageButton.setBackgroundColor(0);
				selectedImageButton = (ImageButton) findViewById(R.id.btn_yellow_leak);
				selectedImageButton
						.setBackgroundResource(R.drawable.navi_selection_bg_selected);
				break;

			case R.id.btn_reto:

				transforms = StickerTools.createFilterList(StickerActivity.this);
				// Stronger lift than the cross case: input 100 maps to 200 with 0 and 255 fixed.
				CurvePoint[] pointsRGB = new CurvePoint[] {
						new CurvePoint(0, 0), new CurvePoint(100, 200),
						new CurvePoint(255, 255) };
				transforms.add(new CurveFilter(pointsRGB));
				bm = workingBitmap;
				if (!(workingBitmap == null)) {
					for (final BitmapTransform filter : transforms) {
						try {
							bm = filter.process(bm);
						} catch (final OutOfMemoryError e) {
							System.gc();
							try {
								bm = filter.process(bm);
							} catch (final OutOfMemoryError hardE) {
							}
						}
					}
				}
				previewBitmap = bm;
				imgView.setImageBitmap(previewBitmap);
				currentBitmap = previewBitmap;
				selectedImageButton.setBackgroundColor(0);
				selectedImageButton = (ImageButton) findViewById(R.id.btn_reto);
				selectedImageButton
						.setBackgroundResource(R.drawable.navi_selection_bg_selected);
				break;

			case R.id.btn_mean:

				transforms = StickerTools.createFilterList(StickerActivity.this);
				transforms.add(new SaturateFilter(0.7f, 0.0f, 1.0f));
				bm = workingBitmap;
				if (!(workingBitmap == null)) {
					for (final BitmapTransform filter : transforms) {
						try {
							bm = filter.process(bm);
						} catch (final OutOfMemoryError e) {
							System.gc();
							try {
								bm = filter.process(bm);
							} catch (final OutOfMemoryError hardE) {
							}
						}
					}
				}

				previewBitmap = bm;
				currentBitmap = previewBitmap;
				imgView.setImageBitmap(previewBitmap);
				selectedImageButton.setBackgroundColor(0);
				selectedImageButton = (ImageButton) findViewById(R.id.btn_mean);
				selectedImageButton
						.setBackgroundResource(R.drawable.navi_selection_bg_selected);
				break;

			case R.id.btn_contrastbtn:

				transforms = StickerTools.createFilterList(StickerActivity.this);
				transforms.add(new ContrastFilter(4.3f));
				bm = workingBitmap;
				if (!(workingBitmap == null)) {
					for (final BitmapTransform filter : transforms) {
						try {
							bm = filter.process(bm);
						} catch (final OutOfMemoryError e) {
							System.gc();
							try {
								bm = filter.process(bm);
							} catch (final OutOfMemoryError hardE) {
							}
						}
					}
				}
				previewBitmap = bm;
				imgView.setImageBitmap(previewBitmap);
				currentBitmap = previewBitmap;
				selectedImageButton.setBackgroundColor(0);
				selectedImageButton = (ImageButton) findViewById(R.id.btn_contrastbtn);
				selectedImageButton
						.setBackgroundResource(R.drawable.navi_selection_bg_selected);
				break;

			case R.id.btn_emboss:

				transforms = StickerTools.createFilterList(StickerActivity.this);
				transforms.add(new SaturateFilter(0.2f, 0.2f, 0.0f));
				bm = workingBitmap;
				if (!(workingBitmap == null)) {
					for (final BitmapTransform filter : transforms) {
						try {
							bm = filter.process(bm);
						} catch (final OutOfMemoryError e) {
							System.gc();
							try {
								bm = filter.process(bm);
							} catch (final OutOfMemoryError hardE) {
							}
						}
					}
				}
				previewBitmap = bm;
				currentBitmap = previewBitmap;
				imgView.setImageBitmap(previewBitmap);
				selectedImageButton.setBackgroundColor(0);
				selectedImageButton = (ImageButton) findViewById(R.id.btn_emboss);
				selectedImageButton
						.setBackgroundResource(R.drawable.navi_selection_bg_selected);
				break;

			case R.id.btn_blur:

				transforms = StickerTools.createFilterList(StickerActivity.this);
				// Blur strength is set through the amount field, 1.2, before the filter joins the
				// list.
				BlurFilter blurFilter = new BlurFilter();
				blurFilter.amount = 1.2f;
				transforms.add(blurFilter);
				bm = workingBitmap;
				if (!(workingBitmap == null)) {
					for (final BitmapTransform filter : transforms) {
						try {
							bm = filter.process(bm);
						} catch (final OutOfMemoryError e) {
							System.gc();
							try {
								bm = filter.process(bm);
							} catch (final OutOfMemoryError hardE) {
							}
						}
					}
				}
				previewBitmap = bm;
				currentBitmap = previewBitmap;
				imgView.setImageBitmap(previewBitmap);
				selectedImageButton.setBackgroundColor(0);
				selectedImageButton = (ImageButton) findViewById(R.id.btn_blur);
				selectedImageButton
						.setBackgroundResource(R.drawable.navi_selection_bg_selected);
				break;

			case R.id.btn_sharpen:

				transforms = StickerTools.createFilterList(StickerActivity.this);
				// Sharpen strength is set through the amount field, 30, before the filter joins
				// the list.
				SharpenFilter sharpenFilter = new SharpenFilter();
				sharpenFilter.amount = 30;
				transforms.add(sharpenFilter);
				bm = workingBitmap;
				if (!(workingBitmap == null)) {
					for (final BitmapTransform filter : transforms) {
						try {
							bm = filter.process(bm);
						} catch (final OutOfMemoryError e) {
							System.gc();
							try {
								bm = filter.process(bm);
							} catch (final OutOfMemoryError hardE) {
							}
						}
					}
				}
				previewBitmap = bm;
				currentBitmap = previewBitmap;
				imgView.setImageBitmap(previewBitmap);
				selectedImageButton.setBackgroundColor(0);
				selectedImageButton = (ImageButton) findViewById(R.id.btn_sharpen);
				selectedImageButton
						.setBackgroundResource(R.drawable.navi_selection_bg_selected);
				break;

			case R.id.btn_sunny:

				transforms = StickerTools.createFilterList(StickerActivity.this);
				transforms.add(new SaturateFilter(0f, 0.4f, 1.0f));
				bm = workingBitmap;
				if (!(workingBitmap == null)) {
					for (final BitmapTransform filter : transforms) {
						try {
							bm = filter.process(bm);
						} catch (final OutOfMemoryError e) {
							System.gc();
							try {
								bm = filter.process(bm);
							} catch (final OutOfMemoryError hardE) {
							}
						}
					}
				}
				previewBitmap = bm;
				currentBitmap = previewBitmap;
				imgView.setImageBitmap(previewBitmap);
				selectedImageButton.setBackgroundColor(0);
				selectedImageButton = (ImageButton) findViewById(R.id.btn_sunny);
				selectedImageButton
						.setBackgroundResource(R.drawable.navi_selection_bg_selected);
				break;

			case R.id.btn_sunset:

				transforms = StickerTools.createFilterList(StickerActivity.this);
				transforms.add(new SaturateFilter(0.5f, 0.5f, 0.5f));
				bm = workingBitmap;
				if (!(workingBitmap == null)) {
					for (final BitmapTransform filter : transforms) {
						try {
							bm = filter.process(bm);
						} catch (final OutOfMemoryError e) {
							System.gc();
							try {
								bm = filter.process(bm);
							} catch (final OutOfMemoryError hardE) {
							}
						}
					}
				}
				previewBitmap = bm;
				currentBitmap = previewBitmap;
				imgView.setImageBitmap(previewBitmap);
				selectedImageButton.setBackgroundColor(0);
				selectedImageButton = (ImageButton) findViewById(R.id.btn_sunset);
				selectedImageButton
						.setBackgroundResource(R.drawable.navi_selection_bg_selected);
				break;

			case R.id.btn_bw:

				transforms = StickerTools.createFilterList(StickerActivity.this);
				transforms.add(new SaturateFilter(0.1f, 1.0f, 0.8f));
				bm = workingBitmap;
				if (!(workingBitmap == null)) {
					for (final BitmapTransform filter : transforms) {
						try {
							bm = filter.process(bm);
						} catch (final OutOfMemoryError e) {
							System.gc();
							try {
								bm = filter.process(bm);
							} catch (final OutOfMemoryError hardE) {
							}
						}
					}
				}
				previewBitmap = bm;
				currentBitmap = previewBitmap;
				imgView.setImageBitmap(previewBitmap);
				selectedImageButton.setBackgroundColor(0);
				selectedImageButton = (ImageButton) findViewById(R.id.btn_bw);
				selectedImageButton
						.setBackgroundResource(R.drawable.navi_selection_bg_selected);
				break;

			case R.id.btn_jarss:

				transforms = StickerTools.createFilterList(StickerActivity.this);
				transforms.add(new SaturateFilter(0.3f, 0.5f, 0.0f));
				bm = workingBitmap;

				if (!(workingBitmap == null)) {
					for (final BitmapTransform filter : transforms) {
						try {
							bm = filter.process(bm);
						} catch (final OutOfMemoryError e) {
							System.gc();
							try {
								bm = filter.process(bm);
							} catch (final OutOfMemoryError hardE) {
							}
						}
					}
				}
				previewBitmap = bm;
				currentBitmap = previewBitmap;
				imgView.setImageBitmap(previewBitmap);
				selectedImageButton.setBackgroundColor(0);
				selectedImageButton = (ImageButton) findViewById(R.id.btn_jarss);
				selectedImageButton
						.setBackgroundResource(R.drawable.navi_selection_bg_selected);
				break;

			// No filter ran; the display was already reset to sourceBitmap at the top.
			default:
				return;
		}

	}

	/**
	 * Makes a fresh mutable ARGB_8888 copy of sourceBitmap by showing it in imgView and drawing
	 * that view's drawable onto a new canvas. The copy has the drawable's intrinsic size, and
	 * imgView is left showing the original.
	 */
	public final void createWorkingBitmap() {
		imgView.setImageBitmap(sourceBitmap);
		// With no picture loaded there is nothing to draw, and workingBitmap stays null.
		if (sourceBitmap == null) return;
		Drawable d = imgView.getDrawable();
		workingBitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

		if (workingBitmap != null) {
			System.out.println("########### Bitmap not null");
		} else {
			System.out.println("########### Bitmap  null");
		}
		// The canvas writes straight into workingBitmap's pixels, so draw fills the copy.
		Canvas canvas = new Canvas(workingBitmap);
		d.draw(canvas);
	}

	/**
	 * Clears the highlight from all four tool buttons at once, so a caller only needs to tint the
	 * newly chosen one afterwards.
	 */
	public final void resetLabels() {
		StickerTools.tintButton(StickerActivity.this, R.color.white, btnColor);
		Strings.tint(StickerActivity.this, R.color.point2, txtColor);

		StickerTools.tintButton(StickerActivity.this, R.color.white, btnEdit);
		Strings.tint(StickerActivity.this, R.color.point2, txtEdit);

		StickerTools.tintButton(StickerActivity.this, R.color.white, btnResize);
		Strings.tint(StickerActivity.this, R.color.point2, txtResize);

		StickerTools.tintButton(StickerActivity.this, R.color.white, btnRotate);
		Strings.tint(StickerActivity.this, R.color.point2, txtRotate);
	}

	/**
	 * Deletes depth first, because File.delete fails on a non-empty folder. For cache/a/b.png it
	 * deletes b.png, then a, then cache. It stops and returns false at the first failure, leaving
	 * the rest in place. A null or missing path gives false.
	 */
	public final boolean deleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
			String[] children = fileOrDirectory.list();

			for (int i = 0; i < children.length; i++) {
				boolean success = deleteRecursive(new File(fileOrDirectory,
						children[i]));
				if (!success) {
					return false;
				}
			}
			// The folder itself is deleted too, so after the callers run getCacheDir's folder is
			// gone until something recreates it.
			return fileOrDirectory.delete();
		} else if (fileOrDirectory != null && fileOrDirectory.isFile()) {
			return fileOrDirectory.delete();
		} else {
			return false;
		}
	}

	/**
	 * Renders the effect_list view into a new ARGB_8888 bitmap. The drawing-cache copy b only
	 * supplies the width and height; the returned image comes from drawing the view again onto a
	 * blank bitmap.
	 */
	public final Bitmap captureView() {
		View v = this.findViewById(R.id.effect_list);
		v.setDrawingCacheEnabled(true);

		Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
		// Turned off right after the copy so the view does not keep its cache bitmap.
		v.setDrawingCacheEnabled(false);

		Bitmap bmOverlay = Bitmap.createBitmap(b.getWidth(), b.getHeight(),
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bmOverlay);
		v.draw(canvas);
		return bmOverlay;
	}

	/**
	 * flag is a drawable resource id: it is decoded into currentBitmap and shown as the sticker.
	 * The cache wipe and GC requests run first to free memory before the decode.
	 */
	public final void loadStickerBitmap(int flag) {
		try {
			deleteRecursive(getCacheDir());
		} catch (Exception e) {
		}
		Runtime.getRuntime().runFinalization();
		Runtime.getRuntime().gc();
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
		// Replaces currentBitmap, which may have held the latest filter result from setEffect.
		currentBitmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), flag);
		stickerImageView.setImageBitmap(currentBitmap);
	}

	@Override
	public final void onBackPressed() {

		// Back closes the innermost open layer: edit panel first, then the sticker list, otherwise
		// the bottom panel is shown. super is never called, so this key never finishes the
		// activity here.
		if (stickerEditPanel.getVisibility() == View.VISIBLE) {
			resetLabels();

			// Clears the sticker and its tint, restores full opacity, and returns the transform
			// fields to the onCreate start values.
			stickerImageView.setImageBitmap(null);

			stickerEditPanel.setVisibility(View.INVISIBLE);

			stickerImageView.setColorFilter(null);
			alphaSeekBar.setProgress(255);
			defaultState = true;
			mFocusX = 353;
			mFocusY = 149;

			scaledImageCenterX = 288 * 0.5f;
			scaledImageCenterY = 191 * 0.5f;

			mScale = 0.4f;

			mRotation = 1;

			// Local variable that hides the field of the same name; the scale and translate are
			// appended to the matrix the view reports, not to a reset one. The next touch rebuilds
			// the matrix from the restored fields.
			Matrix mTransformMatrix = stickerImageView.getImageMatrix();
			mTransformMatrix.postScale(mScale, mScale);

			mTransformMatrix.postTranslate(mFocusX - scaledImageCenterX, mFocusY
					- scaledImageCenterY);

			stickerImageView.setImageMatrix(mTransformMatrix);

			stickerImageView.invalidate();
			// Restores the reset button's default icon when the sticker is cleared.
			resetButton.setImageResource(R.drawable.sticker_reset_default);

		} else if (stickerListPanel.getVisibility() == View.VISIBLE) {
			resetLabels();

			stickerListPanel.setVisibility(View.INVISIBLE);

		} else {
			bottomPanel.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * This and the next two lifecycle overrides only call super; they add no behaviour.
	 */
	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onRestart() {
		super.onRestart();
	}

	@Override
	public final void onResume() {
		super.onResume();
	}


	/**
	 * Every event goes to all four detectors in the same order: scale, rotation, pan, two-finger.
	 * Their listeners may update the transform fields before the matrix is rebuilt from scratch.
	 */
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		ImageView imageView = (ImageView) view;
		mGestureDetector.onTouchEvent(event);

		mRotationDetector.handleTouchEvent(event);

		mPanDetector.handleTouchEvent(event);

		mTwoFingerDetector.handleTouchEvent(event);

		// Image size is taken as zero: rotation pivots at the origin and no centering offset is applied
		float imageSize = 0;
		float pivot = mScale * imageSize / 2;

		// Rebuilt from identity each time. Example: mScale 0.4, mRotation 30 and focus (353, 149)
		// give scale 0.4, a 30-degree turn about (0, 0), then a shift by (353, 149).
		mTransformMatrix.reset();

		mTransformMatrix.postScale(mScale, mScale);

		mTransformMatrix.postRotate(mRotation, pivot, pivot);

		float offset = imageSize * mScale / 2;
		mTransformMatrix.postTranslate(mFocusX - offset, mFocusY - offset);

		imageView.setImageMatrix(mTransformMatrix);
		// alpha_imageview runs 0 to 255, the image alpha's range (the seek bar sets it the same way).
		imageView.setImageAlpha((int) alpha_imageview);

		// Returning true keeps this view as the target for the rest of the gesture, so move and up
		// events keep arriving.
		return true;
	}

	/**
	 * Gets touches that no child view consumed and passes them only to the activity-level scale
	 * detector; returning true marks them consumed.
	 */
	@Override
	public final boolean onTouchEvent(MotionEvent ev) {
		activityScaleDetector.onTouchEvent(ev);
		return true;
	}

}
