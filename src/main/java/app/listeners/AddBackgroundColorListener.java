package app.listeners;

import android.graphics.Color;

import com.sa.cutcut.background.changer.activity.AddBackgroundActivity;

/**
 * Shows the chosen color as a plain background.
 */
public class AddBackgroundColorListener implements i.a.a_2.h_2 {
    public final AddBackgroundActivity activity;

    public AddBackgroundColorListener(AddBackgroundActivity activity) {
        this.activity = activity;
    }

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
}
