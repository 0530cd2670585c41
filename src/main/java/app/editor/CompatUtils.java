/*
 * Static one-line wrappers around platform calls: a theme colour lookup, permission checks and
 * requests, and AudioTrack and StaticLayout builder settings. Each wrapper returns or forwards the
 * platform result unchanged. The two request methods use fixed request codes, 1 and 12345, and the
 * calling activity's onRequestPermissionsResult must check for those codes.
 */
package app.editor;

import android.app.Activity;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioTrack;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;

import com.lanvirel.menweddingdress.MainActivity;
import com.lanvirel.menweddingdress.R;

public abstract class CompatUtils {
    public static int getThemeColor(Context context) {
        return context.getColor(R.color.theme_color);
    }

    /**
     * Both check methods return PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1),
     * not a boolean, so callers must compare the result.
     */
    public static int hasMediaLocationPermission(Context context) {
        return context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION");
    }

    public static int hasStoragePermission(MainActivity activity) {
        return activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
    }

    public static AudioTrack.Builder newAudioTrackBuilder() {
        return new AudioTrack.Builder();
    }

    public static void requestStoragePermissions(MainActivity activity, String[] permissions) {
        activity.requestPermissions(permissions, 1);
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 12345);
    }

    public static void setPreferredOutputDevice(AudioTrack track, AudioDeviceInfo device) {
        track.setPreferredDevice(device);
    }

    /**
     * MODE_STREAM lets the caller write audio data in chunks while the track plays.
     */
    public static AudioTrack.Builder setStreamTransfer(AudioTrack.Builder builder) {
        return builder.setTransferMode(AudioTrack.MODE_STREAM);
    }

    public static void setTextDirectionHeuristic(StaticLayout.Builder builder, TextDirectionHeuristic heuristic) {
        builder.setTextDirection(heuristic);
    }

    public static void doNothing() {}

}
