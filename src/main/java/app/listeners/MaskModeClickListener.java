/*
 * Puts the work activity into mode 2 with the mask view in mode 1, shows the primary toolbar,
 * hides the other bars and turns panning off. When entering from another mode, it first repaints
 * the mask canvas.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.sa.cutcut.background.changer.activity.MainWorkActivity;

public class MaskModeClickListener implements View.OnClickListener {
    public final MainWorkActivity activity;

    public MaskModeClickListener(MainWorkActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onClick(View v) {
        try {
            // Only when not already in mode 2, the canvas is flooded with a translucent green tint
            // (alpha 150), and an immutable copy of the original bitmap is drawn over it at the
            // origin.
            if (activity.currentMode != 2) {
                Bitmap maskBmp = activity.originalBitmap.copy(activity.originalBitmap.getConfig(), false);
                // Bitmap.copy can return null, and in that case the canvas is left untouched.
                if (maskBmp != null) {
                    int maskTint = Color.argb(150, 0, 255, 20);
                    activity.maskCanvas.drawColor(maskTint);
                    activity.maskCanvas.drawBitmap(maskBmp, 0, 0, null);
                }
            }
            activity.primaryToolbar.setVisibility(View.VISIBLE);
            activity.secondaryToolbar.setVisibility(View.INVISIBLE);
            activity.bottomBar.setVisibility(View.INVISIBLE);
            activity.touchImageView.setPan(false);
            activity.isPanMode = false;
            activity.currentMode = 2;
            activity.switchMode(2);
            activity.maskView.setMode(1);
            activity.maskView.invalidate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
