/*
 * Smooths an input bitmap at a given strength through the activity's static helper and hands the
 * result back in slot zero of a caller-shared array.
 */
package app.advance.callbacks;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.sa.cutcut.background.changer.advanceSmooth.AdvanceEditActivity;

public class ProcessBitmapRunnable implements Runnable {
    public final AdvanceEditActivity activity;
    public final Bitmap[] resultHolder;
    public final Bitmap inputBitmap;
    public final ProgressDialog progressDialog;
    public final int strength;

    public ProcessBitmapRunnable(AdvanceEditActivity ctx, Bitmap[] holder, Bitmap input, int level, ProgressDialog dialog) {
        activity = ctx;
        resultHolder = holder;
        inputBitmap = input;
        strength = level;
        progressDialog = dialog;
    }

    @Override
    public void run() {
        // The result is stored before the dialog closes, so code reacting to the dismissal finds
        // it in place.
        resultHolder[0] = AdvanceEditActivity.createSmoothedBitmap(activity, inputBitmap, strength);
        progressDialog.dismiss();
    }
}
