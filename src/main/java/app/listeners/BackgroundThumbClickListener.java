/*
 * Loads the asset named by the thumbnail's number into the activity's background image, so index 3
 * reads Background/b3.webp; the activity is reached through the adapter's listener field.
 */
package app.listeners;

import android.view.View;

import com.sa.cutcut.background.changer.activity.InsertBackgroundActivity;

public class BackgroundThumbClickListener implements View.OnClickListener {
    public final InsertBackgroundActivity.BackgroundAdapter owner;
    public final int resId;

    public BackgroundThumbClickListener(InsertBackgroundActivity.BackgroundAdapter tabHolder, int index) {
        owner = tabHolder;
        resId = index;
    }

    @Override
    public void onClick(View v) {
        owner.listener.activity.backgroundImage.setImageBitmap(
            InsertBackgroundActivity.loadAssetBitmap(owner.listener.activity, "Background/b" + resId + ".webp"));
    }
}
