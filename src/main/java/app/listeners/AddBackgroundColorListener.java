/*
 * Applies the colour chosen in the colour dialog as a plain background: it stores the value on the
 * activity, clears any background image and fills the view with that colour; cancelling changes
 * nothing.
 */
package app.listeners;

import android.graphics.Color;

import yuku.ambilwarna.AmbilWarnaDialog;

import com.sa.cutcut.background.changer.activity.AddBackgroundActivity;

public class AddBackgroundColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final AddBackgroundActivity activity;

    public AddBackgroundColorListener(AddBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk(AmbilWarnaDialog picker, int color) {
        activity.backgroundColor = color;
        // The int is written as eight hex digits and parsed back, so 0xFF336699 becomes
        // "#ff336699" and yields the same ARGB value.
        String hexColor = String.format("#%08x", color);
        // The image is cleared so it no longer covers the colour set below.
        activity.backgroundImage.setImageBitmap(null);
        activity.backgroundImage.setBackgroundColor(Color.parseColor(hexColor));
    }

    @Override
    public void onCancel(AmbilWarnaDialog picker) {
    }
}
