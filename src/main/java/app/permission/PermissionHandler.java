/*
 * Base for permission callbacks: subclasses supply the action for a granted permission, while the
 * shared denial path logs the denied permission names and shows a short toast.
 */
package app.permission;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

public abstract class PermissionHandler {
    public abstract void onPermissionGranted();


    public void showDenied(Context mContext, ArrayList<String> deniedPermissions) {
        // For denied names A and B the log line reads "Denied: A B"; an empty list logs just
        // "Denied:".
        StringBuilder sb = new StringBuilder("Denied:");
        for (String permission : deniedPermissions) {
            sb.append(" ");
            sb.append(permission);
        }
        String deniedMessage = sb.toString();

        Log.d("Permissions", deniedMessage);
        Toast.makeText(mContext, "Permission Denied.", Toast.LENGTH_SHORT).show();

    }
}
