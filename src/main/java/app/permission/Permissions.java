/*
 * Runs the handler's granted action at once when the permission is already held; otherwise it
 * stores the handler in one static slot and asks the system. The asking activity must pass its
 * result to onResult. onResult takes the stored handler, clears the slot, and calls
 * onPermissionGranted or showDenied with the refused names.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Runs a handler's granted action once a permission is held, asking for it first when needed.
 * The answer comes back through the asking activity's onRequestPermissionsResult, which hands it
 * to onResult.
 */
public final class Permissions {
    public static final int REQUEST_CODE = 2001;
    /**
     * Holds one handler at a time, so a second check made before the answer replaces the first
     * handler, and the first is never called.
     */
    public static PermissionHandler pendingHandler;

    public static void check(Context context, String permission, String rationale, PermissionHandler handler) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            handler.onPermissionGranted();
            return;
        }
        pendingHandler = handler;
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, REQUEST_CODE);
    }

    public static void onResult(Context context, int requestCode, String[] permissions, int[] grantResults) {
        PermissionHandler handler = pendingHandler;
        if (requestCode != REQUEST_CODE || handler == null) {
            return;
        }
        pendingHandler = null;
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching entry in grantResults counts as denied, so a short
            // result array cannot report success.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An empty permissions array is never success: it reaches showDenied with an empty list.
        if (denied.isEmpty() && permissions.length > 0) {
            handler.onPermissionGranted();
        } else {
            handler.showDenied(context, denied);
        }
    }
}
