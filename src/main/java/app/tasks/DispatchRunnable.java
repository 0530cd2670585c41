/*
 * Bundles many unrelated jobs into one Runnable whose integer kind picks the job at run time, with
 * target and payload as its only two inputs. The jobs include showing an overflow menu popup,
 * invoking an activity-stop method by reflection, scheduling and notifying work, saving a cropped
 * bitmap and opening the editor, consent-driven Mobile Ads start-up, thread-priority and
 * StrictMode wrappers around another Runnable, and tagging a clicked URL. Native ads take two
 * steps. A loading case builds an AdLoader for one screen and hands this runnable to its
 * listeners. A rendering case later fills the large_ad layout, reading the screen and an
 * ExecutorService back through the listener's task field. Both fields are final and set once by
 * either constructor, so each instance stays bound to one job and one pair of inputs.
 */
package app.tasks;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.ump.ConsentInformation;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.ads.NativeAdListener;
import startup.AppInitializer;
import app.editing.ImageEditAdListener;
import app.editor.AdInitTask;
import app.editor.InitListener;
import app.editor.ProgressVisibilityTask;
import app.eraser.EraserAdListener;
import app.listeners.FailureCallback;
import app.state.MainAdListener;

import com.lanvirel.menweddingdress.ChooseOption;
import com.lanvirel.menweddingdress.Eraser1;
import com.lanvirel.menweddingdress.HandCropActivity;
import com.lanvirel.menweddingdress.ImageEditActivity;
import com.lanvirel.menweddingdress.MainActivity;
import com.lanvirel.menweddingdress.R;
import com.lanvirel.menweddingdress.ShareImage2;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.Qe;
import com.google.android.gms.internal.ads.Rg;
import com.google.android.gms.internal.ads.dw;
import com.google.android.gms.internal.ads.e8;
import com.google.android.gms.internal.ads.e9;
import com.google.android.gms.internal.ads.h5;
import com.google.android.gms.internal.ads.wc;
import com.google.android.gms.internal.ads.xc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Runs one of several unrelated tasks chosen by kind. Each case casts target and payload to its
 * own types, so a runnable built with a mismatched kind fails with a ClassCastException when run.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Second input of the chosen job, cast differently per kind. It can be a popup helper, a list,
     * a Runnable to wrap, a NativeAd to render, a Bitmap to save or a click handler. In the
     * ad-loading kinds it is the ExecutorService that the matching rendering kind shuts down, so
     * it has to be set to that executor when such a runnable is built.
     */
    public final Object payload;
    /**
     * First input of the chosen job. It can be a menu presenter, a worker, the screen activity for
     * the ad-loading and save kinds, the ad listener for the rendering kinds, or the clicked URL
     * string for the default branch. Nothing checks it against kind before the cast.
     */
    public final Object target;
    // selects which task run() performs
    public final int kind;

    /**
     * Each case ends in its own return or throw, so no case falls through into the next. State is
     * shared between cases only through the two fields and the objects they reach. An unknown kind
     * does not fail early. It reaches the default branch and fails there on the first cast if the
     * fields do not fit.
     */
    @Override
    public final void run() {
        int family = kind;
        // Only case 18 uses this stream. It is declared here so that case's catch blocks can close
        // it.
        FileOutputStream stream = null;
        // Kinds 15, 17, 20 and 24 start a native ad load for one screen each. Kinds 14, 16, 19, 21
        // and 23 render a loaded ad into that screen's skeletor container. The remaining kinds
        // stand alone and do not interact with each other.
        switch (family) {
            case 0: {
                ActionMenuPresenter presenter = (ActionMenuPresenter) target;
                MenuBuilder menu = presenter.mMenu;
                // The menu callback p is notified before any popup is shown, and only when both
                // the menu and its callback are present.
                if (menu != null) {
                    MenuBuilder.Callback callback = menu.mCallback;
                    if (callback != null) {
                        callback.p(menu);
                    }
                }
                // The field q is cast to View here, so a menu view of another type throws
                // ClassCastException before D is cleared below.
                View menuView = (View) presenter.q;
                // A view without a window token is not attached, so no popup is shown or stored. D
                // is cleared on every path.
                if (menuView != null && menuView.getWindowToken() != null) {
                    MenuPopupHelper popup = (MenuPopupHelper) payload;
                    // When b() is false, the popup is shown with d(0, 0, false, false) only if f
                    // is set, and only then recorded in B.
                    if (!popup.b()) {
                        if (popup.f != null) {
                            popup.d(0, 0, false, false);
                            presenter.B = popup;
                        }
                    } else {
                        // When b() already returns true, the popup is recorded in B without
                        // calling d, so it is not shown a second time.
                        presenter.B = popup;
                    }
                }
                // Clearing D at the end, after the popup decision, means the presenter sees D as
                // null once this runnable has finished, whether or not anything was shown.
                presenter.D = null;
                return;
            }
            case 1:
                ((o.c_2) target).k.c();
                return;
            // Only a field write. The target object is stored as is in the payload's j and is not
            // checked or copied.
            case 2:
                ((C.f_2) payload).j = target;
                return;
            // Removes target from the application's activity lifecycle callbacks, so it gets no
            // further activity events after this runs. Here the C.f_2 object is target, while case
            // 2 takes it as payload.
            case 3:
                ((Application) payload).unregisterActivityLifecycleCallbacks((C.f_2) target);
                return;
            case 4: {
                // target becomes the first argument of the reflected call and payload is the
                // receiver it is invoked on, so the two fields play the opposite roles to their
                // names here.
                Object instance = target;
                Object receiver = payload;
                try {
                    // Method d is the variant that takes an extra reason string. The two-argument
                    // e is used when d is absent.
                    Method method = C.g_2.d;
                    if (method != null) {
                        // The arguments are positional. The reflected d receives the instance,
                        // false and the reason text, in that order, after the receiver.
                        method.invoke(receiver, instance, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        // Reached only when d is null. If e is also null this line throws
                        // NullPointerException, which the RuntimeException branch below swallows
                        // because its class is not exactly RuntimeException.
                        C.g_2.e.invoke(receiver, instance, Boolean.FALSE);
                    }
                    // The return sits inside the try, so both catch blocks only ever see failures
                    // raised by the reflective invoke itself.
                    return;
                } catch (RuntimeException error) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Subclasses and every other failure end the case silently, after
                    // logging for non-runtime throwables.
                    if (error.getClass() == RuntimeException.class && error.getMessage() != null && error.getMessage().startsWith("Unable to stop")) {
                        throw error;
                    }
                    return;
                } catch (Throwable error) {
                    // Checked reflection failures and Errors land here. They are logged under the
                    // ActivityRecreator tag and not rethrown, so run() returns normally.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", error);
                    return;
                }
            }
            case 5: {
                // Both constructors set the same three fields but take them in different orders,
                // (target, type, payload) and (payload, target, type), so swapping a call to the
                // other overload silently swaps target and payload.
                ArrayList selected = (ArrayList) payload;
                // The value 4 equals View.INVISIBLE. The list is the payload, and target is not
                // used by this case.
                int action = 4;
                androidx.fragment.app.FragmentTransition.setViewVisibility(selected, action);
                return;
            }
            case 6: {
                // Only payload is used. target is ignored by this case, as it is in case 7.
                b0.g_2 host = (b0.g_2) payload;
                host.b();
                return;
            }
            case 7: {
                b0.g0_2 host2 = (b0.g0_2) payload;
                host2.c();
                return;
            }
            case 8:
                ((o0.h_2) target).getClass();
                throw null;
            case 9: {
                Object receiver3 = target;
                try {
                    ((Runnable) payload).run();
                } catch (Throwable error) {
                    Rg.u(receiver3);
                    throw null;
                }
                Rg.u(receiver3);
                throw null;
            }
            case 10: {
                // The logger is fetched fresh on every run, not cached on this runnable.
                work.CacheConfig logger = work.CacheConfig.get();
                String tag = C0.a_2.d;
                J0.j_2 spec = (J0.j_2) payload;
                // The spec is logged before it is handed to the scheduler, so the log entry
                // appears even if f throws.
                logger.debug(tag, util.Strings.format("Scheduling work ", spec.a));
                C0.a_2 scheduler = (C0.a_2) target;
                // Scheduling is handed to f on the scheduler's a field. This case adds nothing but
                // the debug line before it.
                scheduler.a.f(spec);
                return;
            }
            case 11: {
                // An empty list does nothing. The target's e is read again on each pass, so a
                // listener's d call that changes e alters the value the later listeners receive.
                List list = (List) payload;
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    G0.c_2 listener = (G0.c_2) iterator.next();
                    // Every listener gets the same current e. Its b is set first, then d is called
                    // with its own d and that value.
                    Object value = ((H0.d_2) target).e;
                    listener.b = value;
                    listener.d(listener.d, value);
                }
                return;
            }
            case 12: {
                // b() on the lock runs even when the task throws, and the throwable still
                // propagates.
                Object lock = payload;
                try {
                    ((Runnable) target).run();
                } finally {
                    ((K0.i_2) lock).b();
                }
                // Returns only when the task completes normally. A throwable leaves after the
                // finally block has run b().
                return;
            }
            case 13:
                // The check of q and the write to r happen under the same monitor p, so q cannot
                // change between them. When q is set, r receives a new ConstraintEvent instead of the
                // payload.
                synchronized (((ConstraintTrackingWorker) target).p) {
                    if (((ConstraintTrackingWorker) target).q) {
                        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
                        work.ConstraintEvent new_failed = new work.ConstraintEvent();
                        worker.r.j(new_failed);
                    } else ((ConstraintTrackingWorker) target).r.l((Z2.a_2) payload);
                }
                // The monitor is released before returning, so nothing else in this case runs
                // while p is held.
                return;
            case 14: {
                // target is the listener and payload is the loaded NativeAd. The screen and the
                // executor do not come from this runnable's fields. They come from the loading
                // runnable kept in the listener's task field, so that object must be a
                // DispatchRunnable whose target is a ChooseOption and whose payload is an
                // ExecutorService.
                NativeAdListener callbackHolder = (NativeAdListener) target;
                ((ExecutorService) ((DispatchRunnable) callbackHolder.task).payload).shutdown();
                // findViewById returns null when the current layout has no skeletor view, and that
                // is the case the adSpacer check below guards against.
                FrameLayout adSpacer = (FrameLayout) ((ChooseOption) ((DispatchRunnable) callbackHolder.task).target).findViewById(R.id.skeletor);
                // Inflating with a null parent means the container's layout params are not applied
                // now. The view gets default params only when addView attaches it at the end.
                NativeAdView adView = (NativeAdView) ((ChooseOption) ((DispatchRunnable) callbackHolder.task).target).getLayoutInflater().inflate(R.layout.large_ad, null);
                // The ad is attached only while adLoader is set and the skeletor container
                // exists. Otherwise the inflated view is dropped, but the executor above has
                // already been shut down.
                if (((ChooseOption) ((DispatchRunnable) callbackHolder.task).target).adLoader != null && adSpacer != null) {
                    NativeAd content = (NativeAd) payload;
                    // Every asset child is registered on the ad view before any text is set. The
                    // headline view is assumed to exist, since its text is set with no null check
                    // while the other assets are checked.
                    adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
                    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                    adView.setBodyView(adView.findViewById(R.id.ad_body));
                    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                    adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                    adView.setPriceView(adView.findViewById(R.id.ad_price));
                    adView.setStarRatingView(adView.findViewById(R.id.ad_rate));
                    adView.setStoreView(adView.findViewById(R.id.ad_store));
                    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                    ((TextView) adView.getHeadlineView()).setText(content.getHeadline());
                    // The optional text assets are hidden with INVISIBLE, which keeps their space
                    // in the layout. The icon below uses GONE and collapses instead, so the two
                    // are not interchangeable.
                    if (content.getBody() == null) {
                        adView.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getBodyView()).setText(content.getBody());
                    }
                    if (content.getCallToAction() == null) {
                        adView.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) adView.getCallToActionView()).setText(content.getCallToAction());
                    }
                    // The cast to xc throws ClassCastException if the NativeAd is any other
                    // implementation. Only then is the icon asset's b used as the drawable.
                    wc iconAsset = ((xc) content).c;
                    if (iconAsset == null) {
                        adView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(iconAsset.b);
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }
                    if (content.f() == null) {
                        adView.getPriceView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getPriceView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getPriceView()).setText(content.f());
                    }
                    if (content.h() == null) {
                        adView.getStoreView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getStoreView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getStoreView()).setText(content.h());
                    }
                    if (content.g() == null) {
                        adView.getStarRatingView().setVisibility(View.INVISIBLE);
                    } else {
                        ((RatingBar) adView.getStarRatingView()).setRating(content.g().floatValue());
                        adView.getStarRatingView().setVisibility(View.VISIBLE);
                    }
                    if (content.b() == null) {
                        adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    } else {
                        ((TextView) adView.getAdvertiserView()).setText(content.b());
                        adView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }
                    // setNativeAd comes after every asset view is registered and filled, and the
                    // old contents are removed only afterwards, so the container never holds two
                    // ad views at once.
                    adView.setNativeAd(content);
                    // removeAllViews clears whatever the container held before, for example an
                    // earlier ad or a placeholder, so repeated renders replace the content instead
                    // of stacking views.
                    adSpacer.removeAllViews();
                    adSpacer.addView(adView);
                }
                return;
            }
            case 15: {
                ChooseOption activity = (ChooseOption) target;
                // The ad unit id comes from the ad_id string resource, so every screen using this
                // case shares that unit.
                AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getResources().getString(R.string.ad_id));
                // Passing this lets the callback reach back to this runnable's target and to the
                // executor it was started with, which case 14 reads through callbackHolder.task.
                builder.forNativeAd(new NativeAdListener(10, this));
                // withAdListener registers the callback for the loader's ad events, load failures
                // among them. Each loading case passes a different first number (1, 2, 3 or 5)
                // along with this runnable.
                builder.withAdListener(new FailureCallback(1, this));
                e9 reqInfo = new e9(4, false, -1, false, 1, null, false, 0, 0, false, 0);
                // A RemoteException while setting native options is only logged, and the loader is
                // still built and the request sent with default options.
                try {
                    // h1 is called on the builder's b field directly. Its RemoteException is the
                    // only failure caught in this case.
                    builder.b.h1(reqInfo);
                } catch (RemoteException error2) {
                    Qe.h("Failed to specify native ad options", error2);
                }
                // The loader is stored on the activity before load is called, so the activity
                // holds the reference for the whole request.
                AdLoader loader = activity.adLoader = builder.build();
                // loadAd only starts the request. The ad arrives later through the
                // NativeAdListener, so this case returns before anything is rendered.
                loader.loadAd(new AdRequest.Builder().build());
                return;
            }
            case 16: {
                // Same flow as case 14 for the Eraser1 screen. The loading runnable reached
                // through holder.task must have an Eraser1 target and an ExecutorService payload.
                EraserAdListener holder = (EraserAdListener) target;
                ((ExecutorService) ((DispatchRunnable) holder.task).payload).shutdown();
                // The executor is shut down before adLoader is checked, and shutdown stops it from
                // taking new tasks while letting work it already accepted finish.
                FrameLayout adContainer = (FrameLayout) ((Eraser1) ((DispatchRunnable) holder.task).target).findViewById(R.id.skeletor);
                NativeAdView imageAdView = (NativeAdView) ((Eraser1) ((DispatchRunnable) holder.task).target).getLayoutInflater().inflate(R.layout.large_ad, null);
                // Unlike the other ad cases, this one checks only adLoader and not the
                // container before using it.
                if (((Eraser1) ((DispatchRunnable) holder.task).target).adLoader != null) {
                    NativeAd nativeContent = (NativeAd) payload;
                    // This lookup happens before the asset views are registered, so it returns the
                    // same child that setIconView registers below.
                    ImageView previewIcon = (ImageView) imageAdView.findViewById(R.id.ad_app_icon);
                    imageAdView.setMediaView((MediaView) imageAdView.findViewById(R.id.ad_media));
                    imageAdView.setHeadlineView(imageAdView.findViewById(R.id.ad_headline));
                    imageAdView.setBodyView(imageAdView.findViewById(R.id.ad_body));
                    imageAdView.setCallToActionView(imageAdView.findViewById(R.id.ad_call_to_action));
                    imageAdView.setIconView(imageAdView.findViewById(R.id.ad_app_icon));
                    imageAdView.setPriceView(imageAdView.findViewById(R.id.ad_price));
                    imageAdView.setStarRatingView(imageAdView.findViewById(R.id.ad_rate));
                    imageAdView.setStoreView(imageAdView.findViewById(R.id.ad_store));
                    imageAdView.setAdvertiserView(imageAdView.findViewById(R.id.ad_advertiser));
                    ((TextView) imageAdView.getHeadlineView()).setText(nativeContent.getHeadline());
                    if (nativeContent.getBody() == null) {
                        imageAdView.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        imageAdView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) imageAdView.getBodyView()).setText(nativeContent.getBody());
                    }
                    if (nativeContent.getCallToAction() == null) {
                        imageAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        imageAdView.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) imageAdView.getCallToActionView()).setText(nativeContent.getCallToAction());
                    }
                    if (nativeContent.f() == null) {
                        imageAdView.getPriceView().setVisibility(View.INVISIBLE);
                    } else {
                        imageAdView.getPriceView().setVisibility(View.VISIBLE);
                        ((TextView) imageAdView.getPriceView()).setText(nativeContent.f());
                    }
                    if (nativeContent.h() == null) {
                        imageAdView.getStoreView().setVisibility(View.INVISIBLE);
                    } else {
                        imageAdView.getStoreView().setVisibility(View.VISIBLE);
                        ((TextView) imageAdView.getStoreView()).setText(nativeContent.h());
                    }
                    if (nativeContent.g() == null) {
                        imageAdView.getStarRatingView().setVisibility(View.INVISIBLE);
                    } else {
                        ((RatingBar) imageAdView.getStarRatingView()).setRating(nativeContent.g().floatValue());
                        imageAdView.getStarRatingView().setVisibility(View.VISIBLE);
                    }
                    if (nativeContent.b() == null) {
                        imageAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    } else {
                        ((TextView) imageAdView.getAdvertiserView()).setText(nativeContent.b());
                        imageAdView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }
                    // The icon is handled after the other assets here and before them in the other
                    // rendering cases. Each asset writes only its own view, so the order does not
                    // change the result.
                    wc adIcon = ((xc) nativeContent).c;
                    if (adIcon == null) {
                        imageAdView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) imageAdView.getIconView()).setImageDrawable(adIcon.b);
                        imageAdView.getIconView().setVisibility(View.VISIBLE);
                        // previewIcon is the ad's own icon view: Eraser1 has no imageView.
                        previewIcon.setImageDrawable(adIcon.b);
                    }
                    // setNativeAd comes after all assets are filled, and the container swap
                    // follows, as in case 14.
                    imageAdView.setNativeAd(nativeContent);
                    adContainer.removeAllViews();
                    adContainer.addView(imageAdView);
                }
                return;
            }
            case 17: {
                // Loading counterpart of case 16. It stores the loader on the Eraser1 activity,
                // and case 16 checks that field before rendering.
                Eraser1 editActivity = (Eraser1) target;
                AdLoader.Builder adBuilder = new AdLoader.Builder(editActivity, editActivity.getResources().getString(R.string.ad_id));
                // Case 16 requires this runnable's payload to be the ExecutorService and its
                // target an Eraser1.
                adBuilder.forNativeAd(new EraserAdListener(9, this));
                adBuilder.withAdListener(new FailureCallback(2, this));
                // The options object has the same arguments in all four loading cases, so the
                // native ad options do not differ between screens.
                e9 options = new e9(4, false, -1, false, 1, null, false, 0, 0, false, 0);
                try {
                    adBuilder.b.h1(options);
                } catch (RemoteException ex) {
                    Qe.h("Failed to specify native ad options", ex);
                }
                // The assignment stores the built loader on the activity and keeps it in a local
                // for the loadAd call, all in one statement.
                AdLoader loader = editActivity.adLoader = adBuilder.build();
                loader.loadAd(new AdRequest.Builder().build());
                return;
            }
            case 18: {
                // target is the crop activity and payload the bitmap to save. The save and the
                // editor launch both run on whatever thread calls run().
                HandCropActivity activityRef = (HandCropActivity) target;
                Bitmap bitmap = (Bitmap) payload;
                // Each save overwrites the same temp_img.png in the app-private "Pix Lab"
                // directory. Mode 0 is Context.MODE_PRIVATE.
                String defaultDirectory = "Pix Lab";
                String defaultFileName = "temp_img.png";
                int defaultValue = 0;
                // The wrapper is built around the application context, so getDir resolves a
                // directory in the app's private storage. Android names it with an app_ prefix and
                // creates it when it is missing.
                ContextWrapper contextWrapper = new ContextWrapper(activityRef.getApplicationContext());
                File folder = contextWrapper.getDir(defaultDirectory, defaultValue);
                File image = new File(folder, defaultFileName);
                try {
                    // Opening a FileOutputStream truncates an existing file, so the previous
                    // temp_img.png is replaced and never appended to.
                    FileOutputStream fos = new FileOutputStream(image);
                    stream = fos;
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    // On success the stream is closed here, inside the outer try. The catch blocks
                    // close it only on the failure paths.
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e2) {
                    // An Exception during opening or compressing is printed and swallowed. The
                    // code then continues, so the editor still opens with the directory path even
                    // though the image may not have been written.
                    e2.printStackTrace();
                    try {
                        if (stream != null) stream.close();
                    } catch (IOException error24) {
                        error24.printStackTrace();
                    }
                } catch (Throwable error4) {
                    // Any Throwable that is not an Exception closes the stream and is rethrown, so
                    // neither the editor launch nor the UI reset below runs.
                    try {
                        stream.close();
                    } catch (IOException error34) {
                        error34.printStackTrace();
                    }
                    throw error4;
                }
                // The extra carries the directory path, not the file path, so the receiver has to
                // append temp_img.png itself.
                String savedPath = folder.getAbsolutePath();
                Context context = activityRef.getApplicationContext();
                // Starts as false, so the editor opens whenever the check below fails or finds no
                // task.
                boolean inBackground = false;
                try {
                    // Only the top activity of the most recent task is compared with this package.
                    // If another app is on top, the editor is not opened and only the dialog is
                    // dismissed.
                    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    // Only the single most recent task is asked for. An empty list leaves
                    // inBackground false.
                    List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
                    if (!tasks.isEmpty()) {
                        String appName = tasks.get(0).topActivity.getPackageName();
                        final String currentApp = context.getPackageName();
                        if (!appName.equals(currentApp)) inBackground = true;
                    }
                } catch (Exception e) {
                    // the editor is opened when the foreground task cannot be determined
                }
                // When inBackground is true, the dialog is dismissed here and again at the end of
                // the case, so dismiss runs twice on that path.
                if (inBackground) activityRef.progressDialog.dismiss();
                else {
                    Intent intent = new Intent(activityRef, ImageEditActivity.class);
                    String key = "image_Uri";
                    // The path is passed under the image_Uri key even though it is a plain file
                    // path and not a Uri string.
                    intent.putExtra(key, savedPath.toString());
                    activityRef.startActivity(intent);
                }
                // This UI reset runs on both paths, after the editor has been started or skipped.
                activityRef.flipButton.setColorFilter(activityRef.getResources().getColor(R.color.design_default_color_on_primary));
                activityRef.bottomLabel.setTextColor(activityRef.getResources().getColor(R.color.design_default_color_on_primary));
                activityRef.previewImage.setImageBitmap(null);
                activityRef.progressDialog.dismiss();
                return;
            }
            case 19: {
                // Case 20 requires this runnable's payload to be the ExecutorService and its
                // target an ImageEditActivity.
                ImageEditAdListener task = (ImageEditAdListener) target;
                ((ExecutorService) ((DispatchRunnable) task.task).payload).shutdown();
                // Same rendering flow as case 14 for the ImageEditActivity screen, which reads its
                // container and inflater from the loading runnable's target.
                FrameLayout bannerContainer = (FrameLayout) ((ImageEditActivity) ((DispatchRunnable) task.task).target).findViewById(R.id.skeletor);
                NativeAdView largeAdView = (NativeAdView) ((ImageEditActivity) ((DispatchRunnable) task.task).target).getLayoutInflater().inflate(R.layout.large_ad, null);
                // The ad is attached only while adLoader is set and the container exists.
                if (((ImageEditActivity) ((DispatchRunnable) task.task).target).adLoader != null && bannerContainer != null) {
                    // payload is the loaded NativeAd, and the asset filling below matches case 14
                    // step for step, icon handling included.
                    NativeAd adData = (NativeAd) payload;
                    largeAdView.setMediaView((MediaView) largeAdView.findViewById(R.id.ad_media));
                    largeAdView.setHeadlineView(largeAdView.findViewById(R.id.ad_headline));
                    largeAdView.setBodyView(largeAdView.findViewById(R.id.ad_body));
                    largeAdView.setCallToActionView(largeAdView.findViewById(R.id.ad_call_to_action));
                    largeAdView.setIconView(largeAdView.findViewById(R.id.ad_app_icon));
                    largeAdView.setPriceView(largeAdView.findViewById(R.id.ad_price));
                    largeAdView.setStarRatingView(largeAdView.findViewById(R.id.ad_rate));
                    largeAdView.setStoreView(largeAdView.findViewById(R.id.ad_store));
                    largeAdView.setAdvertiserView(largeAdView.findViewById(R.id.ad_advertiser));
                    ((TextView) largeAdView.getHeadlineView()).setText(adData.getHeadline());
                    if (adData.getBody() == null) {
                        largeAdView.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        largeAdView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) largeAdView.getBodyView()).setText(adData.getBody());
                    }
                    if (adData.getCallToAction() == null) {
                        largeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        largeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) largeAdView.getCallToActionView()).setText(adData.getCallToAction());
                    }
                    wc adLogo = ((xc) adData).c;
                    if (adLogo == null) {
                        largeAdView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) largeAdView.getIconView()).setImageDrawable(adLogo.b);
                        largeAdView.getIconView().setVisibility(View.VISIBLE);
                    }
                    if (adData.f() == null) {
                        largeAdView.getPriceView().setVisibility(View.INVISIBLE);
                    } else {
                        largeAdView.getPriceView().setVisibility(View.VISIBLE);
                        ((TextView) largeAdView.getPriceView()).setText(adData.f());
                    }
                    if (adData.h() == null) {
                        largeAdView.getStoreView().setVisibility(View.INVISIBLE);
                    } else {
                        largeAdView.getStoreView().setVisibility(View.VISIBLE);
                        ((TextView) largeAdView.getStoreView()).setText(adData.h());
                    }
                    if (adData.g() == null) {
                        largeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
                    } else {
                        ((RatingBar) largeAdView.getStarRatingView()).setRating(adData.g().floatValue());
                        largeAdView.getStarRatingView().setVisibility(View.VISIBLE);
                    }
                    if (adData.b() == null) {
                        largeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    } else {
                        ((TextView) largeAdView.getAdvertiserView()).setText(adData.b());
                        largeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }
                    largeAdView.setNativeAd(adData);
                    bannerContainer.removeAllViews();
                    bannerContainer.addView(largeAdView);
                }
                return;
            }
            case 20: {
                // Loading counterpart of case 19. The runnable passed to the listener must have
                // this editor as target and the ExecutorService as payload.
                ImageEditActivity editor = (ImageEditActivity) target;
                AdLoader.Builder builderAd = new AdLoader.Builder(editor, editor.getResources().getString(R.string.ad_id));
                // Passing this lets case 19 reach the editor activity and the executor through
                // task.task.
                builderAd.forNativeAd(new ImageEditAdListener(9, this));
                // FailureCallback is given 3 and this runnable, keeping this screen's failure
                // handling apart from the other loading cases.
                builderAd.withAdListener(new FailureCallback(3, this));
                e9 loadOptions = new e9(4, false, -1, false, 1, null, false, 0, 0, false, 0);
                try {
                    builderAd.b.h1(loadOptions);
                } catch (RemoteException errorOptions) {
                    Qe.h("Failed to specify native ad options", errorOptions);
                }
                // The loader is stored on the editor before loadAd, and case 19 checks that same
                // field before rendering.
                AdLoader loader = editor.adLoader = builderAd.build();
                loader.loadAd(new AdRequest.Builder().build());
                return;
            }
            case 21: {
                // Unlike the other rendering cases, the executor and the activity are read from an
                // AdInitTask through its executor and activity fields, not from a
                // DispatchRunnable's payload and target.
                MainAdListener holder2 = (MainAdListener) target;
                ((AdInitTask) holder2.task).executor.shutdown();
                // As in case 14, a missing skeletor view leaves container null, and the check
                // below then skips the render.
                FrameLayout container = (FrameLayout) ((AdInitTask) holder2.task).activity.findViewById(R.id.skeletor);
                NativeAdView nativeView = (NativeAdView) ((AdInitTask) holder2.task).activity.getLayoutInflater().inflate(R.layout.large_ad, null);
                // The ad is attached only while adLoader is set and the container exists.
                if (((AdInitTask) holder2.task).activity.adLoader != null && container != null) {
                    // The asset filling below matches case 14, with the icon handled third and
                    // hidden with GONE when it is absent.
                    NativeAd nativeData = (NativeAd) payload;
                    nativeView.setMediaView((MediaView) nativeView.findViewById(R.id.ad_media));
                    nativeView.setHeadlineView(nativeView.findViewById(R.id.ad_headline));
                    nativeView.setBodyView(nativeView.findViewById(R.id.ad_body));
                    nativeView.setCallToActionView(nativeView.findViewById(R.id.ad_call_to_action));
                    nativeView.setIconView(nativeView.findViewById(R.id.ad_app_icon));
                    nativeView.setPriceView(nativeView.findViewById(R.id.ad_price));
                    nativeView.setStarRatingView(nativeView.findViewById(R.id.ad_rate));
                    nativeView.setStoreView(nativeView.findViewById(R.id.ad_store));
                    nativeView.setAdvertiserView(nativeView.findViewById(R.id.ad_advertiser));
                    ((TextView) nativeView.getHeadlineView()).setText(nativeData.getHeadline());
                    if (nativeData.getBody() == null) {
                        nativeView.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        nativeView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) nativeView.getBodyView()).setText(nativeData.getBody());
                    }
                    if (nativeData.getCallToAction() == null) {
                        nativeView.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        nativeView.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) nativeView.getCallToActionView()).setText(nativeData.getCallToAction());
                    }
                    wc appIcon = ((xc) nativeData).c;
                    if (appIcon == null) {
                        nativeView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) nativeView.getIconView()).setImageDrawable(appIcon.b);
                        nativeView.getIconView().setVisibility(View.VISIBLE);
                    }
                    if (nativeData.f() == null) {
                        nativeView.getPriceView().setVisibility(View.INVISIBLE);
                    } else {
                        nativeView.getPriceView().setVisibility(View.VISIBLE);
                        ((TextView) nativeView.getPriceView()).setText(nativeData.f());
                    }
                    if (nativeData.h() == null) {
                        nativeView.getStoreView().setVisibility(View.INVISIBLE);
                    } else {
                        nativeView.getStoreView().setVisibility(View.VISIBLE);
                        ((TextView) nativeView.getStoreView()).setText(nativeData.h());
                    }
                    if (nativeData.g() == null) {
                        nativeView.getStarRatingView().setVisibility(View.INVISIBLE);
                    } else {
                        ((RatingBar) nativeView.getStarRatingView()).setRating(nativeData.g().floatValue());
                        nativeView.getStarRatingView().setVisibility(View.VISIBLE);
                    }
                    if (nativeData.b() == null) {
                        nativeView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    } else {
                        ((TextView) nativeView.getAdvertiserView()).setText(nativeData.b());
                        nativeView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }
                    nativeView.setNativeAd(nativeData);
                    container.removeAllViews();
                    container.addView(nativeView);
                }
                return;
            }
            case 22: {
                // target is a TaskRunnable whose own target is the MainActivity. This runnable is
                // passed on to each ProgressVisibilityTask and to the InitListener.
                TaskRunnable runnable = (TaskRunnable) target;
                // The constructor result is discarded. The code relies only on
                // AppInitializer.updatedConsentInfo and AppInitializer.preferences afterwards.
                new AppInitializer((Context)(MainActivity) runnable.target);
                // A null updatedConsentInfo skips the status branch completely, but the stored
                // consent flag below is still read, so ads can still start.
                if (AppInitializer.updatedConsentInfo != null) {
                    ((MainActivity) runnable.target).getClass();
                    // When consent status is REQUIRED, the options menu is rebuilt and progress
                    // task 0 is posted. Any other status posts task 1.
                    if (AppInitializer.updatedConsentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                        ((MainActivity) runnable.target).invalidateOptionsMenu();
                        ((MainActivity) runnable.target).runOnUiThread(new ProgressVisibilityTask(this, 0));
                    } else ((MainActivity) runnable.target).runOnUiThread(new ProgressVisibilityTask(this, 1));
                }
                // Ads are initialised only after the stored "consent" flag is true, and it
                // defaults to false when absent.
                if (AppInitializer.preferences.getBoolean("consent", false)) {
                    // runOnUiThread runs the task at once if already on the main thread, and
                    // otherwise posts it.
                    MobileAds.initialize((MainActivity) runnable.target, new InitListener(2, this));
                    ((MainActivity) runnable.target).runOnUiThread(new ProgressVisibilityTask(this, 2));
                }
                // Both checks run independently, so one run can post one of tasks 0 or 1 and then
                // task 2 as well.
                return;
            }
            case 23: {
                // Rendering for the ShareImage2 screen. Its loading runnable must have a
                // ShareImage2 target and an ExecutorService payload, as set up in case 24.
                NativeAdListener statusHolder = (NativeAdListener) target;
                ((ExecutorService) ((DispatchRunnable) statusHolder.task).payload).shutdown();
                // As in the other rendering cases, the container comes from the share screen's
                // current layout and may be null.
                FrameLayout uploadContainer = (FrameLayout) ((ShareImage2) ((DispatchRunnable) statusHolder.task).target).findViewById(R.id.skeletor);
                NativeAdView uploadView = (NativeAdView) ((ShareImage2) ((DispatchRunnable) statusHolder.task).target).getLayoutInflater().inflate(R.layout.large_ad, null);
                // Both adLoader and the container are checked here, so the inflated view is only
                // dropped, never attached to a missing container.
                if (((ShareImage2) ((DispatchRunnable) statusHolder.task).target).adLoader != null && uploadContainer != null) {
                    NativeAd adDetails = (NativeAd) payload;
                    uploadView.setMediaView((MediaView) uploadView.findViewById(R.id.ad_media));
                    uploadView.setHeadlineView(uploadView.findViewById(R.id.ad_headline));
                    uploadView.setBodyView(uploadView.findViewById(R.id.ad_body));
                    uploadView.setCallToActionView(uploadView.findViewById(R.id.ad_call_to_action));
                    uploadView.setIconView(uploadView.findViewById(R.id.ad_app_icon));
                    uploadView.setPriceView(uploadView.findViewById(R.id.ad_price));
                    uploadView.setStarRatingView(uploadView.findViewById(R.id.ad_rate));
                    uploadView.setStoreView(uploadView.findViewById(R.id.ad_store));
                    uploadView.setAdvertiserView(uploadView.findViewById(R.id.ad_advertiser));
                    ((TextView) uploadView.getHeadlineView()).setText(adDetails.getHeadline());
                    if (adDetails.getBody() == null) {
                        uploadView.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        uploadView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) uploadView.getBodyView()).setText(adDetails.getBody());
                    }
                    if (adDetails.getCallToAction() == null) {
                        uploadView.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        uploadView.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) uploadView.getCallToActionView()).setText(adDetails.getCallToAction());
                    }
                    wc adImage = ((xc) adDetails).c;
                    if (adImage == null) {
                        uploadView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) uploadView.getIconView()).setImageDrawable(adImage.b);
                        uploadView.getIconView().setVisibility(View.VISIBLE);
                    }
                    if (adDetails.f() == null) {
                        uploadView.getPriceView().setVisibility(View.INVISIBLE);
                    } else {
                        uploadView.getPriceView().setVisibility(View.VISIBLE);
                        ((TextView) uploadView.getPriceView()).setText(adDetails.f());
                    }
                    if (adDetails.h() == null) {
                        uploadView.getStoreView().setVisibility(View.INVISIBLE);
                    } else {
                        uploadView.getStoreView().setVisibility(View.VISIBLE);
                        ((TextView) uploadView.getStoreView()).setText(adDetails.h());
                    }
                    if (adDetails.g() == null) {
                        uploadView.getStarRatingView().setVisibility(View.INVISIBLE);
                    } else {
                        ((RatingBar) uploadView.getStarRatingView()).setRating(adDetails.g().floatValue());
                        uploadView.getStarRatingView().setVisibility(View.VISIBLE);
                    }
                    if (adDetails.b() == null) {
                        uploadView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    } else {
                        ((TextView) uploadView.getAdvertiserView()).setText(adDetails.b());
                        uploadView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }
                    // setNativeAd comes after every asset is filled, and the old container content
                    // is cleared only after that.
                    uploadView.setNativeAd(adDetails);
                    uploadContainer.removeAllViews();
                    uploadContainer.addView(uploadView);
                }
                return;
            }
            case 24: {
                // target is the share activity. Only this loading case uses a different ad unit
                // resource.
                ShareImage2 uploader = (ShareImage2) target;
                // This screen uses the ad_id2 unit rather than ad_id, and case 23 requires this
                // runnable's payload to be the ExecutorService and its target a ShareImage2.
                AdLoader.Builder loaderBuilder = new AdLoader.Builder(uploader, uploader.getResources().getString(R.string.ad_id2));
                // NativeAdListener is built with 11 here and with 10 in case 15, and the rendering
                // case it reaches is 23 here and 14 there.
                loaderBuilder.forNativeAd(new NativeAdListener(11, this));
                loaderBuilder.withAdListener(new FailureCallback(5, this));
                e9 uploadRequest = new e9(4, false, -1, false, 1, null, false, 0, 0, false, 0);
                try {
                    loaderBuilder.b.h1(uploadRequest);
                } catch (RemoteException uploadOptionsError) {
                    Qe.h("Failed to specify native ad options", uploadOptionsError);
                }
                // Storing the loader on the ShareImage2 activity is what lets case 23 pass its
                // adLoader check.
                AdLoader loader = uploader.adLoader = loaderBuilder.build();
                loader.loadAd(new AdRequest.Builder().build());
                return;
            }
            case 25:
                // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND, and it is set before the task
                // so the whole task runs at that priority.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                ((Runnable) payload).run();
                // The priority is not restored afterwards, so the thread keeps background priority
                // once the task has finished.
                return;
            case 26: {
                // Only the target's d and c fields and the payload Runnable are used. The target
                // itself is not run.
                m1.b_2 modeTask = (m1.b_2) target;
                // With the flag d set, any network access on this thread kills the process through
                // penaltyDeath.
                if (modeTask.d) StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                // setThreadPolicy applies to the calling thread and stays in effect after this
                // case returns, because the previous policy is not restored.
                try {
                    ((Runnable) payload).run();
                } catch (Throwable throwable) {
                    // What happens to a throwable from the task depends on j. With 26 it is logged
                    // only when the tag is loggable at ERROR (6), with 25 it is swallowed, and any
                    // other value rethrows it wrapped in a RuntimeException.
                    switch (((i0.c_2) modeTask.c).j) {
                        case 26:
                            if (Log.isLoggable("GlideExecutor", 6)) Log.e("GlideExecutor", "Request threw uncaught throwable", throwable);
                            break;
                        case 25:
                            break;
                        default:
                            throw new RuntimeException("Request threw uncaught throwable", throwable);
                    }
                }
                // When the throwable is logged or swallowed, the case returns normally and the
                // calling thread goes on.
                return;
            }
            case 27: {
                // payload holds the container k that receives the view, and target is the wrapper
                // around that view.
                N1.H0_2 holderTask = (N1.H0_2) payload;
                IObjectWrapper viewRequest = (IObjectWrapper) target;
                holderTask.getClass();
                // unwrap returns the object held by the wrapper, and the cast throws
                // ClassCastException if it is not a View.
                View createdView = (View) ObjectWrapper.unwrap(viewRequest);
                holderTask.k.addView(createdView);
                return;
            }
            // target is the Drawable and becomes the background of the window of the object
            // reached through the payload's c and k fields.
            case 28:
                ((P1.j_2) ((P1.h_2) payload).c).k.getWindow().setBackgroundDrawable((Drawable) target);
                return;
            // Every kind not listed above ends here, negatives and values above 28 included.
            default: {
                W1.a_2 handler = (W1.a_2) payload;
                // target is the clicked URL text. Uri.parse does not validate it, so a malformed
                // string still gives a Uri to tag.
                String clickedTag = (String) target;
                handler.getClass();
                Uri taggedUrl = Uri.parse(clickedTag);
                try {
                    // The flag e8.ua decides whether the signal d may tag the URL. When the flag
                    // is off or d is null, c is used.
                    if (((Boolean) N1.r_2.d.c.a(e8.ua)).booleanValue()) {
                        dw signal = handler.d;
                        if (signal != null) {
                            taggedUrl = signal.a(taggedUrl, handler.a, handler.b, null);
                        } else taggedUrl = handler.c.a(taggedUrl, handler.a, handler.b, null);
                    } else taggedUrl = handler.c.a(taggedUrl, handler.a, handler.b, null);
                } catch (h5 signalException) {
                    // After an h5 failure, taggedUrl keeps the untagged value from Uri.parse, so
                    // the click is still recorded below, only without the signal.
                    Qe.c("Failed to append the click signal to URL: ", signalException);
                    M1.j_2.A.g.h("TaggingLibraryJsInterface.recordClick", signalException);
                }
                // The URL is handed on as a string whether tagging succeeded, failed or was
                // skipped.
                handler.i.a(taggedUrl.toString(), null);
                return;
            }
        }
    }

    /**
     * Takes target first, the kind second and payload last.
     */
    public DispatchRunnable(Object target, int type, Object payload) {
        this.kind = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Takes payload first, target second and the kind last. Because both constructors take two
     * Objects, the position of the int decides which Object becomes target. For example, new
     * DispatchRunnable(a, 5, b) makes a the target, while new DispatchRunnable(a, b, 5) makes a
     * the payload.
     */
    public DispatchRunnable(Object payload, Object target, int type) {
        this.kind = type;
        this.payload = payload;
        this.target = target;
    }
}
