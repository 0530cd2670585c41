/*
 * Dialog cancel listener whose behavior depends on mode: mode 0 does nothing, and any other mode
 * closes the MenuController passed as payload.
 */
package app.editor;

import android.content.DialogInterface;

import debugmenu.MenuController;

public final class CancelListener implements DialogInterface.OnCancelListener {
  public final int mode;
  public final Object payload;

  public CancelListener(int mode, Object payload) {
    this.mode = mode;
    this.payload = payload;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    switch (mode) {
        case 0:
            break;
        // The payload must be a MenuController in this branch, or the cast throws
        // ClassCastException.
        default:
            ((MenuController)payload).close();
            break;
    }


  }
}
