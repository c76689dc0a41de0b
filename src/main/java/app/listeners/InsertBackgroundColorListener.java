/*
 * Applies the colour chosen in the colour dialog as the insert screen's plain background: it
 * stores the value, clears any background image and fills the view with that colour; cancelling
 * changes nothing.
 */
package app.listeners;

import android.graphics.Color;

import yuku.ambilwarna.AmbilWarnaDialog;

import com.sa.cutcut.background.changer.activity.InsertBackgroundActivity;

public class InsertBackgroundColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final InsertBackgroundActivity activity;

    @Override
    public void onOk(AmbilWarnaDialog picker, int color) {
        activity.backgroundColor = color;
        // Formatting as eight hex digits and parsing back keeps the full ARGB value, so 0x80FF0000
        // round-trips as "#80ff0000".
        String hexColor = String.format("#%08x", color);
        // The image is cleared so it no longer covers the colour set below.
        activity.backgroundImage.setImageBitmap(null);
        activity.backgroundImage.setBackgroundColor(Color.parseColor(hexColor));
    }

    @Override
    public void onCancel(AmbilWarnaDialog picker) {
    }

    public InsertBackgroundColorListener(InsertBackgroundActivity activity) {
        this.activity = activity;
    }
}
