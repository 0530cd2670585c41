// Stands in for AppCompat's ActionMenuPresenter: opens the overflow popup once its menu view q (mMenuView) is attached
// (DispatchRunnable kind 0 runs the posted opener D, mPostedOpenRunnable); B (mOverflowPopup) is the popup shown.
package androidx.appcompat.widget;

import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

import app.tasks.DispatchRunnable;

public class ActionMenuPresenter {
    public MenuBuilder mMenu;
    public View q;
    public MenuPopupHelper B;
    public Runnable D;

    public boolean showOverflowMenu() {
        if ((B != null && B.b()) || D != null || mMenu == null || q == null) return false;
        MenuPopupHelper popup = new MenuPopupHelper();
        popup.f = q;
        D = new DispatchRunnable(this, 0, popup);
        q.post(D);
        return true;
    }
}
