/*
 * Finishes the landing activity on click, closing that screen and returning to whatever is beneath
 * it on the back stack.
 */
package app.listeners;

import android.view.View;

import com.sa.cutcut.background.changer.activity.MainLandingActivity;

public class CloseClickListener implements View.OnClickListener {
    public final MainLandingActivity activity;

    public CloseClickListener(MainLandingActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
