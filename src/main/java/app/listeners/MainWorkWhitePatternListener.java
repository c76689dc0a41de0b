/*
 * Click handler that sets the activity's background view to the white_pattern drawable, replacing
 * its current background without touching the image.
 */
package app.listeners;

import android.view.View;

import com.sa.cutcut.background.changer.R;
import com.sa.cutcut.background.changer.activity.MainWorkActivity;

public class MainWorkWhitePatternListener implements View.OnClickListener {
    public final MainWorkActivity activity;

    @Override
    public void onClick(View view) {
        activity.backgroundView.setBackgroundResource(R.drawable.white_pattern);
    }

    public MainWorkWhitePatternListener(MainWorkActivity activity) {
        this.activity = activity;
    }
}
