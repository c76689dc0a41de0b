package app.blur.handlers;

import app.permission.a_2;
import com.sa.cutcut.background.changer.blur.BulrImageActivity;

public class StorageGrantCallback extends a_2 {
    public final BulrImageActivity activity;

    public StorageGrantCallback(BulrImageActivity ctx) {
        activity = ctx;
    }

    /**
     * Forwards to the static selectFromGallery, passing the held activity.
     */
    @Override
    public void b() {
        BulrImageActivity.selectFromGallery(activity);
    }
}
