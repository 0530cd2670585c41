// Stands in for AppCompat's MenuBuilder: a menu with its callback e.
package k;

public class o_2 {
    public m_2 e;
}
