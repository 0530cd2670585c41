package permission;

import android.app.Activity;

/**
 * Write-storage permission check, and the request MainActivity's onRequestPermissionsResult
 * answers (request code 51). From API 23 only.
 */
public final class PermissionUtils {
    public static int checkPermission(Activity activity) {
        return activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 51);
    }
}
