/*
 * Runs one of several deferred actions, chosen by type, against target, which each case casts to
 * the class it expects. StickerClickListener posts types 0 to 4 through a Handler after lighting a
 * tool, and those cases turn the tool's button and label back to their off colours. Type 2 first
 * saves the edited image to the shared gallery and opens a share screen. The remaining types
 * forward to listener, lifecycle, preference and layout objects.
 */
package app.editor;

import N1.P0_2;
import N1.R0_2;
import N1.S0_2;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.lanvirel.menweddingdress.R;
import com.lanvirel.menweddingdress.ShareImage2;
import com.lanvirel.menweddingdress.StickerActivity;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.internal.ads.Ia;
import com.google.android.gms.internal.ads.Qd;
import com.google.android.gms.internal.ads.Qe;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import util.StickerTools;
import util.Strings;

public final class DeferredRunnable implements Runnable {
   /**
    * Cast in run to the class the chosen type expects; pairing a type with the wrong object throws
    * ClassCastException when run, not when built.
    */
   public final Object target;
   /**
    * Values 0 to 18 have their own cases; every other value, negative ones too, falls to the
    * default, which expects a TextInputLayout.
    */
   public final int type;
   public DeferredRunnable(int type, Object target) {
      this.type = type;
      this.target = target;
   }
   /**
    * Same as passing type 14, the only case that reads the target as an n2.f_2.
    */
   public DeferredRunnable(n2.f_2 store) {
      this.type = 14;
      this.target = store;
   }
   @Override
   public final void run() {
      int type = this.type;
      Object target = this.target;
      switch (type) {
         case 0: {
            // Target is the listener that posted this 300 ms earlier from its action 0 branch; the
            // close button and first label go back to the off colour.
            StickerActivity self = ((StickerClickListener) target).activity;
            StickerTools.tintButton(self, R.color.fav_icon_off_color, self.closeButton);
            Strings.tint(self, R.color.fav_icon_off_color, self.labelOne);
            return;
         }
         case 1: {
            StickerActivity self = ((StickerClickListener) target).activity;
            StickerTools.tintButton(self, R.color.fav_icon_off_color, self.doneButton);
            Strings.tint(self, R.color.fav_icon_off_color, self.labelThree);
            return;
         }
         case 2: {
            // Target is the activity itself, posted one second after StickerClickListener action 9
            // showed progressDialog; each return path below dismisses it.
            StickerActivity self2 = (StickerActivity) target;
            // The bitmap is taken when this runs, one second after the tap, not at the tap.
            Bitmap i = self2.captureView();
            ContentValues contentValues;
            Uri uri = null;
            // Names end in a random number from 0 to 999, so two saves can draw the same number.
            int will = new Random().nextInt(1000);
            try {
               // From API 29 the image goes through a MediaStore insert with a relative path under
               // Pictures; older versions write a file under external storage and then register
               // it.
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                  ContentResolver s = self2.getApplicationContext().getContentResolver();
                  contentValues = new ContentValues();
                  contentValues.put("_display_name", "MenWeddingDress" + will + ".png");
                  contentValues.put("mime_type", "image/png");
                  contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/MenWeddingDress");
                  uri = s.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                  try {
                     // If insert returned null this throws NullPointerException, which the inner
                     // catch does not take; the outer catch swallows it, uri stays null and the
                     // share screen is skipped.
                     Objects.requireNonNull(uri);
                     FileOutputStream fileOutputStream = (FileOutputStream) s.openOutputStream(uri);
                     // Quality 100 has no effect for PNG, which is lossless.
                     i.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                     Objects.requireNonNull(fileOutputStream);
                     fileOutputStream.close();
                  } catch (FileNotFoundException fe) {
                     fe.printStackTrace();
                  }
               } else {
                  // A null or recycled capture skips the save on older versions, leaving uri null,
                  // so the share screen is not opened.
                  if (i != null && !i.isRecycled()) {
                     File file = new File(Environment.getExternalStorageDirectory() + "/MenWeddingDress");
                     if (!file.exists()) {
                        file.mkdirs();
                     }
                     File newFile = new File(file, String.format("%s_%d.png", "MenWeddingDress", will));
                     // A number an earlier save already took is passed over, so that file is kept.
                     while (newFile.exists()) {
                        newFile = new File(file, String.format("%s_%d.png", "MenWeddingDress", ++will));
                     }
                     try {
                        FileOutputStream fos = new FileOutputStream(newFile);
                        i.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                     } catch (Exception ex2) {
                     } finally {
                     }
                     // The row registers the file's absolute path through _data; uri, a file Uri,
                     // is what the share screen receives.
                     contentValues = new ContentValues(3);
                     contentValues.put("title", "MenWeddingDress");
                     contentValues.put("mime_type", "image/png");
                     contentValues.put("_data", newFile.getAbsolutePath());
                     uri = Uri.fromFile(newFile.getAbsoluteFile());
                     self2.getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                  }
               }
            } catch (Exception ex2) {
            }
            boolean inBackground = false;
            try {
               // getRunningTasks(1) returns at most the front task; a top activity from another
               // package means the user left during the wait. Any exception, such as a null
               // topActivity, leaves inBackground false.
               ActivityManager am = (ActivityManager) self2.getSystemService(Context.ACTIVITY_SERVICE);
               List<ActivityManager.RunningTaskInfo> ls = am.getRunningTasks(1);
               inBackground = !ls.isEmpty() && !ls.get(0).topActivity.getPackageName().equals(self2.getPackageName());
            } catch (Exception e) {
            }
            // another app is in front, or nothing was saved: don't open the share screen
            if (inBackground || uri == null) {
               StickerTools.tintButton(self2, R.color.fav_icon_off_color, self2.btnRotate);
               Strings.tint(self2, R.color.fav_icon_off_color, self2.txtRotate);
               self2.progressDialog.dismiss();
               return;
            }
            // The uri goes as a string extra under imageToShare-uri; the dialog and the save
            // tool's tint are handled as in the early-return branch.
            Intent intent = new Intent(self2, ShareImage2.class);
            intent.putExtra("imageToShare-uri", uri.toString());
            self2.startActivity(intent);
            self2.progressDialog.dismiss();
            StickerTools.tintButton(self2, R.color.fav_icon_off_color, self2.btnRotate);
            Strings.tint(self2, R.color.fav_icon_off_color, self2.txtRotate);
            return;
         }
         case 3: {
            StickerActivity self = ((StickerClickListener) target).activity;
            StickerTools.tintButton(self, R.color.text_color_unselected, self.resetButton);
            Strings.tint(self, R.color.fav_icon_off_color, self.labelTwo);
            return;
         }
         case 4: {
            StickerActivity self = ((StickerClickListener) target).activity;
            StickerTools.tintButton(self, R.color.text_color_unselected, self.btnResize);
            Strings.tint(self, R.color.fav_icon_off_color, self.txtResize);
            return;
         }
         case 5: {
            // The manager adds itself as a listener of its own lifecycle when this runs, not when
            // the runnable is built.
            RequestManager manager = (RequestManager) target;
            manager.lifecycle.addListener(manager);
            return;
         }
         case 6: {
            // Entries are taken from c one after another and passed to b; an InterruptedException
            // re-sets the interrupt flag and the loop goes on, so the thread running this case
            // never leaves it.
            j1.c_2 cleaner = (j1.c_2) target;
            // processes queued entries without end
            while (true) {
               try {
                  cleaner.b((j1.b_2) cleaner.c.remove());
               } catch (InterruptedException e) {
                  Thread.currentThread().interrupt();
               }
            }
         }
         case 7: {
            // Cases 7 to 10 each read a listener, skip a null one, call it once, and log a
            // RemoteException instead of letting it escape run.
            N1.x_2 listener = ((P0_2) target).j.j;
            if (listener != null) {
               try {
                  // lets the checked RemoteException be caught
                  if (false) {
                     throw (RemoteException) null;
                  }
                  listener.G(1);
               } catch (RemoteException e) {
                  Qe.h("Could not notify onAdFailedToLoad event.", e);
               }
            }
            return;
         }
         case 8: {
            N1.x_2 listener = ((R0_2) target).j;
            if (listener != null) {
               try {
                  // lets the checked RemoteException be caught
                  if (false) {
                     throw (RemoteException) null;
                  }
                  listener.G(1);
               } catch (RemoteException e) {
                  Qe.h("Could not notify onAdFailedToLoad event.", e);
               }
            }
            return;
         }
         case 9: {
            Ia listener = ((S0_2) target).j;
            if (listener != null) {
               try {
                  // lets the checked RemoteException be caught
                  if (false) {
                     throw (RemoteException) null;
                  }
                  listener.d3(Collections.emptyList());
               } catch (RemoteException e) {
                  Qe.h("Could not notify onComplete event.", e);
               }
            }
            return;
         }
         case 10: {
            Qd qd = (Qd) target;
            if (qd != null) {
               try {
                  // lets the checked RemoteException be caught
                  if (false) {
                     throw (RemoteException) null;
                  }
                  qd.G(1);
               } catch (RemoteException e) {
                  Qe.i("#007 Could not call remote method.", e);
               }
            }
            return;
         }
         // Cases 11, 12, 13, 16 and 17 only forward to one method of the target.
         case 11:
            ((P1.j_2) target).c();
            return;
         case 12: {
            Q1.m_2 task = (Q1.m_2) target;
            Thread.currentThread();
            task.a();
            return;
         }
         case 13: {
            ((Q1.J_2) target).w();
            return;
         }
         case 14: {
            n2.f_2 store = (n2.f_2) target;
            // A missing time reads as -1, which keeps expiry at -1 and skips the clearing.
            long lastUsed = n2.f_2.b(store.a).getLong("app_set_id_last_used_time", -1L);
            long expiry;
            if (lastUsed != -1L) {
               // 390 days after the last use
               expiry = lastUsed + 33696000000L;
            } else {
               expiry = -1L;
            }
            // Example: a last use at 1,000,000,000,000 ms gives expiry 1,033,696,000,000, and only
            // a clock past that removes both keys.
            if (expiry != -1L && System.currentTimeMillis() > expiry) {
               Context context = store.a;
               // commit writes synchronously and returns false on failure; a failure is only
               // logged, and the second key is still removed.
               if (!n2.f_2.b(context).edit().remove("app_set_id").commit()) {
                  String s = String.valueOf(context.getPackageName());
                  Log.e("AppSet",
                        s.length() != 0 ? "Failed to clear app set ID generated for App ".concat(s)
                        : new String("Failed to clear app set ID generated for App "));
               }
               // This key is read from the app_set_id_storage preferences by name, while the first
               // goes through n2.f_2.b.
               if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time")
                     .commit()) {
                  String s = String.valueOf(context.getPackageName());
                  Log.e("AppSet",
                        s.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(s)
                        : new String("Failed to clear app set ID last used time for App "));
               }
            }
            return;
         }
         case 15: {
            q2.V_2 error = new q2.V_2("Web view timed out.", 4);
            // i is read and set to null in one call, so once taken, a later run finds null and
            // sends nothing.
            q2.g_2 listener = (q2.g_2) ((q2.h_2) target).i.getAndSet(null);
            if (listener != null) {
               listener.q(error.a());
            }
            return;
         }
         case 16:
            ((q2.m_2) target).a();
            return;
         case 17:
            ((Y2.c_2) target).i();
            return;
         case 18: {
            d2.j_2 tracker = (d2.j_2) target;
            // c is cleared before the check, whichever branch follows.
            tracker.c = false;
            ViewDragHelper dragHelper = ((BottomSheetBehavior) tracker.b).viewDragHelper;
            // When the helper's f returns true, b is called with d again; otherwise D(d) runs only
            // when L equals 2, and any other case does nothing more.
            if (dragHelper != null && dragHelper.f()) {
               tracker.b(tracker.d);
            } else {
               BottomSheetBehavior behavior = (BottomSheetBehavior) tracker.b;
               if (behavior.L == 2) {
                  behavior.D(tracker.d);
               }
            }
            return;
         }
         default: {
            // performClick fires the view's click handling, and jumpDrawablesToCurrentState ends
            // running drawable state animations so the view shows its end state at once.
            View view = ((TextInputLayout) target).l_3.p;
            view.performClick();
            view.jumpDrawablesToCurrentState();
            return;
         }
      }
   }
}
