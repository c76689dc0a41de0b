/*
 * Click handler for one tile in the background list: it reaches the owning activity through the
 * adapter's picker and shows the matching asset image in the activity's background view, replacing
 * any image there.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.sa.cutcut.background.changer.activity.AddBackgroundActivity;

public class AddBackgroundBackgroundListener implements View.OnClickListener {
    public final AddBackgroundActivity.BackgroundAdapter parent;
    public final int index;

    @Override
    public void onClick(View view) {
        AddBackgroundActivity activity = ((AddBackgroundActivity.BackgroundPicker) parent.source).activity;
        // The index fixes the asset name, so index 3 loads Background/b3.webp; the cast above
        // needs the adapter's source to be a BackgroundPicker.
        Bitmap bitmap = AddBackgroundActivity.loadAssetBitmap(activity, "Background/b" + index + ".webp");
        activity.backgroundImage.setImageBitmap(bitmap);


    }

    public AddBackgroundBackgroundListener(AddBackgroundActivity.BackgroundAdapter parent, int index) {
        this.parent = parent;
        this.index = index;
    }
}
