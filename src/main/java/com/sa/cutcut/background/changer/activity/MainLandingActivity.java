/*
 * Runs the app's home screen. onCreate loads a native ad and an interstitial, then wires four
 * feature buttons and rows for rating, privacy and sharing. Each feature click goes through
 * ensurePermissions before it opens anything. Two fields carry the user's choice forward:
 * onRequestPermissionsResult reads pendingAction, and the interstitial's onAdClosed() reads
 * targetRequest. If permission had to be asked for, the screen opens from the permission callback
 * with no ad; otherwise it opens either at once or after the ad closes. A popup menu, a rating
 * dialog on back press and a static helper that fills a native ad view complete the screen.
 */
package com.sa.cutcut.background.changer.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import c.d.b.b.h.a.ec2;
import c.d.b.b.h.a.ff;
import c.d.b.b.h.a.lc2;
import c.d.b.b.h.a.o3;
import c.d.b.b.h.a.pc2;
import c.d.b.b.h.a.q9;
import c.d.b.b.h.a.qb2;
import c.d.b.b.h.a.v3;
import c.d.b.b.h.a.wc2;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import app.listeners.AdLoadListener;
import app.listeners.CloseClickListener;
import app.listeners.NativeAdLoadedListener;
import app.listeners.RateAppClickListener;
import app.ui.dialog.DismissClickListener;
import com.sa.cutcut.background.changer.R;
import com.sa.cutcut.background.changer.blur.BulrImageActivity;
import com.sa.cutcut.background.changer.colorsplash.ColorSplashImageActivity;
import com.sa.cutcut.background.changer.image_picker.PickerImageActivity;
import com.sa.cutcut.background.changer.mycreation.GallerySaveActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Landing screen with four feature buttons. Each click records which screen it wants, checks
 * camera and storage permission, then either shows the interstitial or opens the screen at
 * once. Both the ad listener and the permission callback later open the recorded screen.
 */
public class MainLandingActivity extends AppCompatActivity {
    /**
     * Holds the last value passed to setTitle, which also hands it on to the AppCompat delegate.
     */
    public CharSequence title;

    /**
     * Stays null until late in onCreate, just before the first interstitial load, and is then
     * reused for every reload.
     */
    public Bundle adRequestBundle;
    /**
     * A single instance is shown on every click; onAdClosed() reloads it, so later clicks can show
     * an ad again.
     */
    public InterstitialAd interstitialAd;
    /**
     * Set to this activity in onCreate; the rate, privacy and popup handlers launch their intents
     * through it.
     */
    public Context context;

