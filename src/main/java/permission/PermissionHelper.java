package permission;

import android.app.Activity;

/**
 * Asks for permissions with the caller's request code. From API 23 only.
 */
public final class PermissionHelper {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
