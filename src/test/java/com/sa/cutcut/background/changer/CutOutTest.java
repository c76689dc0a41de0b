/*
 * Drives the cut-out editing screen under Robolectric with synthetic photos and simulated touches,
 * then checks the alpha of pixels in the edited bitmap. work() puts a photo in the static
 * MainWorkActivity.inputBitmap before it builds the activity, and the tests rely on that order for
 * the screen to open on the photo. stroke() maps photo coordinates to view coordinates and feeds a
 * down, move and up gesture. The tests cover loading from the picker, downscaling, smoothing in
 * AdvanceEditActivity, two-finger zoom, undo and redo, mask restore, pan, preview and reset. save,
 * halves, frame, idle, tap, waitFor and STORAGE are inherited from AppTest.
 */
package com.sa.cutcut.background.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.sa.cutcut.background.changer.activity.MainWorkActivity;
import com.sa.cutcut.background.changer.advanceSmooth.AdvanceEditActivity;
import com.sa.cutcut.background.changer.image_picker.PickerImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CutOutTest extends AppTest {
    /** A white photo with a black square from 40 to 60. */
    static Bitmap photo() {
        // ARGB_8888 keeps an alpha channel, so erased pixels can read back as 0. drawRect leaves
        // out its right and bottom edges, so the square covers pixels 40 to 59 on both axes.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint black = new Paint();
        black.setColor(Color.BLACK);
        new Canvas(bitmap).drawRect(40, 40, 60, 60, black);
        return bitmap;
    }

    /**
     * Every call builds a new screen on a new copy of the photo. setup() runs create, start and
     * resume.
     */
    static MainWorkActivity work() {
        MainWorkActivity.inputBitmap = photo();
        return Robolectric.buildActivity(MainWorkActivity.class).setup().get();
    }

    static MotionEvent event(int action, float[] p) {
        // The down time and the event time are both now, and the final 0 is the meta state. Only
        // p[0] and p[1] are read.
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, p[0], p[1], 0);
    }

    /** A finger stroke whose brush (the cursor, above the finger) runs along row y of the photo. */
    static void stroke(MainWorkActivity activity, float fromX, float toX, float y) {
        // Holds the stroke's start and end in photo pixels as x,y pairs. mapPoints overwrites them
        // in place with view coordinates, so the gesture hits the same photo row at any zoom or
        // fit.
        float[] from = {fromX, y, toX, y};
        activity.touchImageView.imageMatrix().mapPoints(from);
        // The finger is placed offset pixels below the mapped row because the brush is drawn that
        // far above it. Without the lift the erase would land on another row.
        float lift = activity.maskView.offset;
        activity.touchImageView.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, new float[]{from[0], from[1] + lift}));
        // Ten moves in even steps: step i lies i tenths of the way from start to end, so i=5 is
        // the midpoint and i=10 is exactly the end point. The UP event repeats that end point.
        for (int i = 1; i <= 10; i++) {
            float x = from[0] + (from[2] - from[0]) * i / 10;
            activity.touchImageView.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, new float[]{x, from[1] + lift}));
        }
        activity.touchImageView.dispatchTouchEvent(event(MotionEvent.ACTION_UP, new float[]{from[2], from[3] + lift}));
    }

    static int alpha(MainWorkActivity activity, int x, int y) {
        // Photo coordinates: 0 means erased and 255 means untouched.
        return Color.alpha(activity.editedBitmap.getPixel(x, y));
    }

    @Test
    public void thePickedPhotoOpensUprightInTheCutOutScreen() throws Exception {
        // A 300x200 JPEG whose left half the later checks treat as red and whose right half they
        // treat as blue.
        File file = save(halves(300, 200), new File(STORAGE, "photo.jpg"), Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(file.getPath());
        // Only the EXIF tag says rotate 90 and the pixels stay as saved, so the picture opens
        // upright only if the loader applies the tag.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        PickerImageActivity picker = Robolectric.buildActivity(PickerImageActivity.class).setup().get();
        picker.findViewById(R.id.pickGallery).performClick();
        Intent pick = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A cancelled pick must start nothing and must leave the picker open.
        shadowOf(picker).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertFalse(picker.isFinishing());

        // A successful pick returns the file Uri and the picker starts MainWorkActivity.
        // Robolectric does not launch the started intent, so the screen is built directly.
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(MainWorkActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        MainWorkActivity work = Robolectric.buildActivity(MainWorkActivity.class).setup().get();
        // The sides swap after a quarter turn: 300x200 becomes 200x300.
        assertEquals(200, work.originalBitmap.getWidth());
        assertEquals(300, work.originalBitmap.getHeight());
        // Turned clockwise: the red left half is now on top.
        assertEquals(Color.RED, colorClass(work.originalBitmap.getPixel(100, 40)));
        // y 40 and y 260 lie well inside the top and bottom halves. colorClass absorbs the colour
        // drift from JPEG.
        assertEquals(Color.BLUE, colorClass(work.originalBitmap.getPixel(100, 260)));
    }

    @Test
    public void largePhotosAreHalvedUntilNoSideExceeds1290() throws Exception {
        File wide = save(Bitmap.createBitmap(3000, 200, Bitmap.Config.ARGB_8888), new File(STORAGE, "wide.png"), Bitmap.CompressFormat.PNG);
        // The third argument is a rotation in degrees. 3000 is halved to 1500, which is still over
        // 1290, and then to 750. The height follows: 200, 100, 50.
        Bitmap loaded = app.listeners.BitmapLoader.loadRotatedBitmap(null, wide.getPath(), 0);
        assertEquals(750, loaded.getWidth());
        assertEquals(50, loaded.getHeight());
        // A rotation of 270 swaps the sides of the same halved result to 50x750.
        Bitmap turned = app.listeners.BitmapLoader.loadRotatedBitmap(null, wide.getPath(), 270);
        assertEquals(50, turned.getWidth());
        assertEquals(750, turned.getHeight());
    }

    /** The pure colour a JPEG pixel is closest to: each channel rounded to 0 or 255. */
    static int colorClass(int pixel) {
        // 127 splits each channel. For example, a JPEG red of (250, 6, 3) becomes pure red (255,
        // 0, 0).
        return Color.rgb(Color.red(pixel) > 127 ? 255 : 0, Color.green(pixel) > 127 ? 255 : 0, Color.blue(pixel) > 127 ? 255 : 0);
    }

    @Test
    public void aStrokeErasesTheBackgroundAndDoneHandsTheCutOutOn() {
        MainWorkActivity activity = work();
        // Row 10 from x 5 to 95 passes above the black square, which covers rows 40 to 59.
        stroke(activity, 5, 95, 10);
        // x 50 and x 90 lie on the stroke. Row 30 is far enough below it to stay opaque, and the
        // square keeps its pure black.
        assertEquals(0, alpha(activity, 50, 10));
        assertEquals(0, alpha(activity, 90, 10));
        assertEquals(Color.BLACK, activity.editedBitmap.getPixel(50, 50));
        assertEquals(255, alpha(activity, 50, 30));
        assertTrue(activity.undoButton.isEnabled());

        // Done publishes the result in the static MainWorkActivity.cutOutBitmap with the erased
        // alpha kept. Next then opens AdvanceEditActivity.
        activity.findViewById(R.id.doneButton).performClick();
        assertEquals(0, Color.alpha(MainWorkActivity.cutOutBitmap.getPixel(50, 10)));
        activity.findViewById(R.id.nextButton).performClick();
        assertEquals(AdvanceEditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The Next bar leaves the tool row free: a tap on Erase reaches Erase, which hides the bar.
        tap(activity, activity.findViewById(R.id.editButton));
        assertEquals(View.INVISIBLE, activity.bottomBar.getVisibility());
        // Nothing new is started, so the tap only switched tools.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aThinCutOutSmoothedAtTheTopValueReachesTheBackgroundScreen() throws Exception {
        // Left from an earlier cut: a 120x50 object on a 300x300 photo.
        MainWorkActivity.inputBitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // The object spans x 90 to 209 and y 100 to 149. The rest of the new bitmap stays
        // transparent because createBitmap starts with every pixel zeroed.
        for (int y = 100; y < 150; y++) {
            for (int x = 90; x < 210; x++) {
                MainWorkActivity.inputBitmap.setPixel(x, y, Color.RED);
            }
        }
        MainWorkActivity work = Robolectric.buildActivity(MainWorkActivity.class).setup().get();
        // Done with no stroke passes the whole input on as the cut-out.
        work.findViewById(R.id.doneButton).performClick();
        AdvanceEditActivity smooth = Robolectric.buildActivity(AdvanceEditActivity.class).setup().get();
        SeekBar bar = smooth.findViewById(R.id.seekbar);
        bar.setProgress(bar.getMax());
        // Calling onStopTrackingTouch directly plays the thumb's release at the maximum.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // Smoothing finishes asynchronously. waitFor polls until currentBitmap has been replaced
        // by another object.
        waitFor(() -> AdvanceEditActivity.currentBitmap != AdvanceEditActivity.originalBitmap);
        smooth.findViewById(R.id.txt_done).performClick();
        // The next screen starting is awaited before the saved file is read.
        waitFor(() -> shadowOf(smooth).peekNextStartedActivity() != null);
        Bitmap saved = BitmapFactory.decodeFile(new File(STORAGE, "temporary_new_cut_out_tai.png").getPath());
        // The centre (150,125) lies inside the object and must keep some alpha. The corner (20,20)
        // was never painted and must stay transparent.
        assertTrue(Color.alpha(saved.getPixel(150, 125)) > 0);
        assertEquals(0, Color.alpha(saved.getPixel(20, 20)));
    }

    /** Sends action with the first count of the fingers, where at places them. */
    static void fingers(MainWorkActivity activity, int action, int count, MotionEvent.PointerProperties[] fingers, MotionEvent.PointerCoords[] at) {
        // Down time and event time are 0. The trailing arguments are meta state, button state, x
        // and y precision of 1, device id, edge flags, source and flags.
        activity.touchImageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void aSecondFingerDropsTheStrokeAndZooms() {
        MainWorkActivity activity = work();
        frame();
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // Pointer ids must differ, and the first pointer keeps the default id 0.
        fingers[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 200;
        at[0].y = 200;
        at[1].x = 260;
        at[1].y = 260;
        fingers(activity, MotionEvent.ACTION_DOWN, 1, fingers, at);
        // Pointer index 1 is packed into the action's high bits, which marks the second finger
        // going down.
        fingers(activity, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, fingers, at);
        // Only the second finger moves, from (260,260) to (320,320). The gap between the fingers
        // doubles from about 85 px to about 170 px, which is a pinch-out.
        at[1].x += 60;
        at[1].y += 60;
        fingers(activity, MotionEvent.ACTION_MOVE, 2, fingers, at);
        fingers(activity, MotionEvent.ACTION_UP, 1, fingers, at);
        assertTrue(activity.touchImageView.scale > 1.5f);
        // Every pixel stays opaque and undo stays disabled, so the first finger's touch never
        // became an erase stroke.
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < 100; x++) {
                assertEquals(255, alpha(activity, x, y));
            }
        }
        assertFalse(activity.undoButton.isEnabled());
    }

    @Test
    public void undoBringsTheStrokeBackAndRedoErasesItAgain() {
        MainWorkActivity activity = work();
        stroke(activity, 5, 95, 10);
        stroke(activity, 5, 95, 90);
        // Undo is last in, first out: the first click restores only row 90.
        activity.undoButton.performClick();
        assertEquals(0, alpha(activity, 50, 10));
        assertEquals(255, alpha(activity, 50, 90));
        // The second click empties the undo list, which disables undo and leaves both strokes
        // ready to be redone.
        activity.undoButton.performClick();
        assertEquals(255, alpha(activity, 50, 10));
        assertFalse(activity.undoButton.isEnabled());
        assertTrue(activity.redoButton.isEnabled());
        // Redo first reapplies row 10, the stroke that was undone last.
        activity.redoButton.performClick();
        assertEquals(0, alpha(activity, 50, 10));
        assertEquals(255, alpha(activity, 50, 90));
        // A new stroke drops what could be redone.
        stroke(activity, 5, 95, 30);
        assertFalse(activity.redoButton.isEnabled());
        // Redo after the new stroke does not bring back row 90.
        activity.redoButton.performClick();
        assertEquals(255, alpha(activity, 50, 90));
    }

    @Test
    public void maskModeRestoresErasedPixelsFromTheOriginal() {
        MainWorkActivity activity = work();
        stroke(activity, 5, 95, 10);
        // The mask button sets currentMode to 2 and shows the mask overlay.
        activity.findViewById(R.id.maskButton).performClick();
        assertEquals(2, activity.currentMode);
        assertTrue(activity.touchImageView.showMask);
        // Restoring x 30 to 70 on row 10 copies the original white back. x 90, outside that span,
        // stays erased.
        stroke(activity, 30, 70, 10);
        assertEquals(Color.WHITE, activity.editedBitmap.getPixel(50, 10));
        assertEquals(0, alpha(activity, 90, 10));
        // Undo replays the erase but not the restore.
        activity.undoButton.performClick();
        assertEquals(0, alpha(activity, 50, 10));
        // Erase sets currentMode to 7 and hides the mask again.
        activity.findViewById(R.id.editButton).performClick();
        assertFalse(activity.touchImageView.showMask);
        assertEquals(7, activity.currentMode);
    }

    @Test
    public void panAndPreviewMoveTheImageWithoutErasing() {
        MainWorkActivity activity = work();
        // In pan mode the same gesture shifts the image: panX changes and no pixel is erased.
        activity.findViewById(R.id.panButton).performClick();
        stroke(activity, 5, 95, 10);
        assertEquals(255, alpha(activity, 50, 10));
        assertTrue(activity.touchImageView.panX != 0);
        activity.findViewById(R.id.zoomResetButton).performClick();
        assertEquals(0, activity.touchImageView.panX, 0);
        // Preview mode also leaves the pixels alone when the stroke is repeated.
        activity.findViewById(R.id.previewButton).performClick();
        stroke(activity, 5, 95, 10);
        assertEquals(255, alpha(activity, 50, 10));
    }

    @Test
    public void resetAfterTheWarningGoesBackToTheOriginal() {
        MainWorkActivity activity = work();
        stroke(activity, 5, 95, 10);
        activity.findViewById(R.id.resetButton).performClick();
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Warning!", shadowOf(warning).getTitle().toString());
        // The negative button is the one that carries out the reset.
        warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Drains the looper so the dialog's click work runs before the checks.
        idle();
        assertEquals(255, alpha(activity, 50, 10));
        assertFalse(activity.undoButton.isEnabled());
        // Reset clears the stored undo paths as well as the pixels, and erasing still works
        // afterwards.
        assertTrue(activity.undoPaths.isEmpty());
        stroke(activity, 5, 95, 90);
        assertEquals(0, alpha(activity, 50, 90));
    }
}
