package app.listeners;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.sa.cutcut.background.changer.R;
import com.sa.cutcut.background.changer.activity.FinishedLastActivity;

/**
 * Places a loaded ad into the finish screen.
 */
public class FinishedLastAdListener implements c.d.b.b.a.r.j.a_2 {
     public final FinishedLastActivity activity;

    @Override
    public void a(c.d.b.b.a.r.j ad) {
        FrameLayout frameLayout = (FrameLayout) activity.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_finish, null);
        FinishedLastActivity.populateAdView(activity, ad, adView);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }

    public FinishedLastAdListener(FinishedLastActivity activity) {
        this.activity = activity;
    }
}
