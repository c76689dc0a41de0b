/*
 * Click handler that turns on panning in the image view, sets isPanMode, switches the activity to
 * mode 5 and puts the mask view in mode 0 before redrawing it.
 */
package app.listeners;

import android.view.View;

import com.sa.cutcut.background.changer.activity.MainWorkActivity;

public class MainWorkModeListener implements View.OnClickListener {
   public final MainWorkActivity activity;

    @Override
    public void onClick(View view) {
        // Any exception is printed and swallowed, so a failure partway leaves the earlier steps in
        // effect.
        try {
            activity.touchImageView.setPan(true);
            activity.isPanMode = true;
            activity.switchMode(5);
            activity.maskView.setMode(0);
            activity.maskView.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MainWorkModeListener(MainWorkActivity activity) {
        this.activity = activity;
    }
}
