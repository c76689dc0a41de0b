package app.listeners;

import com.sa.cutcut.background.changer.activity.SplashActivity;

/**
 * Continues past the splash via SplashActivity.goToNextScreen when the ad closes.
 */
public final class SplashAdCallback extends com.google.android.gms.ads.AdListener {
    @Override
    public void onAdClosed() {
        SplashActivity.goToNextScreen();

    }
}
