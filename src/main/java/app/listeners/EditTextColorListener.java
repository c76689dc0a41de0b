/*
 * Applies the colour chosen in the colour dialog to the text being edited, keeping it on the
 * activity as textColor and setting it on the text view; cancelling leaves both as they were.
 */
package app.listeners;

import android.graphics.Color;

import yuku.ambilwarna.AmbilWarnaDialog;

import com.sa.cutcut.background.changer.activity.EditTextActivity;

public class EditTextColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final EditTextActivity activity;

    @Override
    public void onOk(AmbilWarnaDialog picker, int color) {
        activity.textColor = color;
        String hexColor = String.format("#%08x", color);
        activity.textView.setTextColor(Color.parseColor(hexColor));
    }

    @Override
    public void onCancel(AmbilWarnaDialog picker) {
    }

    public EditTextColorListener(EditTextActivity activity) {
        this.activity = activity;
    }
}
