/*
 * Checks the storage permission first and reports granted at once if it is held. Otherwise it asks
 * the system, and the activity's permission result must be handed to onResult, which reports
 * granted or denied.
 */
package app.ui.start;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.briletec.invoice.ui.start.StartActivity;

import permissions.dispatcher.PermissionUtils;

/**
 * Asks for the storage permission of StartActivity and calls its granted or denied method.
 */
public class PermissionHelper {
    public static final int REQUEST_STORAGE = 1;
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static void requestPermissions(StartActivity activity) {
        if (ContextCompat.checkSelfPermission(activity, STORAGE[0]) == PackageManager.PERMISSION_GRANTED) {
            activity.onStoragePermissionGranted();
        } else {
            ActivityCompat.requestPermissions(activity, STORAGE, REQUEST_STORAGE);
        }
    }

    public static void onResult(StartActivity activity, int requestCode, int[] grantResults) {
        // Results with any other request code are ignored, so the activity may forward all its
        // results here.
        if (requestCode != REQUEST_STORAGE) return;
        // Counts as granted only if every entry is granted; an empty array counts as denied.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            activity.onStoragePermissionGranted();
        } else {
            activity.onStoragePermissionDenied();
        }
    }
}
