/*
 * Reacts to events from an editable sticker on the add-background screen: a rejected action shows
 * a short toast, duplicating adds another sticker built from the same bitmap, and selecting moves
 * edit mode to the chosen sticker.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.sa.cutcut.background.changer.activity.AddBackgroundActivity;

import app.textinput.EditableSticker;

public class AddBackgroundCallback implements EditableSticker.StickerListener {
    public final AddBackgroundActivity activity;
    public final Bitmap bitmap;

    @Override
    public void onInvalidAction() {
        Toast.makeText(activity.getApplicationContext(), "Not me >.<", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDuplicate(EditableSticker sticker) {
        // The copy is built from the bitmap this callback was created with, not from the sticker
        // passed in.
        AddBackgroundActivity.addStickerTo(activity, bitmap);
    }

    @Override
    public void onSelected(EditableSticker sticker) {
        // The shared static selectedSticker must be non-null here; it leaves edit mode before the
        // new sticker takes its place.
        AddBackgroundActivity.selectedSticker.setInEdit(false);
        AddBackgroundActivity.selectedSticker = sticker;
        sticker.setInEdit(true);
    }

    public AddBackgroundCallback(AddBackgroundActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
}
