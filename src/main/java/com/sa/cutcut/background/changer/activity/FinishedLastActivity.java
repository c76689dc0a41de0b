/*
 * Shows the finished picture whose path arrives in the launching intent's "link_photo_es" extra,
 * lets the user share it to one chosen app or to any app through a chooser, and routes back and
 * home taps. Back and home taps first record which was pressed in pendingAction and show the
 * interstitial if it has loaded. The interstitial's close listener then reloads the ad and carries
 * out the recorded action, so the choice survives the ad. Home leads to the landing screen, a love
 * dialog or a rate dialog, chosen from the "Love" and "Rate" preference strings those dialogs
 * write. onCreate also starts loading a native ad, and a static helper fills a native ad view from
 * a loaded ad.
 */
package com.sa.cutcut.background.changer.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import c.d.b.b.h.a.ec2;
import c.d.b.b.h.a.ff;
import c.d.b.b.h.a.lc2;
import c.d.b.b.h.a.o3;
import c.d.b.b.h.a.pc2;
import c.d.b.b.h.a.q9;
import c.d.b.b.h.a.qb2;
import c.d.b.b.h.a.v3;
import c.d.b.b.h.a.wc2;
import app.listeners.FinishedLastAdCallback;
import app.listeners.FinishedLastAdListener;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.sa.cutcut.background.changer.R;

import java.io.File;

