// Stands in for the app-set-ID store: its preferences file holds the id and when it was last used (DeferredRunnable kind 14).
package n2;

import android.content.Context;
import android.content.SharedPreferences;

public class f_2 {
    public final Context a;

    public f_2(Context a) {
        this.a = a;
    }

    public static SharedPreferences b(Context context) {
        return context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
    }
}
