/*
 * Carries out one of thirty deferred actions on an Object target, chosen by the integer kind fixed
 * at construction: kinds 0 to 28 each have a case, and the default case takes every other value.
 * run() switches on kind and casts target to the type that branch expects, so a kind paired with
 * the wrong target fails with ClassCastException. Some branches serve library machinery: fragment
 * commits, binding retries, pending value posts, table invalidation, auto-scroll frames, pager
 * settling and worker execution. The rest finish editing steps in the app's screens. They tint
 * controls, save a bitmap as temp_img.png, check through getRunningTasks whether another package
 * owns the top task, and then start or finish activities. The auto-scroll branch reposts this same
 * instance every frame, and any Throwable from a branch leaves run() through rethrow without
 * wrapping.
 */
package app.tasks;

import views.ViewTagStore;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Worker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.lanvirel.menweddingdress.ChooseOption;
import com.lanvirel.menweddingdress.CropActivity;
import com.lanvirel.menweddingdress.Eraser1;
import com.lanvirel.menweddingdress.HandCropActivity;
import com.lanvirel.menweddingdress.ImageEditActivity;
import com.lanvirel.menweddingdress.MainActivity;
import com.lanvirel.menweddingdress.R;
import com.lanvirel.menweddingdress.ShareImage2;
import com.lanvirel.menweddingdress.SplashActivity2;

import app.editor.CropClickListener;
import app.editor.EraseView;
import app.editor.EraserClickListener;
import app.editor.ImageEditClickListener;
import app.editor.OptionClickListener;

import androidx.appcompat.widget.DropDownListView;
import androidx.sqlite.db.SimpleSQLiteQuery;

import work.CacheConfig;
import work.ConstraintEvent;
import work.WorkFailure;
import work.WorkResult;

import workmanager.WorkDatabaseHolder;
import util.Strings;
import ads.AdLoader;
import startup.AppInitializer;
import drawable.DrawableHolder;
import collection.ObserverIterator;
import collection.ObserverSet;
import invalidation.InvalidationHolder;
import invalidation.InvalidationObserver;
import sqlite.DatabaseTransaction;
import scroll.FlingState;
import scroll.ScrollerHolder;
import layout.ScrollHolder;
import androidx.databinding.ViewDataBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import state.AppOpenManager;

