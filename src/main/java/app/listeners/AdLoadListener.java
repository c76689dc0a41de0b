package app.listeners;

import com.sa.cutcut.background.changer.activity.MainLandingActivity;
import c.d.b.b.a.b_2;

public class AdLoadListener extends b_2 {
    public final MainLandingActivity activity;

    public AdLoadListener(MainLandingActivity ctx) {
        activity = ctx;
    }

    /**
     * Load failures are ignored and the error code goes unused.
     */
    @Override
    public void c(int errorCode) {
        // Intentionally empty.
    }
}
