// Stands in for AppCompat's MenuBuilder.Callback: told when the menu's mode changes.
package k;

public interface m_2 {
    void p(o_2 menu);
}
