package app.listeners;

import android.graphics.Color;

import com.sa.cutcut.background.changer.activity.EditTextActivity;

public class EditTextShadowColorListener implements i.a.a_2.h_2 {
    public final EditTextActivity activity;

    @Override
    public void a(i.a.a_2 picker, int color) {
        activity.selectedColor = color;
        String hexColor = String.format("#%08x", color);
        activity.shadowColor = Color.parseColor(hexColor);
        activity.previewText.setShadowLayer(activity.shadowRadius, activity.shadowDx, activity.shadowDy, activity.shadowColor);
    }

    @Override
    public void b(i.a.a_2 picker) {
    }

    public EditTextShadowColorListener(EditTextActivity activity) {
        this.activity = activity;
    }
}
