/*
 * When a dialog closes, takes the bitmap in slot zero of a shared one-element array and makes it
 * both the activity's static current bitmap and the main image view's content.
 */
package app.advance.callbacks;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.sa.cutcut.background.changer.advanceSmooth.AdvanceEditActivity;

public class ApplyResultOnDismiss implements DialogInterface.OnDismissListener {
    public final AdvanceEditActivity activity;
    public final Bitmap[] resultHolder;

    public ApplyResultOnDismiss(AdvanceEditActivity ctx, Bitmap[] holder) {
        activity = ctx;
        resultHolder = holder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AdvanceEditActivity.currentBitmap = resultHolder[0];
        activity.mainImageView.setImageBitmap(resultHolder[0]);
    }
}
