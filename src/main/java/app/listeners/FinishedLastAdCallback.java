/*
 * Ad listener tied to the finished screen; a failed ad load is ignored and every other event keeps
 * AdListener's default handling.
 */
package app.listeners;

import com.sa.cutcut.background.changer.activity.FinishedLastActivity;

public class FinishedLastAdCallback extends com.google.android.gms.ads.AdListener {
   public final FinishedLastActivity activity;

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    public FinishedLastAdCallback(FinishedLastActivity activity) {
        this.activity = activity;
    }
}
