/*
 * Switches the work activity into mode 7: shows the primary toolbar, hides the other two bars,
 * turns panning off and puts the mask view in mode 3 before redrawing.
 */
package app.listeners;

import android.view.View;

import com.sa.cutcut.background.changer.activity.MainWorkActivity;

public class EditModeClickListener implements View.OnClickListener {
    public final MainWorkActivity activity;

    public EditModeClickListener(MainWorkActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.primaryToolbar.setVisibility(View.VISIBLE);
            activity.secondaryToolbar.setVisibility(View.INVISIBLE);
            activity.bottomBar.setVisibility(View.INVISIBLE);
            // When leaving mode 2, currentMode is set to 7 before applyModeState(false) runs, so
            // that call runs with the new mode already in place.
            if (activity.currentMode == 2) {
                activity.currentMode = 7;
                activity.applyModeState(false);
            }
            activity.touchImageView.setPan(false);
            activity.isPanMode = false;
            activity.currentMode = 7;
            activity.switchMode(7);
            activity.maskView.setMode(3);
            activity.maskView.invalidate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
