/*
 * On click, opens this app's store page by building a market URI from the package name.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sa.cutcut.background.changer.activity.MainLandingActivity;

public class RateAppClickListener implements View.OnClickListener {
    public final MainLandingActivity activity;

    public RateAppClickListener(MainLandingActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onClick(View v) {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
        // ActivityNotFoundException means no installed app handles market links, and the fallback
        // web address carries the same package id.
        try {
            activity.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            // Without a store app, the web listing opens instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
