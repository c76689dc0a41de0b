/*
 * Click handler that returns to the main tool panel by showing it and hiding both sub panels;
 * INVISIBLE keeps the hidden panels' layout space.
 */
package app.listeners;

import android.view.View;

import com.sa.cutcut.background.changer.activity.MainWorkActivity;

public class MainWorkPanelListener implements View.OnClickListener {
    public final MainWorkActivity activity;

    @Override
    public void onClick(View view) {
        activity.mainPanel.setVisibility(View.VISIBLE);
        activity.firstSubPanel.setVisibility(View.INVISIBLE);
        activity.secondSubPanel.setVisibility(View.INVISIBLE);
    }

    public MainWorkPanelListener(MainWorkActivity activity) {
        this.activity = activity;
    }
}
