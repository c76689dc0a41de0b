package app.blur.handlers;

import app.permission.a_2;
import com.sa.cutcut.background.changer.blur.BulrImageActivity;

public class CameraGrantCallback extends a_2 {
    public final BulrImageActivity activity;

    public CameraGrantCallback(BulrImageActivity ctx) {
        activity = ctx;
    }

    /**
     * Forwards to the static captureFromCamera, passing the held activity.
     */
    @Override
    public void b() {
        BulrImageActivity.captureFromCamera(activity);
    }
}
