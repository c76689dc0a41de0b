package app.listeners;

import com.sa.cutcut.background.changer.activity.SplashActivity;

/**
 * Continues past the splash via SplashActivity.goToNextScreen when b() fires.
 */
public final class SplashAdCallback extends c.d.b.b.a.b_2 {
    @Override
    public void b() {
        SplashActivity.goToNextScreen();

    }
}
