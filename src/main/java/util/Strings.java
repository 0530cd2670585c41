package util;

import android.content.Context;
import android.widget.TextView;

/**
 * Small shared helpers: a label's text colour from a colour resource, and plain string joins.
 */
public final class Strings {
    public static void tint(Context context, int colorRes, TextView label) {
        label.setTextColor(context.getResources().getColor(colorRes));
    }

    public static String join(StringBuilder builder, String middle, String end) {
        return builder.append(middle).append(end).toString();
    }

    public static String format(String start, Object end) {
        return start + end;
    }

    public static String formatAll(String start, String middle, String end) {
        return start + middle + end;
    }
}
