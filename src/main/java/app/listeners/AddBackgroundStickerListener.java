/*
 * Click handler for one sticker tile: it reaches the activity through the adapter's picker, loads
 * the numbered sticker image from assets and hands it to the activity to place as a new sticker.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.sa.cutcut.background.changer.activity.AddBackgroundActivity;

public class AddBackgroundStickerListener implements View.OnClickListener {
    public final AddBackgroundActivity.StickerAdapter parent;
    public final int index;

    @Override
    public void onClick(View view) {
        AddBackgroundActivity activity = ((AddBackgroundActivity.StickerPicker) parent.source).activity;
        // Index 4, for example, loads Sticker/sticker_4.webp.
        Bitmap bitmap = AddBackgroundActivity.loadAssetBitmap(activity, "Sticker/sticker_" + index + ".webp");
        activity.addSticker(bitmap);

    }

    public AddBackgroundStickerListener(AddBackgroundActivity.StickerAdapter parent, int index) {
        this.parent = parent;
        this.index = index;
    }
}
