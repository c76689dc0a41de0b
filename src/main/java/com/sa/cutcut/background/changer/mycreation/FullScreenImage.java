/*
 * Shows the image whose Uri arrives as the intent's data, then builds an ad loader with this
 * activity's listeners and asks it for one ad. populateAdView passes a loaded ad and its view to
 * FinishedLastActivity.populateNativeAdView, so both screens fill the ad view with the same code.
 */
package com.sa.cutcut.background.changer.mycreation;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.ImageView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.sa.cutcut.background.changer.R;
import com.sa.cutcut.background.changer.activity.FinishedLastActivity;

import app.gallery.AdLoadedListener;
import app.gallery.FullScreenAdListener;
import c.d.b.b.h.a.ff;
import c.d.b.b.h.a.lc2;
import c.d.b.b.h.a.pc2;
import c.d.b.b.h.a.q9;
import c.d.b.b.h.a.qb2;
import c.d.b.b.h.a.v3;
import c.d.b.b.h.a.wc2;

/**
 * One saved image, full size, with a native ad under it as on the finished screen.
 */
public class FullScreenImage extends Activity {
    public ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_full_screen_image);
        imageView = findViewById(R.id.fullImage);
        // GallerySaveActivity puts a file Uri here, and setImageURI decodes it on the main thread.
        imageView.setImageURI(getIntent().getData());

        wc2 loaderBuilder = (wc2) new lc2(pc2.j.b, this, "YOUR_NATIVE_AD_UNIT_ID", new q9()).b(this, false);
        AdLoader adLoader = null;
        try {
            // The listeners are registered before the loader is built from the builder, so they
            // are in place for the ad that loadAd asks for.
            loaderBuilder.o3(new v3(new AdLoadedListener(this)));
            loaderBuilder.I1(new qb2(new FullScreenAdListener(this)));
            adLoader = new AdLoader(this, loaderBuilder.q5());
        } catch (RemoteException e) {
            ff.t2("Failed to build AdLoader.", e);
        }
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Fills the ad view the same way as the finished screen.
     */
    public static void populateAdView(FullScreenImage screen, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        FinishedLastActivity.populateNativeAdView(null, nativeAd, adView);
    }
}
