package com.sa.cutcut.background.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.sa.cutcut.background.changer.activity.InsertBackgroundActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.listeners.InsertBackgroundCallback;
import app.textinput.EditableSticker;

@RunWith(RobolectricTestRunner.class)
public class StickerTest extends AppTest {
    EditableSticker sticker;
    List<String> events = new ArrayList<>();

    @Before
    public void placeASticker() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        sticker = new EditableSticker(activity);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        sticker.setImageBitmap(bitmap);
        sticker.setOperationListener(new EditableSticker.StickerListener() {
            @Override
            public void onDelete() {
                events.add("delete");
            }

            @Override
            public void onDuplicate(EditableSticker s) {
                events.add("duplicate");
            }

            @Override
            public void onSelected(EditableSticker s) {
                events.add("select");
            }
        });
        frame.addView(sticker, new FrameLayout.LayoutParams(300, 300));
        frame();
    }

    boolean touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return sticker.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    Bitmap drawn() {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void handlesAndIconsShowOnlyInEdit() {
        float[] p = sticker.corners();
        int outside = Math.round(p[0]) - 10;
        assertEquals(0, drawn().getPixel(outside, outside));
        assertEquals(Color.BLUE, drawn().getPixel(150, 150));
        sticker.setInEdit(true);
        assertTrue(Color.alpha(drawn().getPixel(outside, outside)) > 0);
        assertEquals(Color.BLUE, drawn().getPixel(150, 150));
    }

    @Test
    public void iconsActOnlyInEditAndTouchesOffTheStickerPassThrough() {
        float[] p = sticker.corners();
        assertFalse(touch(MotionEvent.ACTION_DOWN, 10, 10));
        touch(MotionEvent.ACTION_DOWN, p[0] + 1, p[1] + 1);
        touch(MotionEvent.ACTION_UP, p[0] + 1, p[1] + 1);
        assertEquals(List.of("select"), events);
        sticker.setInEdit(true);
        touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(MotionEvent.ACTION_DOWN, p[6], p[7]);
        assertEquals(List.of("select", "delete", "duplicate"), events);
        // In edit the icon around a corner answers just outside the bitmap too.
        assertTrue(touch(MotionEvent.ACTION_DOWN, p[0] - 10, p[1] - 10));
    }

    @Test
    public void draggingMovesAndTheCornerHandleScalesAndRotates() {
        float[] before = sticker.corners();
        touch(MotionEvent.ACTION_DOWN, 150, 150);
        touch(MotionEvent.ACTION_MOVE, 170, 140);
        touch(MotionEvent.ACTION_UP, 170, 140);
        float[] moved = sticker.corners();
        assertEquals(before[8] + 20, moved[8], 0.01);
        assertEquals(before[9] - 10, moved[9], 0.01);

        sticker.setInEdit(true);
        float cx = moved[8], cy = moved[9];
        touch(MotionEvent.ACTION_DOWN, moved[4], moved[5]);
        // Twice as far from the centre, a quarter turn further round.
        float dx = moved[4] - cx, dy = moved[5] - cy;
        touch(MotionEvent.ACTION_MOVE, cx - 2 * dy, cy + 2 * dx);
        touch(MotionEvent.ACTION_UP, cx - 2 * dy, cy + 2 * dx);
        float[] turned = sticker.corners();
        assertEquals(cx - 2 * dy, turned[4], 0.5);
        assertEquals(cy + 2 * dx, turned[5], 0.5);
        assertEquals(cx, turned[8], 0.5);
    }

    @Test
    public void theCutOutRefusesToBeDeleted() {
        InsertBackgroundActivity activity = Robolectric.buildActivity(InsertBackgroundActivity.class).setup().get();
        new InsertBackgroundCallback(activity, null).onDelete();
        assertEquals("Not me >.<", ShadowToast.getTextOfLatestToast());
    }
}
