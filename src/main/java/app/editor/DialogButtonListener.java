package app.editor;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanvirel.menweddingdress.ShareImage2;

/**
 * The intro dialog's buttons. Mode 0 (close) only dismisses, as a cancel does, so the dialog comes
 * back next time. Mode 1 (start) and 2 (review) store firstTimeKey so it is not shown again; 2 then
 * opens the app's store page.
 */
public final class DialogButtonListener implements View.OnClickListener {
  public final ShareImage2 activity;
  public final Dialog dialog;
  public final int mode;

  public DialogButtonListener(ShareImage2 activity, Dialog dialog, int mode) {
    this.activity = activity;
    this.dialog = dialog;
    this.mode = mode;
  }

  @Override
  public final void onClick(View view) {
    ShareImage2 activity = this.activity;
    dialog.dismiss();
    if (mode == 0) {
      return;
    }
    activity.getSharedPreferences("FirstTime", 0).edit().putString("isFirstTime", activity.firstTimeKey).apply();
    if (mode == 2) {
      activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
  }
}
