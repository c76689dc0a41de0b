/*
 * An ad listener for a FullScreenImage screen whose only override, onAdFailedToLoad, has an empty
 * body, so a failed load changes nothing.
 */
package app.gallery;

import com.sa.cutcut.background.changer.mycreation.FullScreenImage;

import com.google.android.gms.ads.AdListener;

public class FullScreenAdListener extends AdListener {
    public final FullScreenImage screen;

    public FullScreenAdListener(FullScreenImage fullScreenImage) {
        this.screen = fullScreenImage;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
