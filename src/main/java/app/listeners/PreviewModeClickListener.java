/*
 * Switches the work activity to mode 4 with the secondary toolbar shown, the other bars hidden,
 * the mask view in mode 2 and panning off.
 */
package app.listeners;

import android.view.View;

import com.sa.cutcut.background.changer.activity.MainWorkActivity;

public class PreviewModeClickListener implements View.OnClickListener {
    public final MainWorkActivity activity;

    public PreviewModeClickListener(MainWorkActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onClick(View v) {
        try {
            // modeLocked is cleared only when arriving from another mode; clicking again while
            // already in mode 4 leaves it as it is.
            if (activity.currentMode != 4) {
                activity.modeLocked = false;
            }
            activity.primaryToolbar.setVisibility(View.INVISIBLE);
            activity.secondaryToolbar.setVisibility(View.VISIBLE);
            activity.bottomBar.setVisibility(View.INVISIBLE);
            // From mode 2, currentMode becomes 4 before applyModeState(false) runs.
            if (activity.currentMode == 2) {
                activity.currentMode = 4;
                activity.applyModeState(false);
            }
            activity.maskView.setMode(2);
            activity.currentMode = 4;
            activity.switchMode(4);
            activity.touchImageView.setPan(false);
            activity.isPanMode = false;
            activity.maskView.invalidate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
