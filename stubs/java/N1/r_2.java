// Stands in for Mobile Ads' client settings: d.c reads a flag; nothing is fetched, so a flag reads as the value the
// flag table (e8) gives it.
package N1;

public final class r_2 {
    public static final r_2 d = new r_2();
    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(Object flag) {
            return flag;
        }
    }
}
