/*
 * Dialog click listener that does one of four actions chosen by mode, with payload typed to suit
 * that mode: dismissing the dialog, recording the clicked index in an AtomicInteger, closing a
 * MenuController, or opening a help page in the DebugDialog's context through LinkOpener.
 */
package app.editor;

import android.content.DialogInterface;
import android.net.Uri;

import debugmenu.DebugDialog;
import debugmenu.LinkOpener;
import debugmenu.MenuController;
import services.ServiceLocator;

import java.util.concurrent.atomic.AtomicInteger;

public final class GenericDialogListener implements DialogInterface.OnClickListener {
  public final int mode;
  public final Object payload;

  public GenericDialogListener(int mode, Object payload) {
    this.mode = mode;
    this.payload = payload;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    int mode = this.mode;
    Object payload = this.payload;

    switch (mode) {
        case 0:
            dialogInterface.dismiss();
            break;
        // For a list item, which is the item's position; for a button it is one of the negative
        // DialogInterface.BUTTON_ constants, such as -1 for the positive button.
        case 1:
            ((AtomicInteger)payload).set(which);
            break;
        case 2:
            ((MenuController)payload).close();
            break;
        default:
            LinkOpener linkOpener = ServiceLocator.instance.linkOpener;
            LinkOpener.open(((DebugDialog)payload).context,
                    Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
            break;
    }

  }
}
