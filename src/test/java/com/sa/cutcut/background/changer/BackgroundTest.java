/*
 * Robolectric tests for the cut-out editing flow: edge smoothing, the two background screens that
 * place the cut-out over a picture, colour or cropped photo with stickers, and the text screen
 * whose image comes back as a sticker. The screens pass data through files in STORAGE and through
 * static fields, so each test writes the file or sets the static before it builds the screen.
 * Helpers tap list items and sticker corners, accept the colour dialog, run the gallery and crop
 * round trip, and read back the saved picture. Several steps finish later, so the tests poll with
 * waitFor before asserting.
 */
package com.sa.cutcut.background.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sa.cutcut.background.changer.activity.AddBackgroundActivity;
import com.sa.cutcut.background.changer.activity.EditTextActivity;
import com.sa.cutcut.background.changer.activity.FinishedLastActivity;
import com.sa.cutcut.background.changer.activity.InsertBackgroundActivity;
import com.sa.cutcut.background.changer.activity.MainWorkActivity;
import com.sa.cutcut.background.changer.advanceSmooth.AdvanceEditActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.textinput.EditableSticker;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest extends AppTest {
    /** A 100x100 cut-out: a red square from 20 to 80 on transparent. */
    static Bitmap cutOut() {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.TRANSPARENT);
        // The loops cover 20 to 79 inclusive, so column 20 is the first red one and (5, 50) stays
        // transparent; the smoothing test reads exactly those points.
        for (int y = 20; y < 80; y++) {
            for (int x = 20; x < 80; x++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        return bitmap;
    }

    static Bitmap asset(Activity activity, String name) throws Exception {
        return BitmapFactory.decodeStream(activity.getAssets().open(name));
    }

    static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Gives the class name of the next started screen, or its action for an implicit intent
        // such as the share chooser, or null if none was started; each call takes that intent off
        // the shadow's queue.
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    static void clickItem(RecyclerView list, int position) {
        // A list that was never measured has no laid-out children, so
        // findViewHolderForAdapterPosition would return null; a 2000 by 80 pass lays it out so the
        // positions used here, up to 7, get holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 80);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps a sticker's corner icon: 0 delete, 3 duplicate. */
    static void tapCorner(EditableSticker sticker, int corner) {
        frame();
        // corners() gives x,y pairs, so corner c lies at p[2c] and p[2c+1]; for the duplicate
        // corner 3 that is p[6] and p[7].
        float[] p = sticker.corners();
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point and time make a tap on the icon rather than a drag.
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p[corner * 2], p[corner * 2 + 1], 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p[corner * 2], p[corner * 2 + 1], 0));
    }

    static void pickColour() {
        // Accepts the latest alert dialog with the colour it already holds; the tests then expect
        // yellow for the background and textColor for text, and idle() runs before any assert
        // reads the result.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Answers the gallery pick with a 400x300 photo, runs the cropper, and hands its result back. */
    static void cropFromGallery(Activity activity, View galleryButton) throws Exception {
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        // The photo is written to STORAGE first because the gallery reply carries only its file
        // URI.
        File file = save(photo, new File(STORAGE, "gallery.png"), Bitmap.CompressFormat.PNG);
        galleryButton.performClick();
        // The first started intent is the pick; answering it makes the screen start the cropper,
        // which is the next intent.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // Building CropImageActivity from the crop intent runs it through setup; its result code
        // and intent are then fed back to the screen as if the cropper had returned.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
    }

    /** Saves, and returns the JPEG that FinishedLastActivity is opened with. */
    static Bitmap saved(Activity activity, View saveButton, String folder) throws Exception {
        frame();
        saveButton.performClick();
        Intent[] finished = new Intent[1];
        // The started intent goes into a one-element array because a lambda can only capture
        // effectively final locals; waitFor keeps polling until a screen has been started after
        // the save.
        waitFor(() -> (finished[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(FinishedLastActivity.class.getName(), finished[0].getComponent().getClassName());
        String path = finished[0].getStringExtra("link_photo_es");
        // The picture must land directly in the named folder under STORAGE, e.g. DCIM/Background
        // Editor for one screen and Background Editor for the other.
        assertEquals(new File(STORAGE, folder).getPath(), new File(path).getParent());
        return BitmapFactory.decodeFile(path);
    }

    static void assertNear(int expected, int actual) {
        // Each of red, green and blue may differ by at most 23, which absorbs JPEG and scaling
        // error; alpha is not compared, and the failure message is the actual pixel in hex.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 24
                && Math.abs(Color.green(expected) - Color.green(actual)) < 24 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
    }

    @Test
    public void smoothingSoftensTheEdgesAndDoneOpensTheBackgroundScreen() throws Exception {
        // The smoothing screen uses the cut-out held in this static field, so it is set before the
        // activity is built.
        MainWorkActivity.cutOutBitmap = cutOut();
        AdvanceEditActivity activity = Robolectric.buildActivity(AdvanceEditActivity.class).setup().get();
        SeekBar bar = activity.findViewById(R.id.seekbar);
        bar.setProgress(10);
        // setProgress reports only a progress change, so the stop-tracking callback is invoked by
        // hand, as lifting a finger off the bar would.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // Smoothing finishes later, so the test waits until currentBitmap is no longer the
        // original instance.
        waitFor(() -> AdvanceEditActivity.currentBitmap != AdvanceEditActivity.originalBitmap);
        Bitmap smooth = AdvanceEditActivity.currentBitmap;
        // Column 20 is the first red column, so after softening its alpha lies strictly between 0
        // and 255, while the centre stays opaque and column 5 stays clear.
        int edge = Color.alpha(smooth.getPixel(20, 50));
        assertTrue("edge alpha " + edge, edge > 0 && edge < 255);
        assertEquals(255, Color.alpha(smooth.getPixel(50, 50)));
        assertEquals(0, Color.alpha(smooth.getPixel(5, 50)));
        assertSame(smooth, ((BitmapDrawable) activity.mainImageView.getDrawable()).getBitmap());

        // Progress 0 must bring back the very same original instance, not a fresh unsmoothed copy.
        bar.setProgress(0);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertSame(AdvanceEditActivity.originalBitmap, AdvanceEditActivity.currentBitmap);

        activity.findViewById(R.id.txt_done).performClick();
        String[] next = new String[1];
        waitFor(() -> (next[0] = started(activity)) != null);
        assertEquals(InsertBackgroundActivity.class.getName(), next[0]);
        // Done writes temporary_new_cut_out_tai.png, the file the background screens read, keeping
        // the 100 px width.
        assertEquals(100, BitmapFactory.decodeFile(new File(STORAGE, "temporary_new_cut_out_tai.png").getPath()).getWidth());
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void insertBackgroundPlacesTheCutOutOnABackgroundAndSavesIt() throws Exception {
        // The cut-out file is written before setup because the screen loads it on creation as its
        // first, selected sticker.
        save(cutOut(), new File(STORAGE, "temporary_new_cut_out_tai.png"), Bitmap.CompressFormat.PNG);
        ActivityController<InsertBackgroundActivity> controller = Robolectric.buildActivity(InsertBackgroundActivity.class).setup();
        InsertBackgroundActivity activity = controller.get();
        EditableSticker cutOut = InsertBackgroundActivity.selectedSticker;
        assertTrue(cutOut.inEdit);
        // Corner 0 on the cut-out is refused with a toast, so the count stays at 1.
        tapCorner(cutOut, 0);
        assertEquals("Not me >.<", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.stickerViews.size());

        // Item 3 shows the b3.webp asset; one pixel is compared with the asset decoded directly.
        clickItem(activity.backgroundList, 3);
        Bitmap b3 = asset(activity, "Background/b3.webp");
        assertEquals(b3.getPixel(5, 5), ((BitmapDrawable) activity.backgroundImage.getDrawable()).getBitmap().getPixel(5, 5));

        activity.stickerButton.performClick();
        assertEquals(View.VISIBLE, activity.stickerList.getVisibility());
        // Adding sticker 5 makes it the selected sticker in edit mode and takes edit mode away
        // from the cut-out.
        clickItem(activity.stickerList, 5);
        frame();
        assertEquals(2, activity.stickerViews.size());
        EditableSticker sticker = InsertBackgroundActivity.selectedSticker;
        assertTrue(sticker.inEdit && !cutOut.inEdit);
        // Corner 3 duplicates the sticker and selects the copy; corner 0 on the copy then removes
        // it from the list and detaches it from its parent.
        tapCorner(sticker, 3);
        assertEquals(3, activity.stickerViews.size());
        EditableSticker copy = InsertBackgroundActivity.selectedSticker;
        tapCorner(copy, 0);
        assertEquals(2, activity.stickerViews.size());
        assertNull(copy.getParent());

        // The pending text image comes back as a sticker when the screen resumes.
        save(cutOut(), new File(STORAGE, "temporary_new_cut_out_text_tai.png"), Bitmap.CompressFormat.PNG);
        // The flag is set by hand here, as the text screen's Done sets it; pausing and resuming
        // runs the import, which adds a third sticker and clears the flag.
        InsertBackgroundActivity.pendingTextImport = true;
        controller.pause().resume();
        assertEquals(3, activity.stickerViews.size());
        assertTrue(!InsertBackgroundActivity.pendingTextImport);

        activity.colorButton.performClick();
        pickColour();
        // A picked colour drops the background bitmap and paints the view's background instead, so
        // the drawable holds a null bitmap.
        assertNull(((BitmapDrawable) activity.backgroundImage.getDrawable()).getBitmap());
        assertEquals(Color.YELLOW, ((ColorDrawable) activity.backgroundImage.getBackground()).getColor());

        // The 400 by 300 green photo comes back from the cropper 600 px wide.
        cropFromGallery(activity, activity.galleryButton);
        Bitmap background = ((BitmapDrawable) activity.backgroundImage.getDrawable()).getBitmap();
        assertEquals(600, background.getWidth());
        assertNear(Color.GREEN, background.getPixel(300, 300));

        Bitmap image = saved(activity, activity.saveButton, "DCIM/Background Editor");
        // The saved picture is as wide as the sticker container and shows the green background at
        // its corner.
        assertEquals(activity.stickerContainer.getWidth(), image.getWidth());
        assertNear(Color.GREEN, image.getPixel(5, 5));
        // The text image (a red square here), added last, lies on top in the middle.
        assertNear(Color.RED, image.getPixel(image.getWidth() / 2, image.getHeight() / 2));
        // After saving, the cut-out is no longer in edit mode.
        assertTrue(!cutOut.inEdit);

        // Share opens the system chooser, which started() reports by its action.
        activity.shareButton.performClick();
        String[] action = new String[1];
        waitFor(() -> (action[0] = started(activity)) != null);
        assertEquals(Intent.ACTION_CHOOSER, action[0]);
    }

    @Test
    public void addBackgroundDoesTheSameThroughItsLayout() throws Exception {
        // Same flow as the previous test, on AddBackgroundActivity, whose buttons are found by id
        // and which saves into Background Editor rather than DCIM/Background Editor.
        save(cutOut(), new File(STORAGE, "temporary_new_cut_out_tai.png"), Bitmap.CompressFormat.PNG);
        AddBackgroundActivity activity = Robolectric.buildActivity(AddBackgroundActivity.class).setup().get();
        clickItem(activity.backgroundList, 3);
        assertEquals(asset(activity, "Background/b3.webp").getPixel(5, 5), ((BitmapDrawable) activity.backgroundImage.getDrawable()).getBitmap().getPixel(5, 5));
        activity.findViewById(R.id.stickerBtn).performClick();
        clickItem(activity.stickerList, 7);
        frame();
        assertEquals(2, activity.stickerViews.size());
        EditableSticker sticker = AddBackgroundActivity.selectedSticker;
        // Corner 3 and then corner 0 on the new selection add a copy and remove it again, leaving
        // the cut-out and sticker 7.
        tapCorner(sticker, 3);
        assertEquals(3, activity.stickerViews.size());
        tapCorner(AddBackgroundActivity.selectedSticker, 0);
        assertEquals(2, activity.stickerViews.size());

        activity.findViewById(R.id.colorBtn).performClick();
        pickColour();
        assertEquals(Color.YELLOW, ((ColorDrawable) activity.backgroundImage.getBackground()).getColor());
        cropFromGallery(activity, activity.findViewById(R.id.galleryBtn));
        assertEquals(600, ((BitmapDrawable) activity.backgroundImage.getDrawable()).getBitmap().getWidth());

        Bitmap image = saved(activity, activity.findViewById(R.id.saveBtn), "Background Editor");
        assertNear(Color.GREEN, image.getPixel(2, 2));
        // The centre of the saved picture must match sticker_7.webp at (60, 60) within
        // assertNear's tolerance.
        assertNear(asset(activity, "Sticker/sticker_7.webp").getPixel(60, 60), image.getPixel(image.getWidth() / 2, image.getHeight() / 2));
    }

    @Test
    public void theTextImageIsSavedAndComesBackAsASticker() throws Exception {
        EditTextActivity activity = Robolectric.buildActivity(EditTextActivity.class).setup().get();
        // The input field is the first child of inputLayout, and typing into it is mirrored
        // straight into textView.
        EditText input = (EditText) ((LinearLayout) activity.inputLayout).getChildAt(0);
        input.setText("Hello");
        assertEquals("Hello", activity.textView.getText().toString());
        SeekBar[] bars = new SeekBar[4];
        // The seek bars are collected in the order they appear among rootLayout's children: size,
        // then shadow radius, x offset and y offset, as the asserts below show.
        for (int i = 0, n = 0; i < activity.rootLayout.getChildCount(); i++) {
            if (activity.rootLayout.getChildAt(i) instanceof SeekBar) {
                bars[n++] = (SeekBar) activity.rootLayout.getChildAt(i);
            }
        }
        bars[0].setProgress(40);
        // Progress 40 gives a text size of 40 px, within half a pixel.
        assertEquals(40, activity.textView.getTextSize(), 0.5);
        bars[1].setProgress(6);
        bars[2].setProgress(20);
        bars[3].setProgress(25);
        // The asserts put the radius at the progress itself (6) and each offset at the progress
        // minus 15: 20 gives 5 and 25 gives 10.
        assertEquals(6, activity.textView.getShadowRadius(), 0);
        assertEquals(5, activity.textView.getShadowDx(), 0);
        assertEquals(10, activity.textView.getShadowDy(), 0);

        activity.colorButton.performClick();
        pickColour();
        // The text picker and the shadow picker are both expected to apply the colour held in
        // textColor.
        assertEquals(activity.textColor, activity.textView.getCurrentTextColor());
        activity.shadowButton.performClick();
        pickColour();
        assertEquals(activity.textColor, activity.textView.getShadowColor());

        android.graphics.Typeface before = activity.textView.getTypeface();
        // Item 2 of the font list must replace the typeface instance.
        clickItem((RecyclerView) activity.findViewById(R.id.listview), 2);
        assertTrue(before != activity.textView.getTypeface());

        // The gravity dialog is an AppCompat dialog, so it is fetched through ShadowDialog; its
        // neutral button sets left alignment, and the mask drops the vertical gravity bits before
        // comparing.
        activity.gravityButton.performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(android.view.Gravity.LEFT, activity.textView.getGravity() & android.view.Gravity.HORIZONTAL_GRAVITY_MASK);

        // The top buttons, tapped on the screen: a gallery picture and a camera photo each come in
        // as a framed sticker, and Share saves and opens the chooser.
        File picture = save(cutOut(), new File(STORAGE, "picture.png"), Bitmap.CompressFormat.PNG);
        tap(activity, activity.galleryButton);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        save(cutOut(), new File(STORAGE, "image.jpg"), Bitmap.CompressFormat.JPEG);
        tap(activity, activity.cameraButton);
        // The camera reply carries no data; image.jpg was written beforehand for the screen to
        // load.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        assertEquals(2, activity.stickerViews.size());
        // Both pictures become stickers; the second one sits in layoutView, and the first one's
        // bitmap is 540 px wide although its file is 100 px.
        assertSame(activity.layoutView, activity.stickerViews.get(1).getParent());
        assertEquals(540, ((app.textinput.EditTextStickerView) activity.stickerViews.get(0)).bitmap.getWidth());

        // On this screen the save button leads to the share chooser.
        tap(activity, activity.saveButton);
        String[] share = new String[1];
        waitFor(() -> (share[0] = started(activity)) != null);
        assertEquals(Intent.ACTION_CHOOSER, share[0]);
        activity.doneButton.performClick();
        waitFor(activity::isFinishing);
        // Done writes the text image and sets pendingTextImport for a background screen to pick
        // up.
        assertTrue(InsertBackgroundActivity.pendingTextImport);
        Bitmap text = BitmapFactory.decodeFile(new File(STORAGE, "temporary_new_cut_out_text_tai.png").getPath());
        assertEquals(activity.layoutView.getWidth(), text.getWidth());
        boolean drawn = false;
        // Walks the pixels in row order, taking i modulo the width as x and i divided by the width
        // as y, and stops at the first opaque pixel within 24 of textColor on every channel, which
        // shows the word was drawn.
        for (int i = 0; i < text.getWidth() * text.getHeight() && !drawn; i++) {
            int pixel = text.getPixel(i % text.getWidth(), i / text.getWidth());
            drawn = Color.alpha(pixel) == 255 && Math.abs(Color.red(pixel) - Color.red(activity.textColor)) < 24
                    && Math.abs(Color.green(pixel) - Color.green(activity.textColor)) < 24 && Math.abs(Color.blue(pixel) - Color.blue(activity.textColor)) < 24;
        }
        assertTrue("text pixels", drawn);

        save(cutOut(), new File(STORAGE, "temporary_new_cut_out_tai.png"), Bitmap.CompressFormat.PNG);
        ActivityController<AddBackgroundActivity> add = Robolectric.buildActivity(AddBackgroundActivity.class).setup();
        // A new AddBackgroundActivity imports the text image on start, so the cut-out and the text
        // sticker make two, and the flag is cleared.
        assertEquals(2, add.get().stickerViews.size());
        assertTrue(!InsertBackgroundActivity.pendingTextImport);
    }

    @Test
    public void aPickWithNoPictureAddsNoStickerAndAFailedSaveImportsNothing() throws Exception {
        EditTextActivity activity = Robolectric.buildActivity(EditTextActivity.class).setup().get();
        File notes = new File(STORAGE, "notes.txt");
        java.nio.file.Files.write(notes.toPath(), "hello".getBytes());
        File picture = save(cutOut(), new File(STORAGE, "picture.png"), Bitmap.CompressFormat.PNG);
        // A file that is no picture, and a picture whose provider gives no "_data" path.
        for (Uri uri : new Uri[]{Uri.fromFile(notes), androidx.core.content.FileProvider.getUriForFile(activity, "com.sa.cutcut.background.changer.provider", picture)}) {
            tap(activity, activity.galleryButton);
            // Each reply reaches the screen but yields no bitmap, so no sticker is added.
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
        }
        assertEquals(0, activity.stickerViews.size());
        // A folder where the text image goes makes its save fail.
        new File(STORAGE, "temporary_new_cut_out_text_tai.png").mkdirs();
        // With the save failing, Done still finishes the screen but leaves pendingTextImport
        // unset.
        activity.doneButton.performClick();
        waitFor(activity::isFinishing);
        assertTrue(!InsertBackgroundActivity.pendingTextImport);
    }
}
