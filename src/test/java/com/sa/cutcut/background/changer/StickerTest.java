/*
 * Drives InsertBackgroundActivity's selected sticker with synthetic touches. The test saves a
 * cut-out image into STORAGE, builds the screen and compares the points from corners() before and
 * after each gesture. It treats indices 8 and 9 as the sticker's centre and indices 4 and 5 as the
 * corner handle. Dragging from the centre must shift it by exactly the finger's offset. Dragging
 * the handle must leave that corner under the finger while the centre stays put.
 */
package com.sa.cutcut.background.changer;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.sa.cutcut.background.changer.activity.InsertBackgroundActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.textinput.EditableSticker;

@RunWith(RobolectricTestRunner.class)
public class StickerTest extends AppTest {
    EditableSticker sticker;

    /**
     * Sends each event straight to the sticker, so no parent view can intercept it; the down time
     * equals the event time, and metaState is 0.
     */
    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void draggingMovesAndTheCornerHandleScalesAndRotates() throws Exception {
        save(BackgroundTest.cutOut(), new File(STORAGE, "temporary_new_cut_out_tai.png"), Bitmap.CompressFormat.PNG);
        Robolectric.buildActivity(InsertBackgroundActivity.class).setup();
        // selectedSticker is a static field, so it can only be read after setup has run the
        // activity's creation.
        sticker = InsertBackgroundActivity.selectedSticker;
        frame();
        float[] before = sticker.corners();
        // Down, move and up at the same offset of (+20, −10) form one drag; the up event ends the
        // gesture before the next down.
        touch(MotionEvent.ACTION_DOWN, before[8], before[9]);
        touch(MotionEvent.ACTION_MOVE, before[8] + 20, before[9] - 10);
        touch(MotionEvent.ACTION_UP, before[8] + 20, before[9] - 10);
        float[] moved = sticker.corners();
        assertEquals(before[8] + 20, moved[8], 0.01);
        assertEquals(before[9] - 10, moved[9], 0.01);

        // The centre is taken after the move, so the turn is checked about where the sticker now
        // sits.
        float cx = moved[8], cy = moved[9];
        touch(MotionEvent.ACTION_DOWN, moved[4], moved[5]);
        // Twice as far from the centre, a quarter turn further round.
        float dx = moved[4] - cx, dy = moved[5] - cy;
        // (−dy, dx) is (dx, dy) turned 90° clockwise on screen, since y grows downward, and the
        // factor 2 doubles its length. For example, dx = 30 and dy = 40 is 50 long; the finger
        // then goes to (cx − 80, cy + 60), which is 100 away.
        touch(MotionEvent.ACTION_MOVE, cx - 2 * dy, cy + 2 * dx);
        touch(MotionEvent.ACTION_UP, cx - 2 * dy, cy + 2 * dx);
        float[] turned = sticker.corners();
        // The 0.5 tolerance allows for rounding in the combined scale and rotation, unlike the
        // 0.01 used for the plain drag.
        assertEquals(cx - 2 * dy, turned[4], 0.5);
        assertEquals(cy + 2 * dx, turned[5], 0.5);
        // Only the centre's x is checked after the turn.
        assertEquals(cx, turned[8], 0.5);
    }
}
