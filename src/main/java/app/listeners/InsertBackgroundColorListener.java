package app.listeners;

import android.graphics.Color;

import com.sa.cutcut.background.changer.activity.InsertBackgroundActivity;

/**
 * Shows the chosen color as a plain background.
 */
public class InsertBackgroundColorListener implements i.a.a_2.h_2 {
    public final InsertBackgroundActivity activity;

    @Override
    public void a(i.a.a_2 picker, int color) {
        activity.selectedColor = color;
        String hexColor = String.format("#%08x", color);
        activity.backgroundImage.setImageBitmap(null);
        activity.backgroundImage.setBackgroundColor(Color.parseColor(hexColor));
    }

    @Override
    public void b(i.a.a_2 picker) {
    }

    public InsertBackgroundColorListener(InsertBackgroundActivity activity) {
        this.activity = activity;
    }
}
