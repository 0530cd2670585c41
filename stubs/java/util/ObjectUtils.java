// Stands in for Google Play services' Objects helper: equality that allows nulls.
package util;

public final class ObjectUtils {
    public static boolean nullSafeEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
