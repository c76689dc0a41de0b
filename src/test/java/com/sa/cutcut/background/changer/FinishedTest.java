/*
 * Checks the final screen shown after a save, built from an intent whose link_photo_es extra holds
 * the image path. One test covers the preview, the path label and each share button. Each share
 * button starts a chooser wrapping an intent with a content Uri from the app's provider authority.
 * The other tests follow the home button through the Love and rate dialogs. Their answers are
 * stored in the default shared preferences, and these persist between activities within a test,
 * which the second home click relies on.
 */
package com.sa.cutcut.background.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sa.cutcut.background.changer.activity.FinishedLastActivity;
import com.sa.cutcut.background.changer.activity.MainLandingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FinishedTest extends AppTest {
    static File jpeg(File folder, String name, int color) throws Exception {
        // A solid one-colour 40x30 image, so any decoded pixel can be compared with a tolerance.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return save(bitmap, new File(folder, name), Bitmap.CompressFormat.JPEG);
    }

    FinishedLastActivity finished(File photo) {
        Intent intent = new Intent().putExtra("link_photo_es", photo.getPath());
        // setup() runs create, start and resume, so the preview and the path label are filled
        // before the checks.
        return Robolectric.buildActivity(FinishedLastActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheSavedImageAndSharesItsContentUri() throws Exception {
        File photo = jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/Background Editor"), "saved.jpg", Color.RED);
        FinishedLastActivity activity = finished(photo);
        // The thumbnail keeps the full 40 px width. assertNear allows for JPEG loss at the centre
        // (20,15).
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.previewThumb)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        BackgroundTest.assertNear(Color.RED, shown.getPixel(20, 15));
        assertEquals(photo.getPath(), ((TextView) activity.findViewById(R.id.imageSavedPath)).getText().toString());
        int[] buttons = {R.id.fb_share_btn, R.id.twitter_share_btn, R.id.instagram_share_btn, R.id.whatsapp_share_btn, R.id.all_share_btn};
        // The packages pair with the buttons by index. null is the general share, which names no
        // package.
        String[] packages = {"com.facebook.katana", "com.twitter.android", "com.instagram.android", "com.whatsapp", null};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // Each click starts a chooser, and the real share intent sits in its EXTRA_INTENT.
            Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(packages[i], share.getPackage());
            Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
            // The image is shared as a content Uri under the app's provider authority, not as a
            // file Uri.
            assertEquals("content", stream.getScheme());
            assertEquals("com.sa.cutcut.background.changer.provider", stream.getAuthority());
        }
        activity.findViewById(R.id.backBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeAsksLoveThenRateAndRemembersTheAnswers() throws Exception {
        FinishedLastActivity activity = finished(jpeg(Environment.getExternalStorageDirectory(), "a.jpg", Color.BLUE));
        activity.findViewById(R.id.homeBtn).performClick();
        AlertDialog love = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Love", shadowOf(love).getTitle().toString());
        // Positive on Love stores yes under the Love key, and then the rate dialog appears.
        love.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the looper so the click's work runs before the preference is read.
        idle();
        assertEquals("yes", PreferenceManager.getDefaultSharedPreferences(activity).getString("Love", "no"));
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("WOW!", shadowOf(rate).getTitle().toString());
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Rating opens the store page for this package.
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());

        // Once rated, home goes straight to the landing screen.
        FinishedLastActivity again = finished(jpeg(Environment.getExternalStorageDirectory(), "b.jpg", Color.BLUE));
        again.findViewById(R.id.homeBtn).performClick();
        Intent home = shadowOf(again).getNextStartedActivity();
        assertEquals(MainLandingActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP is checked through a mask, so other flags may also be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void aLoveAnswerLeadsStraightToTheRateDialog() throws Exception {
        FinishedLastActivity activity = finished(jpeg(Environment.getExternalStorageDirectory(), "c.jpg", Color.BLUE));
        // Storing the answer before the click skips the Love dialog.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("Love", "yes").commit();
        activity.findViewById(R.id.homeBtn).performClick();
        assertEquals("WOW!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
