/*
 * Click handler that sets the activity's background view to the pattern drawable, replacing its
 * current background without touching the image.
 */
package app.listeners;

import android.view.View;

import com.sa.cutcut.background.changer.R;
import com.sa.cutcut.background.changer.activity.MainWorkActivity;

public class MainWorkPatternListener implements View.OnClickListener {
    public final MainWorkActivity activity;

    @Override
    public void onClick(View view) {
        activity.backgroundView.setBackgroundResource(R.drawable.pattern);
    }

    public MainWorkPatternListener(MainWorkActivity activity) {
        this.activity = activity;
    }
}
