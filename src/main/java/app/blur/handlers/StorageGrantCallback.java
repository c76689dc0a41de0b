/*
 * Once storage write permission is granted, opens gallery selection through the blur activity's
 * static helper for the activity it was given.
 */
package app.blur.handlers;

import app.permission.PermissionHandler;
import com.sa.cutcut.background.changer.blur.BulrImageActivity;

public class StorageGrantCallback extends PermissionHandler {
    public final BulrImageActivity activity;

    public StorageGrantCallback(BulrImageActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onPermissionGranted() {
        BulrImageActivity.selectFromGallery(activity);
    }
}
