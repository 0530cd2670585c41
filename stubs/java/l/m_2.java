// Stands in for AppCompat's ActionMenuPresenter: opens the overflow popup once its menu view is attached
// (DispatchRunnable kind 0 runs the posted opener).
package l;

import android.view.View;

import app.tasks2.DispatchRunnable;

public class m_2 {
    public k.o_2 l;
    public View q;
    public h_2 B;
    public Runnable D;

    public boolean showOverflowMenu() {
        if ((B != null && B.b()) || D != null || l == null || q == null) return false;
        h_2 popup = new h_2();
        popup.f = q;
        D = new DispatchRunnable(this, 0, popup);
        q.post(D);
        return true;
    }
}
