// Stands in for AppCompat's MenuBuilder: a menu with its callback mCallback, and MenuBuilder.Callback, whose p is told
// when the menu's mode changes (onMenuModeChange).
package androidx.appcompat.view.menu;

public class MenuBuilder {
    public Callback mCallback;

    public interface Callback {
        void p(MenuBuilder menu);
    }
}
