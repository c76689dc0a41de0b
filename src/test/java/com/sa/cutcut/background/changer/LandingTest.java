/*
 * Checks the landing screen: its feature buttons, the permission flow that guards them, the store,
 * browser and share links, the popup menu and the back-press rate dialog. landing() grants or
 * denies camera and storage-write permission on the application before it builds the activity, so
 * each test chooses the path the buttons take. Started intents are taken from the shadow activity
 * one at a time, so each check consumes the intent its own click produced. When permissions are
 * missing, a click asks with request code 1, and the pending screen opens only after a granted
 * result for that code.
 */
package com.sa.cutcut.background.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.sa.cutcut.background.changer.activity.MainLandingActivity;
import com.sa.cutcut.background.changer.blur.BulrImageActivity;
import com.sa.cutcut.background.changer.colorsplash.ColorSplashImageActivity;
import com.sa.cutcut.background.changer.image_picker.PickerImageActivity;
import com.sa.cutcut.background.changer.mycreation.GallerySaveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LandingTest {
    /**
     * The two permissions that the feature buttons need.
     */
    static final String[] BOTH = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    MainLandingActivity landing(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        if (granted) {
            // Set on the application shadow before the build, so the activity's permission checks
            // see them from the start.
            shadowOf(app).grantPermissions(BOTH);
        } else {
            shadowOf(app).denyPermissions(BOTH);
        }
        return Robolectric.buildActivity(MainLandingActivity.class).setup().get();
    }

    static String next(MainLandingActivity activity) {
        // Takes the next started intent and returns its target class name. It throws
        // NullPointerException if nothing was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachFeatureButtonOpensItsScreenWhenPermissionsAreHeld() {
        MainLandingActivity activity = landing(true);
        // Buttons and screens pair by index.
        int[] buttons = {R.id.startApp, R.id.myCreationSan, R.id.splashScreenSan, R.id.blurPhotoSan};
        Class<?>[] screens = {PickerImageActivity.class, GallerySaveActivity.class, ColorSplashImageActivity.class, BulrImageActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), next(activity));
        }
    }

    @Test
    public void withoutPermissionsItAsksAndAGrantOpensThePendingScreen() {
        MainLandingActivity activity = landing(false);
        activity.findViewById(R.id.splashScreenSan).performClick();
        // The request appears as a started activity carrying the platform's permission-request
        // action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Calling the result directly plays the user granting both permissions.
        activity.onRequestPermissionsResult(1, BOTH, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(ColorSplashImageActivity.class.getName(), next(activity));
    }

    @Test
    public void aDenialShowsTheRationaleWhoseOkAsksAgainOrElseTheSettingsToast() {
        MainLandingActivity activity = landing(false);
        activity.findViewById(R.id.startApp).performClick();
        // Consumes the permission-request intent, so the later null check sees only what the
        // denial starts.
        shadowOf(activity).getNextStartedActivity();
        // Camera is denied and storage is granted.
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED};
        // Because a rationale is wanted for the camera, the denial shows an explanation dialog and
        // starts nothing.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        activity.onRequestPermissionsResult(1, BOTH, denied);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        androidx.appcompat.app.AlertDialog rationale = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        // Kept to compare by identity: OK must issue a new request, again with code 1.
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's work is posted, and idling the main looper runs it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first != shadowOf(activity).getLastRequestedPermission());
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

        // With no rationale wanted, a second denial ends in a toast pointing to the settings.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        activity.onRequestPermissionsResult(1, BOTH, denied);
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linksFireTheStoreBrowserAndShareIntents() {
        MainLandingActivity activity = landing(true);
        String store = "market://details?id=" + activity.getPackageName();
        activity.findViewById(R.id.line_rate_ap).performClick();
        assertEquals(store, shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.line_Privacy_Policy).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // Only the scheme is checked.
        assertTrue(privacy.getDataString().startsWith("https://"));
        activity.findViewById(R.id.line_Share_ap).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text contains the store listing for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + activity.getPackageName()));
    }

    MenuItem menuItem(MainLandingActivity activity, int title) {
        // Opens the popup, then clicks the item whose title matches the string resource by calling
        // the menu's listener. It throws AssertionError if no title matches.
        activity.findViewById(R.id.menuBtn).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            if (item.getTitle().toString().equals(activity.getString(title))) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                return item;
            }
        }
        throw new AssertionError("no menu item " + activity.getString(title));
    }

    @Test
    public void menuItemsShowAboutAndFireTheirIntents() {
        MainLandingActivity activity = landing(true);
        menuItem(activity, R.string.about);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(about).getMessage().toString();
        // The message must start with the app name and version 1.0 and end with about_content.
        assertTrue(message, message.startsWith(activity.getString(R.string.app_name) + " 1.0"));
        assertTrue(message.endsWith(activity.getString(R.string.about_content)));

        menuItem(activity, R.string.more_app);
        // More apps searches the store, while update and rate both open this package's page.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("market://search"));
        menuItem(activity, R.string.update);
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        menuItem(activity, R.string.rate_app);
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        menuItem(activity, R.string.feedback);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        // Feedback composes a mail through a mailto Uri.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        menuItem(activity, R.string.privacy_policy);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("https://"));
    }

    @Test
    public void backShowsTheRateDialogWhoseYesRatesAndNoCloses() {
        MainLandingActivity activity = landing(true);
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_yes).performClick();
        // Without extra setup, Yes opens the market Uri.
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        // On a device with a browser and no store app, Yes opens the web listing.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // checkActivities makes startActivity throw for intents that nothing resolves. The market
        // Uri now fails, so Yes falls back to the web listing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dialog.findViewById(R.id.btn_yes).performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
        // Yes leaves the activity open, and No finishes it.
        assertTrue(!activity.isFinishing());
        dialog.findViewById(R.id.btn_no).performClick();
        assertTrue(activity.isFinishing());
    }
}
