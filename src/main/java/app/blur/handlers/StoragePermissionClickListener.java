/*
 * On click, asks for external-storage write permission with a callback that opens gallery
 * selection once granted, and dismisses the held dialog immediately rather than after the
 * permission result.
 */
package app.blur.handlers;

import android.app.Dialog;
import android.view.View;

import app.permission.Permissions;
import com.sa.cutcut.background.changer.blur.BulrImageActivity;

public class StoragePermissionClickListener implements View.OnClickListener {
    public final BulrImageActivity activity;
    public final Dialog dialog;

    public StoragePermissionClickListener(BulrImageActivity ctx, Dialog dialog1) {
        activity = ctx;
        dialog = dialog1;
    }

    @Override
    public void onClick(View v) {
        Permissions.check(activity, "android.permission.WRITE_EXTERNAL_STORAGE", null, new StorageGrantCallback(activity));
        dialog.dismiss();
    }
}
