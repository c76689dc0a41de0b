/*
 * Keeps the activity and dialog given at construction. A click asks the activity's static helper
 * to start the camera, then dismisses the dialog.
 */
package app.ui.dialog.listeners;

import android.app.Dialog;
import android.view.View;

import com.sa.cutcut.background.changer.colorsplash.ColorSplashImageActivity;

/**
 * The new-photo dialog's camera choice: starts the capture and closes the dialog.
 */
public class CameraClickListener implements View.OnClickListener {
    public final ColorSplashImageActivity activity;
    public final Dialog dialog;

    public CameraClickListener(ColorSplashImageActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ColorSplashImageActivity.launchCameraFrom(activity);
        // Dismissal comes after the launch call, so the dialog is still showing while
        // launchCameraFrom runs.
        dialog.dismiss();
    }
}
