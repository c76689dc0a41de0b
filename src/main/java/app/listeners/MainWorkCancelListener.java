/*
 * Dismiss action of the discard-progress dialog: it cancels the dialog and leaves the image,
 * history and buttons as they were.
 */
package app.listeners;

import android.content.DialogInterface;

import com.sa.cutcut.background.changer.activity.MainWorkActivity;

public class MainWorkCancelListener implements DialogInterface.OnClickListener {
    public final MainWorkActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    public MainWorkCancelListener(MainWorkActivity activity) {
        this.activity = activity;
    }
}
