/*
 * Keeps the activity and dialog given at construction. A click asks the activity's static helper
 * to open the image picker, then dismisses the dialog.
 */
package app.ui.dialog.listeners;

import android.app.Dialog;
import android.view.View;

import com.sa.cutcut.background.changer.colorsplash.ColorSplashImageActivity;

/**
 * The new-photo dialog's gallery choice: opens the picker and closes the dialog.
 */
public class GalleryClickListener implements View.OnClickListener {
    public final ColorSplashImageActivity activity;
    public final Dialog dialog;

    public GalleryClickListener(ColorSplashImageActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ColorSplashImageActivity.pickImageFrom(activity);
        // Dismissal comes after the picker call, so the dialog is still showing while
        // pickImageFrom runs.
        dialog.dismiss();
    }
}
