/*
 * Shows a fading logo for 1.5 seconds while an interstitial loads, then opens the landing screen,
 * finishes itself and shows the ad if it has loaded by then. The ad and its context are static, so
 * code that runs after this activity finishes, such as the ad callback, can still reach them.
 * appContext must be set before initAds or goToNextScreen runs.
 */
package com.sa.cutcut.background.changer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sa.cutcut.background.changer.R;

import app.listeners.SplashAdCallback;

public class SplashActivity extends Activity {

    /**
     * Stays null if initAds fails before assigning it; it is static so that showInterstitial still
     * reaches it after finish().
     */
    public static InterstitialAd splashAd;
    /**
     * Holds this splash activity and is set in onCreate before initAds. It is why goToNextScreen
     * adds NEW_TASK when starting an activity from it.
     */
    public static Context appContext;
    public ImageView logoView;

    /**
     * Does nothing for a null context or a null splashAd, and any exception is printed and
     * swallowed. The listener is attached only when the ad is shown.
     */
    public static void showInterstitial(Context context) {
        try {
            if (context == null) {
                return;
            }
            if (splashAd != null) {
                if (splashAd.isLoaded()) {
                    splashAd.show();
                    splashAd.setAdListener(new SplashAdCallback());
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Back to the landing screen once the ad closes; the one already open comes to the front.
     */
    public static void goToNextScreen() {
        Intent intent = new Intent(appContext, MainLandingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        appContext.startActivity(intent);
    }

    public static void initAds() {
        try {
            splashAd = new InterstitialAd(appContext);
            // Any exception here is dropped, which can leave splashAd unloaded or null;
            // showInterstitial treats either case as nothing to show.
            MobileAds.initialize(appContext, "YOUR_ADMOB_APP_ID");
            splashAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            splashAd.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        appContext = this;
        initAds();
        FirebaseAnalytics.getInstance(this);

        logoView = (ImageView) this.findViewById(R.id.mmmanIcon);
        Animation logoAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        logoView.startAnimation(logoAnimation);

        // The Handler is created on the main thread, so run() executes there 1500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Back during the wait has already closed the app.
                if (isFinishing()) {
                    return;
                }
                Intent i = new Intent(SplashActivity.this, MainLandingActivity.class);
                startActivity(i);
                finish();
                // Runs after finish(), so the ad appears over the landing screen; if the ad is
                // still loading at this point, none appears.
                showInterstitial(SplashActivity.this);
            }
        }, 1500);
    }
}
