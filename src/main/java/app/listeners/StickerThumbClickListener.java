/*
 * Adds a sticker to the activity, built from the asset numbered by the thumbnail position, so
 * position 0 loads Sticker/sticker_0.webp; the activity is reached through the adapter's listener
 * field.
 */
package app.listeners;

import android.view.View;

import com.sa.cutcut.background.changer.activity.InsertBackgroundActivity;

public class StickerThumbClickListener implements View.OnClickListener {
    public final InsertBackgroundActivity.StickerAdapter owner;
    public final int thumbIndex;

    public StickerThumbClickListener(InsertBackgroundActivity.StickerAdapter tabHolder, int position) {
        owner = tabHolder;
        thumbIndex = position;
    }

    @Override
    public void onClick(View v) {
        owner.listener.activity.addSticker(
            InsertBackgroundActivity.loadAssetBitmap(owner.listener.activity, "Sticker/sticker_" + thumbIndex + ".webp"));
    }
}
