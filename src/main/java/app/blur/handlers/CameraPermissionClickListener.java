/*
 * On click, requests camera permission for the blur activity with a grant callback that opens
 * capture, then closes the held dialog at once without waiting for the permission result.
 */
package app.blur.handlers;

import android.app.Dialog;
import android.view.View;

import app.permission.Permissions;
import com.sa.cutcut.background.changer.blur.BulrImageActivity;

public class CameraPermissionClickListener implements View.OnClickListener {
    public final BulrImageActivity activity;
    public final Dialog dialog;

    public CameraPermissionClickListener(BulrImageActivity ctx, Dialog dialog1) {
        activity = ctx;
        dialog = dialog1;
    }

    @Override
    public void onClick(View v) {
        Permissions.check(activity, "android.permission.CAMERA", null, new CameraGrantCallback(activity));
        dialog.dismiss();
    }
}