public class FinishedLastActivity extends Activity implements
        View.OnClickListener, Animation.AnimationListener {
    /**
     * Decoded from the saved file in onCreate; stays null if the path is missing or decoding
     * fails, and the thumbnail then shows no image.
     */
    public Bitmap previewBitmap;
    public ImageView previewThumb;
    public LinearLayout facebookShareButton;
    public LinearLayout twitterShareButton;
    public LinearLayout instagramShareButton;
    public LinearLayout whatsappShareButton;
    public LinearLayout allShareButton;
    public ImageButton backButton;
    public ImageButton homeButton;
    public Animation zoomInAnimation;
    public ProgressDialog loadingDialog;
    /**
     * Same object as this activity, set in onCreate; the dialog buttons use it to start the
     * landing screen.
     */
    public Context context;
    /**
     * Filesystem path of the saved picture; shown as text, decoded for the preview and turned into
     * a content URI again on each share.
     */
    public String photoPath;
    public TextView savedPathView;
    // 55: back button pressed, 65: home button pressed
    public int pendingAction;
    // Save Admob InterstititalAD
    public InterstitialAd interstitialAd;
    /**
     * Network extras attached to every interstitial request, both the first load and each reload
     * after the ad closes.
     */
    public Bundle adRequestExtras;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_finished_work);
        context = this;

        // Extras can be absent; photoPath then stays null.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            photoPath = extras.getString("link_photo_es");
        }
        try {

            Uri uriForFile;
            // access ContentResolver from our context for reading the saved picture through its uri
            ContentResolver r = getContentResolver();
            // With a null path the File constructor throws NullPointerException, which the catch
            // below absorbs, leaving previewBitmap null. The authority string must match the one
            // shareImage uses, since both build content URIs for the same file through the app's
            // FileProvider.
            uriForFile = FileProvider.getUriForFile(this,"com.sa.cutcut.background.changer.provider",new File(photoPath));
            // decodeStream returns null for data it cannot decode rather than throwing.
            previewBitmap = BitmapFactory.decodeStream(r.openInputStream(uriForFile));
        } catch (Exception e) {
            e.printStackTrace();
        }
        previewThumb = findViewById(R.id.previewThumb);
        facebookShareButton = findViewById(R.id.fb_share_btn);
        twitterShareButton = findViewById(R.id.twitter_share_btn);
        instagramShareButton = findViewById(R.id.instagram_share_btn);
        whatsappShareButton = findViewById(R.id.whatsapp_share_btn);
        allShareButton = findViewById(R.id.all_share_btn);
        backButton = findViewById(R.id.backBtn);
        homeButton = findViewById(R.id.homeBtn);
        zoomInAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.zoom_in);
        // The activity registers itself as listener, but its three animation callbacks are empty,
        // so the zoom plays with no follow-up.
        zoomInAnimation.setAnimationListener(this);

        // Indeterminate spinner; onActivityResult hides it when a launched activity returns.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setIndeterminate(true);
        loadingDialog.setMessage("Loading...");

        previewThumb.setImageBitmap(previewBitmap);

        // Tapping the preview replays the zoom-in animation on the thumbnail itself.
        previewThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewThumb.startAnimation(zoomInAnimation);
            }
        });

        // All share, back and home taps go to this activity's onClick, which dispatches on the
        // view ID.
        facebookShareButton.setOnClickListener(this);
        twitterShareButton.setOnClickListener(this);
        instagramShareButton.setOnClickListener(this);
        whatsappShareButton.setOnClickListener(this);
        allShareButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        savedPathView = (TextView) findViewById(R.id.imageSavedPath);
        savedPathView.setText(photoPath);

        // Start Admob Interstitial Ad
        adRequestExtras = new Bundle();
        // Limits interstitial ads to the general-audience content rating; the same bundle is
        // reused for the reload in onAdClosed.
        adRequestExtras.putString("max_ad_content_rating", "G");

        // Build the native ad loader and load a native ad
        ec2 adClient = pc2.j.b;
        q9 adapterFactory = new q9();
        AdLoader adLoader = null;
        // The loader builder is created for the native ad unit with this activity as context; the
        // two helpers below each receive this activity too.
        wc2 loaderBuilder = (wc2) new lc2(adClient, this, "ca-app-pub-0000000000000000/0000000000", adapterFactory).b(this, false);
        FinishedLastAdCallback nativeAdCallback = new FinishedLastAdCallback(this);
        FinishedLastAdListener nativeAdListener = new FinishedLastAdListener(this);
        // Each of the three steps has its own try, so a RemoteException in one is logged and the
        // rest still run; if building fails, adLoader stays null.
        try {
            loaderBuilder.o3(new v3(nativeAdListener));
        } catch (RemoteException e) {
            ff.F2("Failed to add google native ad listener", e);
        }
        try {
            loaderBuilder.I1(new qb2(nativeAdCallback));
        } catch (RemoteException e) {
            ff.F2("Failed to set AdListener.", e);
        }
        try {
            adLoader = new AdLoader(this, loaderBuilder.q5());
        } catch (RemoteException e) {
            ff.t2("Failed to build AdLoader.", e);
        }
        // Skips the native ad request when building the loader failed above.
        if (adLoader != null) {
            adLoader.loadAd(new AdRequest.Builder().build());
        }

        // The interstitial starts loading now so it may be ready by the time back or home is
        // tapped; if it is not, those taps act at once with no ad.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");

        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, adRequestExtras);
        interstitialAd.loadAd(requestBuilder.build());

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reload interstitial ad for next show.
                AdRequest.Builder reloadBuilder = new AdRequest.Builder();
                reloadBuilder.addNetworkExtrasBundle(AdMobAdapter.class, adRequestExtras);
                interstitialAd.loadAd(reloadBuilder.build());

                // Carries out the action onClick recorded before showing the ad: 55 closes this
                // screen, 65 runs the same home routing as onClick's no-ad branch.
                if (pendingAction == 55) {
                    finish();
                } else if (pendingAction == 65) {
                    String love = PreferenceManager.getDefaultSharedPreferences(FinishedLastActivity.this).getString("Love", "no");
                    String rate = PreferenceManager.getDefaultSharedPreferences(FinishedLastActivity.this).getString("Rate", "no");

                    // Three outcomes chosen from the stored Rate and Love strings, both defaulting
                    // to "no": open the landing screen, ask the love question, or go straight to
                    // the rate dialog.
                    if (rate != "no") {
                        Intent i = new Intent(FinishedLastActivity.this, MainLandingActivity.class);
                        // With FLAG_ACTIVITY_CLEAR_TOP, if the landing activity is already in the
                        // task, the activities above it, this one included, are removed instead of
                        // a new copy being stacked on top.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    } else if (love == "no") {
                        showLoveDialog();
                    } else {
                        showRateDialog();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Hardware back closes the screen directly, without the interstitial that the on-screen
        // back button may show.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed without doing anything; other items get the default
        // handling.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fb_share_btn:
                // Each platform button passes that app's package name so the share is aimed at
                // that app only.
                shareImage("com.facebook.katana");
                break;
            case R.id.twitter_share_btn:
                shareImage("com.twitter.android");
                break;
            case R.id.instagram_share_btn:
                shareImage("com.instagram.android");
                break;
            case R.id.whatsapp_share_btn:
                shareImage("com.whatsapp");
                break;
            case R.id.all_share_btn:
                shareImage("all");
                break;
            case R.id.backBtn:
                // Recorded before showing the ad because the close listener reads it later to
                // decide what to do.
                pendingAction = 55;

                // With no loaded ad the screen closes at once, so back never waits on ad loading.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    finish();
                }

                break;
            case R.id.homeBtn:
                pendingAction = 65;

                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    // Same routing as in onAdClosed, run immediately when no ad is ready.
                    String love = PreferenceManager.getDefaultSharedPreferences(this).getString("Love", "no");
                    String rate = PreferenceManager.getDefaultSharedPreferences(this).getString("Rate", "no");

                    if (rate != "no") {
                        Intent i = new Intent(FinishedLastActivity.this, MainLandingActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    } else if (love == "no") {
                        showLoveDialog();
                    } else {
                        showRateDialog();
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Asks whether the user loves the app. Yes stores Love as "yes" and moves on to the rate
     * dialog. Later returns to the landing screen without storing anything, so a later home tap
     * reaches this dialog again.
     */
    public void showLoveDialog() {
        AlertDialog ad = new AlertDialog.Builder(FinishedLastActivity.this).create();
        ad.setTitle("Love");
        ad.setMessage("Do you love this app");
        ad.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // commit writes synchronously, so the value is saved before the rate dialog
                // appears.
                PreferenceManager.getDefaultSharedPreferences(FinishedLastActivity.this).edit().putString("Love", "yes").commit();
                showRateDialog();
            }
        });

        ad.setButton(DialogInterface.BUTTON_NEGATIVE, "Later", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent i = new Intent(context, MainLandingActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }
        });

        ad.show();
    }

    /**
     * Asks for a store rating. Let's go stores Rate as "yes" and opens the store listing for this
     * package. Later returns to the landing screen without storing anything.
     */
    public void showRateDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(FinishedLastActivity.this);

        // Setting Dialog Title
        alertDialog.setTitle("WOW!");

        // Setting Dialog Message
        alertDialog.setMessage("You love this app.Rate me 5 stars.");

        // Captured so the anonymous listener below can reach this activity's default preferences.
        Activity activity = this;
        // On pressing Let's go button
        alertDialog.setPositiveButton("Let's go!", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Rate is stored before the store is opened, so it is saved even when no app can
                // handle the market link.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("Rate", "yes").commit();
                final String appPackageName = getPackageName();

                // The market scheme needs a store app; without one, ActivityNotFoundException is
                // logged and the dialog simply closes.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                }

                dialog.dismiss();
            }
        });

        // on pressing cancel button
        alertDialog.setNegativeButton("Later", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent i = new Intent(context, MainLandingActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }
        });

        // Showing Alert Message
        alertDialog.create().show();
    }

    /**
     * Sends the saved picture as a JPEG stream with promotional text pointing to this app's store
     * page. The value "all" leaves the intent without a target package so the chooser lists every
     * app that accepts it; any other value limits it to that package. Any failure, including a
     * null photoPath, is caught and only logged.
     */
    public void shareImage(String pkgName) {
        try {
            Intent shareIntent;
            // Intent to share images

            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            if (pkgName != "all") {
                shareIntent.setPackage(pkgName);
            }
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Using "
                    + getResources().getString(R.string.app_name)
                    + " photo edit App.\n http://play.google.com/store/apps/details?id="
                    + getPackageName()
                    + "\n #CutOut #Transparent Background #Background Eraser");
            // Rebuilt on each share from photoPath with the same authority as in onCreate; a
            // content URI lets the receiving app read the file through the provider.
            Uri uriForFile = FileProvider.getUriForFile(this,"com.sa.cutcut.background.changer.provider",new File(photoPath));
            shareIntent.putExtra(Intent.EXTRA_STREAM, uriForFile);

            // The chooser titled "Share Image" lets the user pick among matching apps; with a
            // package set, only that app can match.
            startActivity(Intent.createChooser(shareIntent, "Share Image"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty, as are the two callbacks below; they exist to satisfy Animation.AnimationListener.
     */
    @Override
    public void onAnimationStart(Animation a) {

    }

    @Override
    public void onAnimationEnd(Animation a) {

    }

    @Override
    public void onAnimationRepeat(Animation a) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hides the loading spinner whenever any launched activity returns, whatever the request
        // or result code.
        loadingDialog.hide();
    }

    /**
     * Binds the ad's headline, call to action, icon and star rating to their views inside adView,
     * then attaches the ad to the view.
     */
    public static void populateNativeAdView(FinishedLastActivity fl, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // A missing call to action uses INVISIBLE, keeping its space in the layout, while a
        // missing icon below uses GONE, which removes it from the layout.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (((o3)nativeAd).c_4 == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    ((o3)nativeAd).c_4.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // getStarRating returns a Double, so null means no rating; floatValue converts it for the
        // RatingBar.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Attached only after every asset view is registered and filled, so the ad is linked to
        // the finished view.
        adView.setNativeAd(nativeAd);

        nativeAd.d();
    }
}
