/*
 * Robolectric tests for the blur screen: a photo loaded through the gallery choice in the start
 * dialog is blurred by brush strokes in resultBitmap, pan mode moves the matrix instead, and the
 * mask preview slides away from the brush's corner. Touches are mapped through the view's matrix,
 * with the brush lift added, so the tests work in bitmap pixels.
 */
package com.sa.cutcut.background.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.sa.cutcut.background.changer.activity.FinishedLastActivity;
import com.sa.cutcut.background.changer.blur.BulrImageActivity;
import com.sa.cutcut.background.changer.blur.MyTouchImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BlurTest extends AppTest {
    /** Opens the blur screen and loads 200x200 black and white stripes, 4 px wide, from the gallery. */
    static BulrImageActivity loaded() throws Exception {
        Bitmap stripes = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Columns alternate every 4 px, x 0 to 3 black and 4 to 7 white, so neighbours at
                // each border differ by 255 in red.
                stripes.setPixel(x, y, (x / 4) % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        File file = save(stripes, new File(STORAGE, "stripes.png"), Bitmap.CompressFormat.PNG);
        BulrImageActivity activity = Robolectric.buildActivity(BulrImageActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Choosing the gallery closes the dialog and starts an ACTION_PICK intent, which is
        // answered here with the stripes file.
        dialog.findViewById(R.id.iv_gallery).performClick();
        assertTrue(!dialog.isShowing());
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        frame();
        return activity;
    }

    /** Touches with the finger placed so that the brush point, lifted above it, is at bitmap (x, y). */
    static void touch(MyTouchImageView view, int action, float x, float y) {
        float[] p = {x, y};
        // mapPoints turns bitmap coordinates into screen coordinates through the view's current
        // matrix.
        view.matrix.mapPoints(p);
        // The brush point sits lift px above the finger, so the finger goes that much lower;
        // progress 10 would mean 30 px.
        float lift = BulrImageActivity.brushSizeBar.getProgress() * 3.0F;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, p[0], p[1] + lift, 0));
    }

    static void stroke(MyTouchImageView view, float fromX, float toX, float y) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, y);
        for (int i = 1; i <= 8; i++) {
            // Eight moves split the path evenly: from 30 to 170 each one advances 17.5 px, and the
            // up ends exactly at toX.
            touch(view, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 8, y);
        }
        touch(view, MotionEvent.ACTION_UP, toX, y);
    }

    /** The largest step between neighbouring pixels along row y, from x 40 to 160. */
    static int sharpness(Bitmap bitmap, int y) {
        int most = 0;
        // Compares x with x+1 for x from 40 to 159, away from the image borders; unblurred stripes
        // give 255.
        for (int x = 40; x < 160; x++) {
            most = Math.max(most, Math.abs(Color.red(bitmap.getPixel(x, y)) - Color.red(bitmap.getPixel(x + 1, y))));
        }
        return most;
    }

    @Test
    public void theBrushBlursThePhotoUnderTheStrokeAndSaveOpensTheFinishedScreen() throws Exception {
        BulrImageActivity activity = loaded();
        MyTouchImageView view = activity.imageView;
        // Before any stroke, row 100 is fully sharp.
        assertEquals(255, sharpness(view.resultBitmap, 100));
        stroke(view, 30, 170, 100);
        idle();
        // The stroke along row 100 must bring the largest step under 128, while row 10, far from
        // the brush, keeps 255; the preview is hidden again once the finger lifts.
        assertTrue("blurred: " + sharpness(view.resultBitmap, 100), sharpness(view.resultBitmap, 100) < 128);
        assertEquals(255, sharpness(view.resultBitmap, 10));
        assertEquals(View.INVISIBLE, BulrImageActivity.maskPreviewView.getVisibility());

        activity.findViewById(R.id.saveButton).performClick();
        Intent finished = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinishedLastActivity.class.getName(), finished.getComponent().getClassName());
        assertTrue(new File(finished.getStringExtra("link_photo_es")).length() > 0);
    }

    @Test
    public void panModeMovesTheImageAndATapIsAClick() throws Exception {
        BulrImageActivity activity = loaded();
        MyTouchImageView view = activity.imageView;
        // In pan mode the same stroke moves the image more than 100 px to the right and paints
        // nothing.
        activity.findViewById(R.id.panButton).performClick();
        float[] before = new float[9];
        view.matrix.getValues(before);
        stroke(view, 30, 170, 100);
        assertEquals(255, sharpness(view.resultBitmap, 100));
        float[] after = new float[9];
        view.matrix.getValues(after);
        assertTrue(after[Matrix.MTRANS_X] > before[Matrix.MTRANS_X] + 100);
        // The cached values follow the pan once the finger lifts.
        assertEquals(after[Matrix.MTRANS_X], view.matrixValues[Matrix.MTRANS_X], 0.01);

        boolean[] clicked = {false};
        view.setOnClickListener(v -> clicked[0] = true);
        activity.findViewById(R.id.drawButton).performClick();
        // Back in draw mode a down starts drawing and shows the preview; an up one pixel away
        // counts as a click and ends the drawing.
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        assertTrue(view.isDrawing);
        assertEquals(View.VISIBLE, BulrImageActivity.maskPreviewView.getVisibility());
        touch(view, MotionEvent.ACTION_UP, 101, 101);
        assertTrue(clicked[0]);
        assertTrue(!view.isDrawing);
    }

    @Test
    public void thePreviewMovesUpOnceWhileTheBrushIsInTheBottomLeftCornerAndBackOnceItLeaves() throws Exception {
        MyTouchImageView view = loaded().imageView;
        View preview = BulrImageActivity.maskPreviewView;
        float lift = BulrImageActivity.brushSizeBar.getProgress() * 3.0F;
        // Pairs of screen points: the first pair lies in the bottom-left corner, the second well
        // outside it, and the second move of each pair must keep the animation the first move
        // started instead of starting another.
        float[][] moves = {{20, view.getHeight() - 20}, {24, view.getHeight() - 20}, {150, 50}, {154, 50}};
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, view.getHeight() - 20 + lift, 0));
        for (int i = 0; i < moves.length; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, moves[i][0], moves[i][1] + lift, 0));
            android.view.animation.Animation move = preview.getAnimation();
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, moves[i + 1][0], moves[i + 1][1] + lift, 0));
            assertTrue(move != null && move == preview.getAnimation());
            // After 600 ms the animation has run, so in the corner the preview sits at its width
            // minus bottomLimit and after leaving it is back at 0.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
            assertEquals(i == 0 ? preview.getWidth() - view.bottomLimit : 0, preview.getTranslationY(), 0.5);
        }
    }

    /** The next started intent that is not the permission request. */
    static Intent nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // requestPermissions shows up as a started intent with this action, so such intents are
        // skipped.
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void aRefusedPermissionShowsTheDenialToast() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        BulrImageActivity activity = Robolectric.buildActivity(BulrImageActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_camera).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is delivered by calling the callback directly with the request code the
        // screen used.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast());
        // No camera screen starts after the denial.
        assertEquals(null, nextScreen(activity));
        // With no photo loaded, a touch on the canvas is ignored.
        touch(activity.imageView, MotionEvent.ACTION_DOWN, 100, 100);
        assertTrue(!activity.imageView.isDrawing);
    }
}
