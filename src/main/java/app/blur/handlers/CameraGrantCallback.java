/*
 * Once camera permission is granted, starts camera capture through the blur activity's static
 * helper, passing the activity it was created with.
 */
package app.blur.handlers;

import app.permission.PermissionHandler;
import com.sa.cutcut.background.changer.blur.BulrImageActivity;

public class CameraGrantCallback extends PermissionHandler {
    public final BulrImageActivity activity;

    public CameraGrantCallback(BulrImageActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onPermissionGranted() {
        BulrImageActivity.captureFromCamera(activity);
    }
}
