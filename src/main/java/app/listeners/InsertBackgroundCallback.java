package app.listeners;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.sa.cutcut.background.changer.activity.InsertBackgroundActivity;

import app.textinput.EditableSticker;

/**
 * Reacts to events from an editable sticker on the insert-background screen: a rejected action
 * shows a short toast, duplicating asks the activity to add another sticker from the same bitmap,
 * and selecting moves edit mode to the chosen sticker.
 */
public class InsertBackgroundCallback implements EditableSticker.StickerListener {
    public final InsertBackgroundActivity activity;
    public final Bitmap bitmap;

    @Override
    public void onInvalidAction() {
        Toast.makeText(activity.getApplicationContext(), "Not me >.<", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDuplicate(EditableSticker sticker) {
        // The duplicate is built from the bitmap this callback was created with, not from the
        // sticker passed in.
        activity.addSticker(bitmap);
    }

    @Override
    public void onSelected(EditableSticker sticker) {
        // The shared static selectedSticker must be non-null here; it leaves edit mode before the
        // new sticker takes its place.
        InsertBackgroundActivity.selectedSticker.setInEdit(false);
        InsertBackgroundActivity.selectedSticker = sticker;
        sticker.setInEdit(true);
    }

    public InsertBackgroundCallback(InsertBackgroundActivity activity,Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
}
