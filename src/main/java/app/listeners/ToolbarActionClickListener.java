/*
 * Hands a toolbar click straight to the work activity's finishWork, so all of the finishing logic
 * stays in that activity.
 */
package app.listeners;

import android.view.View;

import com.sa.cutcut.background.changer.activity.MainWorkActivity;

public class ToolbarActionClickListener implements View.OnClickListener {
    public final MainWorkActivity activity;

    public ToolbarActionClickListener(MainWorkActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onClick(View v) {
        activity.finishWork();
    }
}
