/*
 * Click handler that resets zoom only in mode 0, by setting the image view's scale field to 1.0
 * and calling applyScale; in other modes the click is ignored.
 */
package app.listeners;

import android.view.View;

import com.sa.cutcut.background.changer.activity.MainWorkActivity;

public class MainWorkZoomResetListener implements View.OnClickListener {
    public final MainWorkActivity activity;

    @Override
    public void onClick(View view) {
        if (activity.mode == 0) {
            // The scale field is set first because applyScale is called right after it to apply
            // the new value.
            activity.touchImageView.scale = 1.0f;
            activity.touchImageView.applyScale();
        }
    }

    public MainWorkZoomResetListener(MainWorkActivity activity) {
        this.activity = activity;
    }
}
