/*
 * Robolectric tests for the colour splash screen: a photo loaded through the new-photo dialog is
 * shown grey, and brush strokes paint its colours back into drawingBitmap. Strokes and reads use
 * percentages of the drawing size, mapped to the screen through imageMatrix, so they hold whatever
 * the view's scale. Each stroke leaves an undo snapshot in saveDirectory, and the tests cover the
 * sliders, undo and reset, recolour and grey modes, zoom and Fit, and saving and sharing.
 */
package com.sa.cutcut.background.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.sa.cutcut.background.changer.activity.FinishedLastActivity;
import com.sa.cutcut.background.changer.colorsplash.ColorSplashImageActivity;
import com.sa.cutcut.background.changer.colorsplash.TouchImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ColorSplashTest extends AppTest {
    /** Loads a 200x100 photo, red on the left and blue on the right, through the new-photo dialog. */
    static ColorSplashImageActivity loaded() throws Exception {
        File file = save(halves(200, 100), new File(STORAGE, "halves.png"), Bitmap.CompressFormat.PNG);
        ColorSplashImageActivity activity = Robolectric.buildActivity(ColorSplashImageActivity.class).setup().get();
        // The screen replaces the static originalBitmap once the picked photo loads, so the old
        // instance is kept to wait for that change.
        Bitmap first = ColorSplashImageActivity.originalBitmap;
        activity.findViewById(R.id.newBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_gallery).performClick();
        assertTrue(!dialog.isShowing());
        Intent pick = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitFor(() -> ColorSplashImageActivity.originalBitmap != first);
        frame();
        return activity;
    }

    /** A stroke of ten moves along row y of the photo, from x to x2, each a percentage of its size. */
    static void stroke(TouchImageView view, float x, float x2, float y) {
        // w and h are one percent of the drawing; on a 200 by 100 drawing, 10 to 40 at row 50
        // means bitmap x 20 to 80 at y 50.
        float w = view.drawingBitmap.getWidth() / 100f, h = view.drawingBitmap.getHeight() / 100f;
        float[] p = {x * w, y * h, x2 * w, y * h};
        view.imageMatrix.mapPoints(p);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, each a tenth of the way, then the up at the end point.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, p[0] + (p[2] - p[0]) * i / 10, p[3], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p[2], p[3], 0));
    }

    static boolean isGrey(int pixel) {
        // Red, green and blue within 20 of each other; the loaded photo fails this only where
        // paint has brought colour back.
        return Math.abs(Color.red(pixel) - Color.green(pixel)) < 20 && Math.abs(Color.green(pixel) - Color.blue(pixel)) < 20;
    }

    /** The pixel at x and y percent of the drawing's size. */
    static int pixel(int x, int y) {
        Bitmap drawing = ColorSplashImageActivity.drawingView.drawingBitmap;
        // Integer percentages of the size: (25, 50) on 200 by 100 reads pixel (50, 50).
        return drawing.getPixel(x * drawing.getWidth() / 100, y * drawing.getHeight() / 100);
    }

    @Test
    public void theBrushPaintsTheColoursBackAndSaveOpensTheFinishedScreen() throws Exception {
        ColorSplashImageActivity activity = loaded();
        TouchImageView view = ColorSplashImageActivity.drawingView;
        // Both halves start grey; a stroke over 10 to 40 percent restores pure red at 25 and
        // leaves the blue half and the top rows grey.
        assertTrue(isGrey(pixel(25, 50)) && isGrey(pixel(75, 50)));
        stroke(view, 10, 40, 50);
        assertEquals(Color.RED, pixel(25, 50));
        assertTrue(isGrey(pixel(75, 50)));
        assertTrue(isGrey(pixel(25, 5)));
        // One stroke gives one undo entry, written as canvasLog1.jpg.
        assertEquals(1, ColorSplashImageActivity.undoHistory.size());
        assertTrue(new File(ColorSplashImageActivity.saveDirectory, "canvasLog1.jpg").exists());

        activity.findViewById(R.id.saveBtn).performClick();
        Intent finished = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinishedLastActivity.class.getName(), finished.getComponent().getClassName());
        File saved = new File(finished.getStringExtra("link_photo_es"));
        // Save writes under DCIM/Background Editor and opens the finished screen with that path.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Background Editor"), saved.getParentFile());
        assertTrue(saved.length() > 0);

        activity.findViewById(R.id.shareBtn).performClick();
        // The started intent is a chooser that wraps an ACTION_SEND of image/jpeg with a content
        // URI.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        assertEquals(2, saved.getParentFile().list().length);
        activity.findViewById(R.id.ic_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theUndoSnapshotsKeepAFolderOfTheirOwnSoSavedPicturesStay() throws Exception {
        // A picture already in the save folder must survive a stroke and a reset.
        File creation = save(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888),
                new File(STORAGE, "DCIM/Background Editor/1.jpg"), Bitmap.CompressFormat.JPEG);
        ColorSplashImageActivity activity = loaded();
        stroke(ColorSplashImageActivity.drawingView, 10, 40, 50);
        activity.findViewById(R.id.resetBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();
        // That picture is still the only file there, while the snapshot lives in saveDirectory as
        // canvasLog0.jpg.
        assertEquals(1, creation.getParentFile().list().length);
        assertTrue(creation.exists());
        assertTrue(new File(ColorSplashImageActivity.saveDirectory, "canvasLog0.jpg").exists());
    }

    @Test
    public void aStrokeIsOneLayerAtTheChosenOpacity() throws Exception {
        loaded();
        // Grey has equal channels, so red stands for the grey level.
        int grey = Color.red(pixel(25, 50));
        ColorSplashImageActivity.opacitySeekBar.setProgress(60);
        stroke(ColorSplashImageActivity.drawingView, 10, 40, 50);
        // The expected red is one blend of full red at alpha 75 over the grey, grey + (255 - grey)
        // * 75 / 255 within 3; opacity is the progress plus 15 (the slider test gets 115 from
        // 100), so 60 gives 75, and blending again on each overlapping move would push it higher.
        assertEquals(grey + (255 - grey) * 75 / 255f, Color.red(pixel(25, 50)), 3);
    }

    @Test
    public void fitLeavesTheBrushAtTheWidthTheBarGives() throws Exception {
        ColorSplashImageActivity activity = loaded();
        TouchImageView view = ColorSplashImageActivity.drawingView;
        // A zoom of 2 is set before Fit, which must reset it without changing the brush width the
        // bar set.
        view.scale = 2;
        ColorSplashImageActivity.widthSeekBar.setProgress(80);
        activity.findViewById(R.id.fitBtn).performClick();
        stroke(view, 10, 40, 50);
        int painted = 0;
        for (int y = 0; y < view.drawingBitmap.getHeight(); y++) {
            // Counts non-grey pixels down the column at a quarter of the width, which the stroke
            // crosses, giving the brush's painted height: about 130, within 4.
            painted += isGrey(view.drawingBitmap.getPixel(view.drawingBitmap.getWidth() / 4, y)) ? 0 : 1;
        }
        assertEquals(130, painted, 4);
    }

    @Test
    public void theSlidersSetTheBrushAndTheOffsetLiftsItAboveTheFinger() throws Exception {
        ColorSplashImageActivity activity = loaded();
        TouchImageView view = ColorSplashImageActivity.drawingView;
        ColorSplashImageActivity.widthSeekBar.setProgress(30);
        // Progress 30 gives a brush size of 80, also set on the paint, and the outline shows while
        // the width changes; an opacity change turns it off and sets opacity to 115.
        assertEquals(80, view.brushSize, 0);
        assertEquals(80, view.brushPaint.getStrokeWidth(), 0);
        assertTrue(ColorSplashImageActivity.brushView.drawOutline);
        ColorSplashImageActivity.opacitySeekBar.setProgress(100);
        assertEquals(115, view.opacity);
        assertTrue(!ColorSplashImageActivity.brushView.drawOutline);
        ColorSplashImageActivity.opacitySeekBar.setProgress(240);

        ColorSplashImageActivity.offsetSeekBar.setProgress(60);
        // Moving the offset bar shows a demo picture.
        assertTrue(activity.offsetDemoView.getDrawable() != null);
        // The finger at 80% of the height paints about 60 screen pixels higher.
        float screenPerPixel = view.imageMatrix.mapRadius(1f);
        float lift = 60 / screenPerPixel * 100 / view.drawingBitmap.getHeight();
        stroke(view, 10, 40, 80);
        assertTrue(isGrey(pixel(25, 80)));
        // The row under the finger at 80 stays grey, and pure red appears at 80 minus lift.
        assertEquals(Color.RED, pixel(25, Math.round(80 - lift)));
    }

    @Test
    public void undoGoesBackOneSnapshotAndResetClearsAll() throws Exception {
        ColorSplashImageActivity activity = loaded();
        TouchImageView view = ColorSplashImageActivity.drawingView;
        stroke(view, 10, 40, 30);
        stroke(view, 10, 40, 70);
        activity.findViewById(R.id.undoBtn).performClick();
        // Undo after two strokes returns to index 1: the first stroke's red stays, the second
        // stroke's row is grey again, and one entry is left.
        assertEquals(1, view.historyIndex);
        assertTrue(Color.red(pixel(25, 30)) > 200 && Color.blue(pixel(25, 30)) < 60);
        assertTrue(isGrey(pixel(25, 70)));
        assertEquals(1, ColorSplashImageActivity.undoHistory.size());

        activity.findViewById(R.id.resetBtn).performClick();
        // Confirming the reset in its dialog clears all paint, the index and the history.
        ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();
        assertTrue(isGrey(pixel(25, 30)));
        assertEquals(0, view.historyIndex);
        assertEquals(0, ColorSplashImageActivity.undoHistory.size());
    }

    @Test
    public void recolourTintsGreyPaintsGreyBackAndZoomOnlyMoves() throws Exception {
        ColorSplashImageActivity activity = loaded();
        TouchImageView view = ColorSplashImageActivity.drawingView;
        activity.findViewById(R.id.recolorBtn).performClick();
        // The recolour dialog is accepted with its preset colour; colorMode is OR-ed with
        // 0xFF000000 to set a full alpha before comparing with #4149b6.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.parseColor("#4149b6"), view.colorMode | 0xFF000000);
        stroke(view, 10, 40, 50);
        int tinted = pixel(25, 50);
        // The tinted paint leans blue and is not grey.
        assertTrue(Integer.toHexString(tinted), Color.blue(tinted) > Color.red(tinted) + 10 && !isGrey(tinted));

        activity.findViewById(R.id.colorBtn).performClick();
        stroke(view, 10, 40, 50);
        assertEquals(Color.RED, pixel(25, 50));
        // After colorBtn brings back true red, grayBtn sets colorMode to -2 and paints grey back
        // over it.
        activity.findViewById(R.id.grayBtn).performClick();
        assertEquals(-2, view.colorMode);
        stroke(view, 10, 40, 50);
        assertTrue(isGrey(pixel(25, 50)));

        activity.findViewById(R.id.colorBtn).performClick();
        activity.findViewById(R.id.zoomBtn).performClick();
        // In zoom mode, touchMode 1, the stroke pans instead of painting, and Fit then sets the
        // scale back to 1.
        assertEquals(1, view.touchMode);
        stroke(view, 10, 40, 20);
        assertTrue(isGrey(pixel(25, 20)));
        assertTrue(view.panX != 0);
        activity.findViewById(R.id.fitBtn).performClick();
        assertEquals(1, view.scale, 0);
    }
}