    /**
     * Holds the screen the last feature click asked for, from 1 to 4; onRequestPermissionsResult
     * opens it once both permissions are granted. The initial 0 opens nothing.
     */
    public int pendingAction;
    /**
     * Read by the interstitial listener's onAdClosed(): 44, 55, 66 and 88 map to the same four screens as
     * pendingAction 1 to 4. The initial 0 opens nothing.
     */
    public int targetRequest;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_landing_page);

        // Runs before either ad below is built or loaded.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        // Called only for its side effect; the returned instance is not kept.
        FirebaseAnalytics.getInstance(this);

        // Assigned here, and no click handler can run before onCreate returns, so those handlers
        // always see it set.
        context = this;

        // Native ad
        // A failure to register either listener below is only logged, and the builder is still
        // used to load.
        ec2 adsClient = pc2.j.b;
        q9 adapterCreator = new q9();
        // Stays null if the build below throws, and then the native load is skipped.
        AdLoader adLoader = null;
        wc2 adLoaderBuilder = (wc2) new lc2(adsClient, this, "YOUR_NATIVE_AD_UNIT_ID", adapterCreator).b(this, false);
        NativeAdLoadedListener nativeAdListener = new NativeAdLoadedListener(this);
        try {
            adLoaderBuilder.o3(new v3(nativeAdListener));
        } catch (RemoteException e) {
            ff.F2("Failed to add google native ad listener", e);
        }
        AdLoadListener adLoadListener = new AdLoadListener(this);
        try {
            adLoaderBuilder.I1(new qb2(adLoadListener));
        } catch (RemoteException e) {
            ff.F2("Failed to set AdListener.", e);
        }
        try {
            adLoader = new AdLoader(this, adLoaderBuilder.q5());
        } catch (RemoteException e) {
            ff.t2("Failed to build AdLoader.", e);
        }
        // Loads only when the build succeeded; otherwise no native ad is requested, and the rest
        // of the screen works without one.
        if (adLoader != null) {
            adLoader.loadAd(new AdRequest.Builder().build());
        }

        View.OnClickListener startButtonListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both codes are set before the permission check, because the permission callback
                // reads pendingAction and the ad listener reads targetRequest, and either one may
                // open the screen.
                pendingAction = 1;
                targetRequest = 44;
                // A false result means permission was just requested; nothing more happens here,
                // and the picker opens from onRequestPermissionsResult if both permissions are
                // granted.
                boolean ready = ensurePermissions(MainLandingActivity.this);
                if (ready) {
                    // interstitialAd is assigned further down in onCreate, which finishes before
                    // any click can arrive. When this check passes, the screen opens later from
                    // the listener's onAdClosed() instead of here.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        // With no ad ready, the picker opens at once; nothing reloads the ad here,
                        // since reloading happens only after an ad closes.
                        startActivity(new Intent(MainLandingActivity.this, PickerImageActivity.class));
                    }
                }
            }
        };

        View.OnClickListener gallerySaveListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the start button; codes 2 and 55 both select the saved gallery
                // screen.
                pendingAction = 2;
                targetRequest = 55;
                boolean ready = ensurePermissions(MainLandingActivity.this);
                if (ready) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        startActivity(new Intent(MainLandingActivity.this, GallerySaveActivity.class));
                    }
                }
            }
        };

        View.OnClickListener splashEffectListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes 3 and 66 select the color splash screen in the permission callback and the
                // ad callback respectively.
                pendingAction = 3;
                targetRequest = 66;
                boolean ready = ensurePermissions(MainLandingActivity.this);
                if (ready) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        startActivity(new Intent(MainLandingActivity.this, ColorSplashImageActivity.class));
                    }
                }
            }
        };

        View.OnClickListener blurListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes 4 and 88 select the blur screen; each code pair must match the branches in
                // onAdClosed() and onRequestPermissionsResult.
                pendingAction = 4;
                targetRequest = 88;
                boolean ready = ensurePermissions(MainLandingActivity.this);
                if (ready) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        startActivity(new Intent(MainLandingActivity.this, BulrImageActivity.class));
                    }
                }
            }
        };

        // The four feature rows share the permission-then-ad flow; the three rows after them skip
        // both the permission check and the ad.
        findViewById(R.id.startApp).setOnClickListener(startButtonListener);
        findViewById(R.id.myCreationSan).setOnClickListener(gallerySaveListener);
        findViewById(R.id.splashScreenSan).setOnClickListener(splashEffectListener);
        findViewById(R.id.blurPhotoSan).setOnClickListener(blurListener);
        findViewById(R.id.line_rate_ap).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ff.H(context);
            }
        });
        findViewById(R.id.line_Privacy_Policy).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // If no app handles the VIEW intent, the exception is printed and the tap does
                    // nothing.
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://policy.example/home")));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
        findViewById(R.id.line_Share_ap).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Background Changer");
                    // The store link is built from getPackageName() at run time, so it follows
                    // whatever package this build has.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
                    // A chooser lets the user pick the app to share with; any failure is dropped
                    // silently.
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                }
            }
        });

        // Every interstitial request, including the reload in onAdClosed(), carries this content-rating
        // extra for the AdMob adapter.
        adRequestBundle = new Bundle();
        // The rating value "G" limits ads to content suitable for general audiences.
        adRequestBundle.putString("max_ad_content_rating", "G");

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // Until this load completes, isLoaded() stays false, and feature clicks open their screens
        // directly.
        interstitialAd.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, adRequestBundle).build());
        // The listener overrides only onAdClosed(), so a failed load just leaves isLoaded() false.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloads first so that a fresh ad can be ready for the next click, then opens the
                // screen named by targetRequest; a code of 0 or any unknown code opens nothing.
                interstitialAd.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, adRequestBundle).build());
                if (targetRequest == 44) {
                    startActivity(new Intent(MainLandingActivity.this, PickerImageActivity.class));
                } else if (targetRequest == 55) {
                    startActivity(new Intent(MainLandingActivity.this, GallerySaveActivity.class));
                } else if (targetRequest == 66) {
                    startActivity(new Intent(MainLandingActivity.this, ColorSplashImageActivity.class));
                } else if (targetRequest == 88) {
                    startActivity(new Intent(MainLandingActivity.this, BulrImageActivity.class));
                }
            }
        });
    }

    /**
     * Checks storage and camera permission. If either is missing, every missing one is requested
     * in one prompt under request code 1, and the method returns false, so callers must wait for
     * onRequestPermissionsResult. It returns true only when both are already granted. Example:
     * with storage granted and camera denied, only CAMERA is requested and the result is false.
     */
    public static boolean ensurePermissions(MainLandingActivity activity) {
        int cameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        int writePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(activity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("permission", "Permission callback called-------");
        switch (requestCode) {
            case 1: {
                // Both permissions start as granted, so a permission absent from the result arrays
                // counts as granted. Example: a request for CAMERA alone that comes back denied
                // leaves storage granted and camera denied, and the else branch runs.
                Map<String, Integer> perms = new HashMap<>();

                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // An empty grantResults array skips everything: no screen opens and no dialog
                // appears.
                if (grantResults.length > 0) {
                    // Both arrays are indexed up to permissions.length, so this relies on the
                    // system returning arrays of equal length.
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Log.d("permission", "camera & gallery services permission granted");
                        // Opens the chosen screen directly, so this click shows no interstitial; a
                        // pendingAction of 0 opens nothing.
                        if (pendingAction == 1) {
                            startActivity(new Intent(MainLandingActivity.this, PickerImageActivity.class));
                        } else if (pendingAction == 2) {
                            startActivity(new Intent(MainLandingActivity.this, GallerySaveActivity.class));
                        } else if (pendingAction == 3) {
                            startActivity(new Intent(MainLandingActivity.this, ColorSplashImageActivity.class));
                        } else if (pendingAction == 4) {
                            startActivity(new Intent(MainLandingActivity.this, BulrImageActivity.class));
                        }

                    } else {
                        Log.d("permission", "Some permissions are not granted ask again ");
                        // Camera rationale is checked on every version, but storage rationale only
                        // on API 23 and up, where the framework method exists; if either returns
                        // true, the dialog explains and offers a retry.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(MainLandingActivity.this, Manifest.permission.CAMERA)
                                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) : false)) {
                            AlertDialog.OnClickListener dialogListener = new AlertDialog.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            // OK repeats the request, whose result comes back into
                                            // this same callback; Cancel matches no case and only
                                            // closes the dialog.
                                            ensurePermissions(MainLandingActivity.this);
                                            break;
                                    }
                                }
                            };

                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(MainLandingActivity.this);
                            builder.setMessage("Camera and Gallery Permission required for this app");
                            builder.setPositiveButton("OK", dialogListener);
                            builder.setNegativeButton("Cancel", dialogListener);
                            builder.create().show();
                        } else {
                            // With no rationale to show, the code only points the user to the
                            // system settings.
                            Toast.makeText(MainLandingActivity.this, "Go to settings and enable permissions", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Menu items are matched by their visible title against string resources, ignoring case, so
     * changing one of those strings changes which branch runs.
     */
    public void onPopupButtonClick(final View button) {
        /**
         * A popup with menu appears and you can click any position and do what you want in this way
         */

        PopupMenu popup = new PopupMenu(MainLandingActivity.this, button);
        popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                String menuTitle = (String) item.getTitle();
                if (menuTitle.equalsIgnoreCase(getString(R.string.about))) {
                    String appName = context.getString(R.string.app_name);
                    String appVersion = ff.v(context);
                    String aboutContent = context.getString(R.string.about_content);
                    String body = appName + " " + appVersion + "\n\n" + aboutContent;
                    // The dialog uses a themed wrapper around context; its body is the app name
                    // and version text, a blank line, then the about text.
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar));
                    builder.setTitle(R.string.about).setMessage(body).setPositiveButton(R.string.ok, new DismissClickListener()).show();
                } else if (menuTitle.equalsIgnoreCase(getString(R.string.more_app))) {
                    try {
                        // Tries the store app's market scheme first and falls back to the web
                        // store page when no activity handles it.
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:Example Dev")));
                    } catch (ActivityNotFoundException e) {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=" + "Example Dev" + "&hl=en")));
                    }
                } else if (menuTitle.equalsIgnoreCase(getString(R.string.update))) {
                    try {
                        // Same fallback as above: market scheme first, then the web details page
                        // for this package.
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + context.getPackageName())));
                    } catch (ActivityNotFoundException e2) {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                    }
                } else if (menuTitle.equalsIgnoreCase(getString(R.string.rate_app))) {
                    ff.H(context);
                } else if (menuTitle.equalsIgnoreCase(getString(R.string.feedback))) {
                    // SENDTO with a mailto URI narrows the handlers to email apps; the body adds
                    // the phone model, the SDK level and the app version.
                    Intent i = new Intent("android.intent.action.SENDTO");
                    i.setData(Uri.parse("mailto:support@app.example"));
                    i.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " Feedback");
                    i.putExtra(Intent.EXTRA_TEXT, "\n\n--Feedback info--\n" + "Phone model: " + Build.MODEL + "\n Android Version: " + Build.VERSION.SDK + "\nApp Version: " + ff.v(context));
                    try {
                        context.startActivity(i);
                    } catch (Exception e3) {
                        // no email app installed
                    }

                } else if (menuTitle.equalsIgnoreCase(getString(R.string.privacy_policy))) {
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://policy.example/home")));
                    } catch (Exception e22) {
                        e22.printStackTrace();
                    }
                }
                // Every click is reported as handled, even one whose title matches no branch.
                return true;
            }
        });
        popup.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates no menu here; the screen's menu items live in the popup instead.
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so back does not finish the activity here; what
        // happens next depends on the two button listeners, each built with this activity.
        Dialog d = new Dialog(MainLandingActivity.this);

        d.setContentView(R.layout.dialoge);
        d.setTitle("Rate This Appliation");
        final Button btnYes = (Button) d.findViewById(R.id.btn_yes);
        btnYes.setOnClickListener(new RateAppClickListener(this));

        final Button btnClose = (Button) d.findViewById(R.id.btn_no);
        btnClose.setOnClickListener(new CloseClickListener(this));

        d.show();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Stored before it is handed to the delegate, so title always holds the latest value.
        this.title = title;
        getDelegate().setTitle(this.title);
    }

    /**
     * Registers the child views with the ad view first, because the getters below return those
     * registered views. It then fills the headline, call to action, icon and stars, hiding any
     * part the ad lacks, and attaches the ad only after every child is set.
     */
    public static void populateNativeAdView(MainLandingActivity activity, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));

        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // A missing call to action uses INVISIBLE, which keeps the button's space in the layout; a
        // missing icon below uses GONE and frees its space.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // the icon is read from the ad's implementation class
        o3 nativeAdImpl = (o3) nativeAd;

        if (nativeAdImpl.c_4 == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAdImpl.c_4.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // The star rating arrives as a Double, and a null one hides the bar; otherwise
        // floatValue() converts it for the RatingBar.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Attached after the children are filled, so the ad view already has every registered
        // view.
        adView.setNativeAd(nativeAd);

        nativeAd.d();
    }


}
