/*
 * Closes the held progress dialog when run, so the dismissal can be handed to anything that
 * accepts a Runnable.
 */
package app.advance.callbacks;

import android.app.ProgressDialog;

import com.sa.cutcut.background.changer.advanceSmooth.AdvanceEditActivity;

public class DismissDialogRunnable implements Runnable {
    public final AdvanceEditActivity activity;
    public final ProgressDialog progressDialog;

    public DismissDialogRunnable(AdvanceEditActivity ctx, ProgressDialog dialog) {
        activity = ctx;
        progressDialog = dialog;
    }

    @Override
    public void run() {
        progressDialog.dismiss();
    }
}
