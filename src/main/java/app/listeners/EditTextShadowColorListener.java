/*
 * Applies the colour chosen in the colour dialog to the text shadow: the value is written to the
 * activity's textColor and shadowColor fields and the shadow layer is redrawn; cancelling changes
 * nothing.
 */
package app.listeners;

import android.graphics.Color;

import yuku.ambilwarna.AmbilWarnaDialog;

import com.sa.cutcut.background.changer.activity.EditTextActivity;

public class EditTextShadowColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final EditTextActivity activity;

    @Override
    public void onOk(AmbilWarnaDialog picker, int color) {
        activity.textColor = color;
        String hexColor = String.format("#%08x", color);
        activity.shadowColor = Color.parseColor(hexColor);
        // The radius and offsets come from the activity's current fields, so only the shadow
        // colour differs from the previous shadow.
        activity.textView.setShadowLayer(activity.shadowRadius, activity.shadowDx, activity.shadowDy, activity.shadowColor);
    }

    @Override
    public void onCancel(AmbilWarnaDialog picker) {
    }

    public EditTextShadowColorListener(EditTextActivity activity) {
        this.activity = activity;
    }
}
