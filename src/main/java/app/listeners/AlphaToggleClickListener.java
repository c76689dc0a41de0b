/*
 * Flips the work activity's alphaVisible flag on each click and mirrors it on the icon: full
 * opacity when on, 0.55 when off, so the state stays visible.
 */
package app.listeners;

import android.view.View;

import com.sa.cutcut.background.changer.activity.MainWorkActivity;

public class AlphaToggleClickListener implements View.OnClickListener {
    public final MainWorkActivity activity;

    public AlphaToggleClickListener(MainWorkActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onClick(View v) {
        if (activity.alphaVisible) {
            activity.alphaVisible = false;
            activity.alphaIcon.setAlpha(0.55F);
        } else {
            activity.alphaVisible = true;
            activity.alphaIcon.setAlpha(1.0F);
        }
    }
}