public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch in run(); 0 to 28 pick a case, and any other value, negative ones
     * included, runs the SplashActivity2 branch.
     */
    public final int kind;
    /**
     * Interpreted only by the chosen branch, which casts it to its own expected type; it is never
     * checked up front.
     */
    public final Object target;

    /**
     * Nothing is validated here, so a bad kind/target pairing only surfaces when run() casts
     * target.
     */
    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The pending flag is cleared under this runnable's monitor before the shared queue is
     * drained, so a request arriving afterwards can set it again. Draining removes every queued
     * entry, not only this binding's. executePendingBindings() only runs while the view is attached.
     */
    private void retryAttach() {
        synchronized (this) {
            ((ViewDataBinding) target).pending = false;
        }
        while (ViewDataBinding.pendingQueue.poll() != null) {}
        // A detached view cannot run its bindings, so the work is deferred to the shared attach
        // listener instead of being lost.
        if (!((ViewDataBinding) target).view.isAttachedToWindow()) {
            // Wait until the view is attached again
            View attachView = ((ViewDataBinding) target).view;
            View.OnAttachStateChangeListener attachListener = ViewDataBinding.attachListener;
            // Removing before adding keeps the shared listener registered at most once on this
            // view, even if this path is taken repeatedly while the view stays detached.
            attachView.removeOnAttachStateChangeListener(attachListener);
            ((ViewDataBinding) target).view.addOnAttachStateChangeListener(attachListener);
            return;
        }
        ((ViewDataBinding) target).executePendingBindings();
    }

    /**
     * Takes the pending value under mDataLock and resets mPendingData to NOT_SET in the same block, so
     * a later post finds the slot empty. setValue(pending) runs after the lock is released.
     */
    private void postPendingValue() {
        Object pending;
        synchronized (((androidx.lifecycle.LiveData) target).mDataLock) {
            pending = ((androidx.lifecycle.LiveData) target).mPendingData;
            ((androidx.lifecycle.LiveData) target).mPendingData = androidx.lifecycle.LiveData.NOT_SET;
        }
        ((androidx.lifecycle.LiveData) target).setValue(pending);
    }

    /**
     * All the checks and reading happen under the database's close read lock, which the finally
     * block releases on every path, including the early returns. The method returns early unless
     * the holder is initialized, a refresh is pending and the writable database is outside a
     * transaction. With write-ahead logging the ids are collected inside a transaction of their
     * own; otherwise they are collected directly. An IllegalStateException or SQLiteException is
     * logged and leaves the id set null.
     */
    private void runInvalidation() {
        Lock lock = ((InvalidationHolder) target).database.closeLock.readLock();
        Set invalidatedIds;
        block: {
            try {
                invalidatedIds = null;
                RuntimeException error;
                try {
                    lock.lock();
                    if (!((InvalidationHolder) target).isInitialized()) {
                        return;
                    }
                    // compareAndSet(true, false) lets only one concurrent run consume a refresh
                    // request; a second run sees false and returns without touching the database.
                    if (!((InvalidationHolder) target).pendingRefresh.compareAndSet(true, false)) {
                        return;
                    }
                    // By this point the pending flag is already cleared, so a request that arrives
                    // during an open transaction is consumed without collecting anything.
                    if (((DatabaseTransaction) ((InvalidationHolder) target).database.openHelper.writableDatabase()).delegate.inTransaction()) {
                        return;
                    }
                    Object holder;
                    Object current = holder = target;
                    if (((InvalidationHolder) holder).database.writeAheadLogging) {
                        DatabaseTransaction transaction = (DatabaseTransaction) ((InvalidationHolder) current).database.openHelper.writableDatabase();
                        transaction.beginTransaction();
                        try {
                            invalidatedIds = collectInvalidatedIds();
                            transaction.setTransactionSuccessful();
                        } finally {
                            transaction.endTransaction();
                        }
                        break block;
                    }
                    invalidatedIds = collectInvalidatedIds();
                    break block;
                } catch (IllegalStateException ex) {
                    error = ex;
                } catch (SQLiteException ex) {
                    error = ex;
                }
                // Reached only when one of the two caught exception types was thrown;
                // invalidatedIds is still null, so the observer step below is skipped.
                Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", error);
            } finally {
                lock.unlock();
            }
        }
        // A null set (logged error) or an empty one (no flagged rows) never reaches the observers.
        if (invalidatedIds != null && !invalidatedIds.isEmpty()) {
            ObserverSet observers;
            observers = ((InvalidationHolder) target).observers;
            synchronized (observers) {
                ObserverIterator iterator = (ObserverIterator) ((InvalidationHolder) target).observers.iterator();
                if (iterator.hasNext()) {
                    ((InvalidationObserver) ((Map.Entry) iterator.next()).getValue()).getClass();
                    throw null;
                }
            }
        }
    }

    /**
     * Reads every row flagged invalidated = 1 from room_table_modification_log and adds column 0
     * of each as an Integer, so repeated ids collapse into one entry. The cursor is closed in
     * finally even if reading throws. The cleanup statement runs only when at least one id was
     * found, so an empty log issues no update. It is called from runInvalidation under the close
     * read lock, inside a transaction when write-ahead logging is on.
     */
    public final HashSet collectInvalidatedIds() {
        HashSet ids = new HashSet<>();
        Cursor cursor = ((InvalidationHolder) target).database.query(new SimpleSQLiteQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0));
            }
        } finally {
            cursor.close();
        }
        if (!ids.isEmpty()) {
            ((InvalidationHolder) target).cleanupStatement.executeUpdateDelete();
        }
        return ids;
    }

    /**
     * Every case ends in its own return or throw. The outer catch sends any Throwable, checked
     * ones included, through rethrow, because Runnable.run cannot declare checked exceptions.
     */
    @Override
    public final void run() {
        try {
            int kind = this.kind;
            // Shared by kinds 13 and 21 for the PNG write; it stays null when opening the file
            // fails, which the close steps below test before closing.
            FileOutputStream stream = null;
            switch (kind) {
                case 0:
                    try {
                        // Only two failures are swallowed, both matched by exact message text: a
                        // commit after state was saved, and a null host handler. Any other
                        // exception, or one of those types carrying different text, propagates.
                        FragmentHolder.commitPending((FragmentHolder) target);
                    } catch (IllegalStateException e) {
                        if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                            throw e;
                        }
                    } catch (NullPointerException e) {
                        if (!TextUtils.equals(e.getMessage(),
                                "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                            throw e;
                        }
                    }
                    return;
                case 1:
                    {
                        DrawableHolder holder = (DrawableHolder) target;
                        holder.animate(true);
                        holder.invalidateSelf();
                        return;
                    }
                case 2:
                    {
                        DropDownListView view = (DropDownListView) target;
                        view.drawable = null;
                        view.drawableStateChanged();
                        return;
                    }
                case 3:
                    {
                        // When either the menu view or its presenter is null this branch does
                        // nothing; only with both present is the overflow menu shown.
                        ActionMenuView menuView = ((Toolbar) target).j;
                        if (menuView != null) {
                            ActionMenuPresenter menuState = menuView.mPresenter;
                            if (menuState != null) {
                                menuState.showOverflowMenu();
                            }
                        }
                        return;
                    }
                case 4:
                    {
                        // Runs one auto-scroll frame. While animating, it optionally restarts the
                        // fling clock, then stops once ramp-down has passed after stopTime or
                        // shouldAnimate() turns false. Otherwise it sends a one-time cancel to the
                        // target, scrolls by a computed delta and reposts itself. Once animating
                        // is false no frame is posted, so the loop ends.
                        ScrollerHolder holder = (ScrollerHolder) target;
                        if (holder.animating) {
                            // A restart stamps startTime and deltaTime with the current animation
                            // time and sets stopTime to -1. The stopTime > 0 test below then
                            // cannot end the animation until a stop time is set again.
                            if (holder.needsReset) {
                                holder.needsReset = false;
                                FlingState fling = holder.scroller;
                                fling.getClass();
                                long startTime = fling.startTime = AnimationUtils.currentAnimationTimeMillis();
                                fling.stopTime = -1L;
                                fling.deltaTime = startTime;
                                fling.stopValue = 0.5F;
                            }
                            FlingState fling = holder.scroller;
                            // Either condition ends the loop: more than rampDownDuration ms past a
                            // positive stopTime, or shouldAnimate() returning false.
                            if (fling.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > fling.stopTime + fling.rampDownDuration || !holder.shouldAnimate()) {
                                holder.animating = false;
                            } else {
                                // needsCancel is cleared before dispatch, so the target receives
                                // at most one ACTION_CANCEL per request, with its down and event
                                // times both set to the current uptime.
                                if (holder.needsCancel) {
                                    holder.needsCancel = false;
                                    long uptimeMillis;
                                    long downTime = uptimeMillis = SystemClock.uptimeMillis();
                                    // Send a cancel event to the target view
                                    MotionEvent event = MotionEvent.obtain(uptimeMillis, downTime, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
                                    holder.target.onTouchEvent(event);
                                    event.recycle();
                                }
                                // A zero deltaTime means the clock was never started, since the
                                // reset path always stores a non-zero current time.
                                if (fling.deltaTime == 0L) {
                                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                                }
                                long currentTime = AnimationUtils.currentAnimationTimeMillis();
                                float progress = fling.valueAt(currentTime);
                                long elapsed = currentTime - fling.deltaTime;
                                fling.deltaTime = currentTime;
                                // The factor 4p(1-p) is 0 at p = 0 and p = 1 and peaks at 1 for p
                                // = 0.5. With 16 ms elapsed, p = 0.5 and targetVelocity 0.5 this
                                // gives 16 × 1 × 0.5 = 8 pixels. The int cast truncates toward
                                // zero, so a product of 0.9 moves nothing.
                                int delta = (int) (elapsed * (progress * 4.0F + -4.0F * progress * progress) * fling.targetVelocity);
                                holder.scrollTarget.scrollListBy(delta);
                                View scrollView = holder.target;
                                WeakHashMap viewTags = ViewTagStore.tags;
                                // Reposting this same instance keeps kind 4 and the holder, so
                                // each frame repeats these checks against freshly updated fling
                                // times.
                                scrollView.postOnAnimation(this);
                            }
                        }
                        return;
                    }
                case 5:
                    ((ScrollHolder) target).scrollTo(0);
                    return;
                case 6:
                    retryAttach();
                    return;
                case 7:
                    postPendingValue();
                    return;
                case 8:
                    runInvalidation();
                    return;
                case 9:
                    {
                        ViewPager pager = (ViewPager) target;
                        // State 0 is the idle scroll state; it is set before populate() so the
                        // pages are rebuilt with the pager already settled.
                        pager.setScrollState(0);
                        pager.populate();
                        return;
                    }
                case 10:
                    {
                        Object worker = target;
                        try {
                            // doWork runs synchronously on this thread. Its result goes to o.j,
                            // and any Throwable, not only Exceptions, goes to o.k, so nothing from
                            // the worker reaches the outer rethrow.
                            WorkResult result = ((Worker) worker).doWork();
                            ((Worker) worker).o.j(result);
                        } catch (Throwable e) {
                            ((Worker) worker).o.k(e);
                        }
                        return;
                    }
                case 11:
                    {
                        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
                        // The delegate class name comes from the input data under the
                        // ARGUMENT_CLASS_NAME key; a null or empty value ends in a WorkFailure at
                        // the bottom of this case.
                        String delegateClassName = worker.getInputData()
                                .b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                        WorkFailure result;
                        if (TextUtils.isEmpty(delegateClassName)) {
                            CacheConfig.get().error(ConstraintTrackingWorker.t, "No worker to delegate to.");
                            result = new WorkFailure();
                        } else {
                            // The factory result is stored in s before the null test, so a null
                            // result leaves s null and also falls through to the WorkFailure path.
                            if ((worker.s = worker.getWorkerFactory().a(worker.getApplicationContext(), delegateClassName, worker.o)) != null) {
                                J0.j_2 workSpec = WorkDatabaseHolder.getInstance(worker.getApplicationContext()).database.workSpecDao().getWorkSpec(worker.getId().toString());
                                // A missing work spec for this worker's id ends the case with a
                                // failure reported through r.j, without checking constraints.
                                if (workSpec == null) {
                                    WorkFailure failure = new WorkFailure();
                                    worker.r.j(failure);
                                    return;
                                }
                                F0.c_2 tracker = new F0.c_2(worker.getApplicationContext(), worker.getTaskExecutor(), worker);
                                // The tracker is loaded with exactly this one spec, so the check
                                // below concerns only this worker's id.
                                tracker.replace((Collection) Collections.singletonList(workSpec));
                                // Only when all constraints hold is the delegate started. Its
                                // future gets a DispatchRunnable of kind 13 as listener, run on
                                // the background executor, and this branch returns without
                                // reporting a result itself.
                                if (tracker.areAllConstraintsMet(worker.getId().toString())) {
                                    CacheConfig.get()
                                            .debug(ConstraintTrackingWorker.t, Strings.format("Constraints met for delegate ", delegateClassName));
                                    try {
                                        Z2.a_2 future = worker.s.startWork();
                                        future.addListener(new DispatchRunnable(worker, 13, future), worker.getBackgroundExecutor());
                                        return;
                                    } catch (Throwable e) {
                                        CacheConfig logger = CacheConfig.get();
                                        String tag = ConstraintTrackingWorker.t;
                                        logger.debug(tag, Strings.formatAll("Delegated worker ", delegateClassName, " threw exception in startWork."), e);
                                        Object lock;
                                        lock = worker.p;
                                        // Under lock p, a set q reports a ConstraintEvent and a
                                        // clear q reports a WorkFailure, so an exception from
                                        // startWork maps to one of these two outcomes.
                                        synchronized (lock) {
                                            if (worker.q) {
                                                CacheConfig.get().debug(tag, "Constraints were unmet, Retrying.");
                                                ConstraintEvent retry = new ConstraintEvent();
                                                worker.r.j(retry);
                                            } else {
                                                WorkFailure failure = new WorkFailure();
                                                worker.r.j(failure);
                                            }
                                            return;
                                        }
                                    }
                                }
                                // Unmet constraints are reported as a ConstraintEvent, the same
                                // type used for the retry outcome above.
                                CacheConfig.get()
                                        .debug(ConstraintTrackingWorker.t,
                                        Strings.formatAll("Constraints not met for delegate ", delegateClassName, ". Requesting retry."));
                                ConstraintEvent retry = new ConstraintEvent();
                                worker.r.j(retry);
                                return;
                            }
                            CacheConfig.get().debug(ConstraintTrackingWorker.t, "No worker to delegate to.");
                            result = new WorkFailure();
                        }
                        worker.r.j(result);
                        return;
                    }
                case 12:
                    {
                        OptionClickListener listener = (OptionClickListener) target;
                        listener.chooseOption.getClass();
                        listener.chooseOption.getClass();
                        // Rotates the crop by 90 degrees on each run, then sets the flip button
                        // text to tint_label.
                        listener.chooseOption.cropImageView.rotateImage(90);
                        ChooseOption activity = listener.chooseOption;
                        activity.flipButton.setTextColor(activity.getResources().getColor(R.color.tint_label));
                        return;
                    }
                case 13:
                    {
                        OptionClickListener listener = (OptionClickListener) target;
                        // Saves the current crop as a quality-100 PNG named temp_img.png in the
                        // app-private directory, which getDir with MODE_PRIVATE creates if absent,
                        // overwriting any earlier file. It then passes the directory path, not the
                        // file path, to HandCropActivity.
                        Bitmap croppedImage = listener.chooseOption.cropImageView.getCroppedImage();
                        Context activity = listener.chooseOption;
                        File dir = new ContextWrapper(activity.getApplicationContext()).getDir("Men Wedding Dress", Context.MODE_PRIVATE);
                        File file = new File(dir, "temp_img.png");
                        // The labelled blocks route failures. An Exception while opening or
                        // compressing is printed, and the stream is closed if it was opened. An
                        // IOException from close is printed. In each printed case execution
                        // continues to navigation, so the next screen can open over a stale or
                        // missing file. A failure that is not an Exception leaves by a throw
                        // instead.
                        save: {
                            Throwable ioError;
                            ioCatch: {
                                Throwable firstError;
                                throwableCatch: {
                                    Throwable openError;
                                    openCatch: {
                                        Throwable compressError;
                                        compressCatch: {
                                            try {
                                                try {
                                                    stream = new FileOutputStream(file);
                                                } catch (Exception ex) {
                                                    compressError = ex;
                                                    break compressCatch;
                                                }
                                            } catch (Throwable ex) {
                                                openError = ex;
                                                break openCatch;
                                            }
                                            try {
                                                croppedImage.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                            } catch (Exception ex) {
                                                compressError = ex;
                                                break compressCatch;
                                            } catch (Throwable ex) {
                                                firstError = ex;
                                                break throwableCatch;
                                            }
                                            try {
                                                stream.close();
                                                break save;
                                            } catch (IOException ex) {
                                                ioError = ex;
                                                break ioCatch;
                                            }
                                        }
                                        try {
                                            compressError.printStackTrace();
                                        } catch (Throwable ex) {
                                            openError = ex;
                                            break openCatch;
                                        }
                                        try {
                                            if (stream != null) {
                                                stream.close();
                                            }
                                            break save;
                                        } catch (IOException ex) {
                                            ioError = ex;
                                            break ioCatch;
                                        }
                                    }
                                    firstError = openError;
                                }
                                try {
                                    stream.close();
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                }
                                throw firstError;
                            }
                            ioError.printStackTrace();
                        }
                        // This is the directory's path, not temp_img.png's; the receiver gets only
                        // the folder under the image_Uri key.
                        String absolutePath = dir.getAbsolutePath();
                        Context applicationContext = listener.chooseOption.getApplicationContext();
                        openHandCrop: {
                            // Skip opening the next screen while another app is in the foreground
                            try {
                                // getRunningTasks(1) yields at most the top task. An empty list or
                                // any exception counts as this app being in front, so the screen
                                // is opened.
                                List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) applicationContext.getSystemService("activity"))
                                        .getRunningTasks(1);
                                if (!runningTasks.isEmpty() && !runningTasks.get(0).topActivity.getPackageName()
                                        .equals(applicationContext.getPackageName())) {
                                    break openHandCrop;
                                }
                            } catch (Exception ex) {}
                            Intent intent = new Intent(listener.chooseOption, HandCropActivity.class);
                            intent.putExtra("image_Uri", absolutePath);
                            // REORDER_TO_FRONT brings an existing HandCropActivity instance in
                            // this task forward instead of stacking a new one.
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            listener.chooseOption.startActivity(intent);
                        }
                        // These resets run whether or not the next screen was started, so the
                        // dialog and crop area are cleared on both paths.
                        listener.chooseOption.loadingDialog.dismiss();
                        listener.chooseOption.cropContainer.setVisibility(View.INVISIBLE);
                        ChooseOption chooser = listener.chooseOption;
                        chooser.resetButton.setTextColor(chooser.getResources().getColor(R.color.tint_label));
                        return;
                    }
                case 14:
                    {
                        CropClickListener listener = (CropClickListener) target;
                        CropActivity activity = listener.activity;
                        // The single-argument getColor resolves the colour without a theme; the
                        // same form is used for every tint in this class.
                        activity.rotatecrop.setColorFilter(activity.getResources().getColor(R.color.tint_label));
                        CropActivity other = listener.activity;
                        other.textViewTitle.setTextColor(other.getResources().getColor(R.color.tint_label));
                        return;
                    }
                case 15:
                    {
                        CropClickListener listener = (CropClickListener) target;
                        CropActivity activity = listener.activity;
                        activity.shareButton.setColorFilter(activity.getResources().getColor(R.color.tint_label));
                        CropActivity other = listener.activity;
                        other.txtHeading.setTextColor(other.getResources().getColor(R.color.tint_label));
                        return;
                    }
                case 16:
                    {
                        CropClickListener listener = (CropClickListener) target;
                        Context activity = listener.activity;
                        activity.getClass();
                        // The activity is only reset in the UI when another package owns the top
                        // task. An empty list or a failed check returns the cut-out to the caller.
                        checkForeground: {
                            try {
                                List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) activity.getSystemService("activity"))
                                        .getRunningTasks(1);
                                if (runningTasks.isEmpty()) {
                                    break checkForeground;
                                }
                                if (runningTasks.get(0).topActivity.getPackageName().equals(activity.getPackageName())) {
                                    break checkForeground;
                                }
                            } catch (Exception ex) {
                                break checkForeground;
                            }
                            // Another app is in the foreground: only reset the UI
                            listener.activity.rel_onclick.setVisibility(View.INVISIBLE);
                            listener.activity.getClass();
                            listener.activity.ShadowAnimation.reset();
                            listener.activity.ShadowAnimation.cancel();
                            listener.activity.progressDialog.dismiss();
                            return;
                        }
                        Intent intent = new Intent(listener.activity, Eraser1.class);
                        SharedPreferences.Editor editor = listener.activity.prefs.edit();
                        // commit() writes synchronously, so TempValue2 is stored as crop before
                        // setResult and finish run below.
                        editor.putString("TempValue2", "crop");
                        editor.commit();
                        listener.activity.getClass();
                        // The caller (request 20) reads a RESULT_OK data Uri as a picked picture: here
                        // the cut-out CropRunnable step 1 saved.
                        intent.setData(Uri.fromFile(new File(listener.activity.getDir("Men Wedding Dress", Context.MODE_PRIVATE), "temp_img.png")));
                        // The result carries only the file Uri; no extras are added to this
                        // intent.
                        listener.activity.setResult(Activity.RESULT_OK, intent);
                        listener.activity.progressDialog.dismiss();
                        listener.activity.finish();
                        return;
                    }
                case 17:
                    {
                        Eraser1 activity = (Eraser1) target;
                        // The splash layout is hidden before the ad is shown. skipAppOpenAd is a
                        // static flag, so setting it here affects every later reader in the
                        // process.
                        activity.splashLayout.setVisibility(View.INVISIBLE);
                        AdLoader.eraserAd.show(activity);
                        AppOpenManager.skipAppOpenAd = true;
                        return;
                    }
                case 18:
                    {
                        EraserClickListener listener = (EraserClickListener) target;
                        Eraser1 activity = listener.activity;
                        // The tapped icon gets tint_icon while the paired label gets tint_label,
                        // the same pattern as kinds 19 and 21.
                        activity.brushButton.setColorFilter(activity.getResources().getColor(R.color.tint_icon));
                        Eraser1 other = listener.activity;
                        Strings.tint(other, R.color.tint_label, other.undoLabel);
                        return;
                    }
                case 19:
                    {
                        EraserClickListener listener = (EraserClickListener) target;
                        Eraser1 activity = listener.activity;
                        activity.eraserButton.setColorFilter(activity.getResources().getColor(R.color.tint_icon));
                        Eraser1 other = listener.activity;
                        Strings.tint(other, R.color.tint_label, other.redoLabel);
                        return;
                    }
                case 20:
                    {
                        Eraser1 activity = ((EraserClickListener) target).activity;
                        Strings.tint(activity, R.color.tint_label, activity.offsetLabel);
                        return;
                    }
                case 21:
                    {
                        EraserClickListener listener = (EraserClickListener) target;
                        Eraser1 activity = listener.activity;
                        // The view is captured twice. The drawing cache copy in previousBitmap
                        // supplies only the size here. view.draw then renders into a fresh
                        // ARGB_8888 bitmap of that size, which becomes resultBitmap. The cache is
                        // disabled right after the copy.
                        View view = activity.findViewById(R.id.eraser_result);
                        view.setDrawingCacheEnabled(true);
                        activity.previousBitmap = Bitmap.createBitmap(view.getDrawingCache());
                        view.setDrawingCacheEnabled(false);
                        activity.tempBitmap = Bitmap.createBitmap(activity.previousBitmap.getWidth(), activity.previousBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        view.draw(new Canvas(activity.tempBitmap));
                        activity.resultBitmap = activity.tempBitmap;
                        Eraser1 other = listener.activity;
                        Bitmap resultBitmap = other.resultBitmap;
                        File dir = new ContextWrapper(other.getApplicationContext()).getDir("Men Wedding Dress", Context.MODE_PRIVATE);
                        File file = new File(dir, "temp_img.png");
                        // Same failure routing as the kind 13 save: printed Exceptions and
                        // IOExceptions fall through to the foreground check, and other Throwables
                        // leave by a throw.
                        saveResult: {
                            Throwable ioError;
                            ioCatch: {
                                Throwable firstError;
                                throwableCatch: {
                                    Throwable openError;
                                    openCatch: {
                                        Throwable compressError;
                                        compressCatch: {
                                            try {
                                                try {
                                                    stream = new FileOutputStream(file);
                                                } catch (Exception ex) {
                                                    compressError = ex;
                                                    break compressCatch;
                                                }
                                            } catch (Throwable ex) {
                                                openError = ex;
                                                break openCatch;
                                            }
                                            try {
                                                resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                            } catch (Exception ex) {
                                                compressError = ex;
                                                break compressCatch;
                                            } catch (Throwable ex) {
                                                firstError = ex;
                                                break throwableCatch;
                                            }
                                            try {
                                                stream.close();
                                                break saveResult;
                                            } catch (IOException ex) {
                                                ioError = ex;
                                                break ioCatch;
                                            }
                                        }
                                        try {
                                            compressError.printStackTrace();
                                        } catch (Throwable ex) {
                                            openError = ex;
                                            break openCatch;
                                        }
                                        try {
                                            if (stream != null) {
                                                stream.close();
                                            }
                                            break saveResult;
                                        } catch (IOException ex) {
                                            ioError = ex;
                                            break ioCatch;
                                        }
                                    }
                                    firstError = openError;
                                }
                                try {
                                    stream.close();
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                }
                                throw firstError;
                            }
                            ioError.printStackTrace();
                        }
                        String absolutePath = dir.getAbsolutePath();
                        Context context = listener.activity;
                        context.getClass();
                        // The sense differs from kind 13. Here, when another package owns the top
                        // task, the UI is reset and the activity stays open without a result. An
                        // empty list, the same package or an exception returns the result and
                        // finishes.
                        checkForeground: {
                            try {
                                List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context.getSystemService("activity"))
                                        .getRunningTasks(1);
                                if (runningTasks.isEmpty()) {
                                    break checkForeground;
                                }
                                if (runningTasks.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
                                    break checkForeground;
                                }
                            } catch (Exception ex) {
                                break checkForeground;
                            }
                            // Another app is in the foreground: reset the UI without returning a result
                            listener.activity.progressDialog.dismiss();
                            Eraser1 doneActivity = listener.activity;
                            doneActivity.sizeButton.setColorFilter(doneActivity.getResources().getColor(R.color.tint_icon));
                            Eraser1 doneOther = listener.activity;
                            Strings.tint(doneOther, R.color.tint_label, doneOther.sizeLabel);
                            listener.activity.getClass();
                            return;
                        }
                        Intent intent = new Intent(listener.activity, ImageEditActivity.class);
                        intent.putExtra("eraserToImageEdit", absolutePath);
                        // Result code 15 is used instead of RESULT_OK, and the extra holds the
                        // directory path, not the PNG's path.
                        listener.activity.setResult(15, intent);
                        listener.activity.progressDialog.dismiss();
                        Eraser1 doneActivity = listener.activity;
                        doneActivity.sizeButton.setColorFilter(doneActivity.getResources().getColor(R.color.tint_icon));
                        Eraser1 doneOther = listener.activity;
                        Strings.tint(doneOther, R.color.tint_label, doneOther.sizeLabel);
                        listener.activity.getClass();
                        listener.activity.finish();
                        return;
                    }
                case 22:
                    {
                        HandCropActivity activity = (HandCropActivity) target;
                        activity.cropView.getClass();
                        PrintStream out = System.out;
                        out.println("boolean_valuetrue");
                        out.println("##### OriginalImages.getWidth " + activity.sourceBitmap.getWidth()
                                + " #### OriginalImages.getHeight " + activity.sourceBitmap.getHeight());
                        // The preview matches the source's width, height and config, so the traced
                        // points map one-to-one onto source pixels.
                        activity.previewBitmap = Bitmap.createBitmap(activity.sourceBitmap.getWidth(), activity.sourceBitmap.getHeight(), activity.sourceBitmap.getConfig());
                        Canvas canvas = new Canvas(activity.previewBitmap);
                        Paint paint = new Paint();
                        // A 15-pixel normal blur softens the outline edge; that soft alpha carries
                        // into the cut-out through the SRC_IN step below.
                        paint.setMaskFilter(new BlurMaskFilter(15.0F, BlurMaskFilter.Blur.NORMAL));
                        paint.setAntiAlias(true);
                        // Draw the traced outline, then keep only the source pixels inside it
                        Path path = new Path();
                        // The points come from the static EraseView list and are used unscaled as
                        // pixel coordinates. With no moveTo, the first segment runs from (0,0) to
                        // the first point.
                        for (int i = 0; i < EraseView.points.size(); i++) {
                            path.lineTo(((Point) EraseView.points.get(i)).x, ((Point) EraseView.points.get(i)).y);
                        }
                        PrintStream console = System.out;
                        console.println("points" + EraseView.points.size());
                        canvas.drawPath(path, paint);
                        // SRC_IN keeps source pixels only where the drawn path left alpha, so
                        // everything outside the traced outline stays transparent.
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                        canvas.drawBitmap(activity.sourceBitmap, 0.0F, 0.0F, paint);
                        Bitmap bitmap = activity.previewBitmap;
                        console.println("##### bitmap.getWidth " + bitmap.getWidth() + " #### bitmap.getHeight "
                                + bitmap.getHeight());
                        // new Handler() binds to the calling thread's looper. The finished bitmap
                        // goes to DispatchRunnable kind 18 after 500 ms.
                        new Handler().postDelayed(new DispatchRunnable(activity, 18, bitmap), 500L);
                        return;
                    }
                case 23:
                    {
                        ImageEditClickListener listener = (ImageEditClickListener) target;
                        ImageEditActivity activity = listener.imageEditActivity;
                        // The screen capture is saved before the foreground check, so the file is
                        // written even when Eraser1 is not started.
                        String savedPath = ImageEditActivity.saveToInternalStorage(activity, activity.captureScreen());
                        ImageEditActivity other = listener.imageEditActivity;
                        // Eraser1 is started with request code 22 only when isForegroundActivity
                        // returns false. The progress dialog and tints are reset on both paths.
                        if (!other.isForegroundActivity(other)) {
                            Intent intent = new Intent(listener.imageEditActivity, Eraser1.class);
                            intent.putExtra("imageToErase_uri", savedPath);
                            intent.putExtra("suit_position", listener.imageEditActivity.styleIndex);
                            listener.imageEditActivity.startActivityForResult(intent, 22);
                        }
                        listener.imageEditActivity.progressDialog.dismiss();
                        ImageEditActivity cropActivity = listener.imageEditActivity;
                        cropActivity.cropButton.setColorFilter(cropActivity.getResources().getColor(R.color.tint_icon));
                        ImageEditActivity brightness = listener.imageEditActivity;
                        brightness.brightnessLabel.setTextColor(brightness.getResources().getColor(R.color.tint_label));
                        return;
                    }
                case 24:
                    {
                        ImageEditClickListener listener = (ImageEditClickListener) target;
                        ImageEditActivity activity = listener.imageEditActivity;
                        activity.previewBitmap = activity.captureScreen();
                        ImageEditActivity other = listener.imageEditActivity;
                        Bitmap bitmap = other.previewBitmap;
                        int height = bitmap.getHeight();
                        int width = bitmap.getWidth();
                        int top = height;
                        int bottom = top;
                        int left = width;
                        int right = left;
                        // Find the bounds of the non-transparent pixels
                        for (int x = 0; x < width; x++) {
                            for (int y = 0; y < height; y++) {
                                // Any non-zero ARGB value counts as content, including a pixel
                                // whose alpha is 0 but whose colour bits are set.
                                if (bitmap.getPixel(x, y) != 0) {
                                    if (x < left) {
                                        left = x;
                                    }
                                    // right stores the smallest width - x, which comes from the
                                    // rightmost content column. With width 100 and content in
                                    // columns 10 to 89, left = 10, right = 11, and the crop width
                                    // is 100 - 10 - 11 + 1 = 80, exactly columns 10 to 89.
                                    int rightDistance = width - x;
                                    if (rightDistance < right) {
                                        right = rightDistance;
                                    }
                                    if (y < top) {
                                        top = y;
                                    }
                                    int bottomDistance = height - y;
                                    if (bottomDistance < bottom) {
                                        bottom = bottomDistance;
                                    }
                                }
                            }
                        }
                        // If no pixel is non-zero, all four bounds keep their starting values, the
                        // computed width and height are negative, and createBitmap throws.
                        other.previewBitmap = Bitmap.createBitmap(bitmap, left, top, width - left - right + 1, height - top - bottom + 1);
                        ImageEditActivity cropSource = listener.imageEditActivity;
                        Bitmap croppedBitmap = cropSource.previewBitmap;
                        saveTemp: {
                            File file;
                            // Up to mAPISDK 24 the shared external directory is used and a
                            // failed mkdirs is ignored. Above that the app's external files
                            // directory is used, and a failed mkdirs skips the save, leaving
                            // tempUri unchanged.
                            if (cropSource.mAPISDK <= Build.VERSION_CODES.N) {
                                file = new File(Environment.getExternalStorageDirectory() + "/Men Wedding Dress/temp");
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                            } else {
                                file = new File(cropSource.getExternalFilesDir(null).getAbsolutePath() + "/temp");
                                if (!file.exists() && !file.mkdirs()) {
                                    break saveTemp;
                                }
                            }
                            if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
                                File tempFile = new File(Strings.join(new StringBuilder().append(file.getPath()),
                                        File.separator, "temp_img.png"));
                                // An existing temp_img.png is replaced by an empty file before the
                                // write; if delete fails, the old file is simply overwritten by
                                // the stream.
                                if (tempFile.exists() && tempFile.delete()) {
                                    try {
                                        tempFile.createNewFile();
                                    } catch (IOException ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                // Exceptions from writing are dropped silently, but the MediaStore
                                // row (up to mAPISDK 24) is inserted and tempUri set anyway. Other Throwables are
                                // rethrown.
                                try {
                                    FileOutputStream tempStream = new FileOutputStream(tempFile);
                                    try {
                                        croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, tempStream);
                                    } finally {
                                        tempStream.close();
                                    }
                                } catch (Exception ex) {} catch (Throwable ex) {
                                    throw ex;
                                }
                                ContentValues values = new ContentValues(3);
                                values.put("title", "temp");
                                values.put("mime_type", "image/png");
                                values.put("_data", tempFile.getAbsolutePath());
                                // tempUri always points at the file path, on both SDK branches,
                                // whether or not the write succeeded.
                                cropSource.tempUri = Uri.fromFile(tempFile.getAbsoluteFile());
                                if (cropSource.mAPISDK <= Build.VERSION_CODES.N) cropSource.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            }
                        }
                        ImageEditActivity cropCheck = listener.imageEditActivity;
                        if (!cropCheck.isForegroundActivity(cropCheck)) {
                            Intent intent = new Intent(listener.imageEditActivity, CropActivity.class);
                            // CropActivity receives the parent folder of tempUri, not the PNG,
                            // under crop_image_Uri.
                            intent.putExtra("crop_image_Uri", new File(listener.imageEditActivity.tempUri.getPath()).getParent());
                            listener.imageEditActivity.startActivityForResult(intent, 20);
                        }
                        listener.imageEditActivity.progressDialog.dismiss();
                        ImageEditActivity brightness = listener.imageEditActivity;
                        brightness.brightnessButton.setColorFilter(brightness.getResources().getColor(R.color.tint_icon));
                        ImageEditActivity saturation = listener.imageEditActivity;
                        saturation.saturationLabel.setTextColor(saturation.getResources().getColor(R.color.tint_label));
                        return;
                    }
                case 25:
                    {
                        ImageEditClickListener listener = (ImageEditClickListener) target;
                        ImageEditActivity activity = listener.imageEditActivity;
                        activity.filterButton.setColorFilter(activity.getResources().getColor(R.color.tint_icon));
                        ImageEditActivity other = listener.imageEditActivity;
                        other.filterLabel.setTextColor(other.getResources().getColor(R.color.tint_label));
                        return;
                    }
                case 26:
                    {
                        ImageEditClickListener listener = (ImageEditClickListener) target;
                        listener.imageEditActivity.getClass();
                        listener.imageEditActivity.getClass();
                        // Each run rotates the image a further 90 degrees, then sets the done
                        // button text to tint_label.
                        listener.imageEditActivity.cropImageView.rotateImage(90);
                        ImageEditActivity activity = listener.imageEditActivity;
                        activity.doneButton.setTextColor(activity.getResources().getColor(R.color.tint_label));
                        return;
                    }
                case 27:
                    // Startup work is only scheduled while AppInitializer.updatedConsentInfo is unset and
                    // the network is available. It runs on a new single-thread executor that is
                    // handed to DispatchRunnable kind 22.
                    if (AppInitializer.updatedConsentInfo == null && ((MainActivity) target).isNetworkAvailable()) {
                        Executor executor = Executors.newSingleThreadExecutor();
                        // The DispatchRunnable gets this TaskRunnable and the executor, so it
                        // reaches the MainActivity through target, not directly.
                        executor.execute(new DispatchRunnable(this, 22, executor));
                    }
                    return;
                case 28:
                    {
                        ShareImage2 activity = (ShareImage2) target;
                        // The progress layout is hidden before the share ad is shown, so the
                        // screen is uncovered whatever show does.
                        activity.progressLayout.setVisibility(View.INVISIBLE);
                        AdLoader.shareAd.show(activity);
                        return;
                    }
                default:
                    {
                        // Handles every kind outside 0 to 28, and does nothing unless isResumed is
                        // set.
                        SplashActivity2 activity = (SplashActivity2) target;
                        if (activity.isResumed) {
                            checkForeground: {
                                // Skip opening the main screen while another app is in the foreground
                                try {
                                    List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) activity.getSystemService("activity"))
                                            .getRunningTasks(1);
                                    // When another package owns the top task the navigation is
                                    // skipped and isResumed stays true. An empty list or an
                                    // exception proceeds as if this app were in front.
                                    if (!runningTasks.isEmpty() && !runningTasks.get(0).topActivity.getPackageName()
                                            .equals(activity.getPackageName())) {
                                        break checkForeground;
                                    }
                                } catch (Exception ex) {}
                                // isResumed is cleared before starting MainActivity, so a repeated
                                // run of this branch does nothing.
                                activity.isResumed = false;
                                activity.startActivity(new Intent(activity, MainActivity.class));
                                activity.finish();
                            }
                            System.out.println("^^^^^^@@@@@   onCreate after calling handler " + activity.isResumed);
                        }
                        return;
                    }
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * The unchecked cast to T never fails because of erasure, so a checked exception is thrown
     * unchanged without wrapping. The method never returns; its RuntimeException return type only
     * lets callers write throw rethrow(e), so the compiler treats that line as ending the method.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
