/*
 * Stand-in for a utility class of the ad SDK, named as the code names it; no registry serves it here
 * (see README, "Stand-ins"). The app calls it to log, to open its own store page and to read its version name.
 */
package c.d.b.b.h.a;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

public class ff {
    public static void F2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void t2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    /** Opens this app's page in the store. */
    public static void H(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** This app's version name, or "" when it cannot be read. */
    public static String v(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
