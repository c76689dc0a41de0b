/*
 * Keeps one matrix that maps bitmap pixels to view pixels, and both drawing and touch handling
 * read it. place() sets that matrix the first time the view has a size. corners() maps the four
 * corners and the centre through the matrix. The frame, the icon hit test and the resize pivot all
 * come from those points. onTouchEvent picks a mode on the down event and changes the matrix on
 * each move. setImageBitmap clears placed, so a new bitmap is fitted again.
 */
package app.textinput;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.sa.cutcut.background.changer.R;

/**
 * A movable image sticker. Its bitmap is drawn under a matrix: dragging the bitmap moves it, and
 * dragging the corner handle scales and rotates it about its centre. While in edit it shows a
 * frame and four icons at its corners: delete (top left), bring to front (top right), resize
 * (bottom right) and duplicate (bottom left). Touches outside the bitmap and its icons are left to
 * the views below.
 */
public class EditableSticker extends ImageView {

    /**
     * Sticker events. A listener that takes no delete hears a delete as an invalid action.
     */
    public interface StickerListener {
        /**
         * Unless overridden, a delete becomes onInvalidAction, which does nothing by default.
         */
        default void onDelete() {
            onInvalidAction();
        }

        default void onInvalidAction() {
        }

        void onDuplicate(EditableSticker sticker);

        void onSelected(EditableSticker sticker);
    }

    /**
     * Chosen on ACTION_DOWN, read on ACTION_MOVE and cleared on up or cancel.
     */
    public static final int MODE_NONE = 0, MODE_DRAG = 1, MODE_RESIZE = 2;

    public Bitmap bitmap;
    public Matrix matrix = new Matrix();
    public boolean inEdit;
    /**
     * False until place() has fitted the current bitmap.
     */
    public boolean placed;
    public StickerListener listener;
    public Bitmap deleteIcon, topIcon, resizeIcon, copyIcon;
    public Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public int mode = MODE_NONE;
    /**
     * Touch state from the previous event: the finger position, and the finger's distance and
     * angle from the bitmap centre.
     */
    public float lastX, lastY, lastDistance, lastAngle;

    public EditableSticker(Context context) {
        super(context);
        deleteIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_delete);
        topIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_top_enable);
        resizeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_resize);
        copyIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_size_up);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3);
        framePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        placed = false;
        invalidate();
    }

    public void setInEdit(boolean edit) {
        inEdit = edit;
        invalidate();
    }

    public void setOperationListener(StickerListener l) {
        listener = l;
    }

    /**
     * The bitmap's corners (top left, top right, bottom right, bottom left) and centre on screen.
     */
    public float[] corners() {
        // Calls place() first so the points are right even before the first draw; bitmap must not
        // be null here.
        place();
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        // Points are x,y pairs: indices 0 to 7 are the corners in frame order, and 8 and 9 are the
        // centre.
        float[] points = {0, 0, w, 0, w, h, 0, h, w / 2, h / 2};
        matrix.mapPoints(points);
        return points;
    }

    /**
     * Centres the bitmap in the view the first time the view has a size, shrunk to fit two thirds
     * of it.
     */
    public void place() {
        if (placed || bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The bitmap fits two thirds of the view and is never enlarged. Example: a 900x1200 view
        // and a 1800x600 bitmap give min(600/1800, 800/600) = 0.333, so it shows at 600x200.
        float scale = Math.min(1f, Math.min(getWidth() * 2f / 3 / bitmap.getWidth(), getHeight() * 2f / 3 / bitmap.getHeight()));
        matrix.reset();
        matrix.postScale(scale, scale);
        // Translating after scaling works in view pixels: for the example above this is
        // ((900-600)/2, (1200-200)/2) = (150, 500).
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        placed = true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        place();
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (inEdit) {
            float[] p = corners();
            for (int i = 0; i < 4; i++) {
                // next wraps from 3 to 0, so the fourth line closes the frame.
                int next = (i + 1) % 4;
                canvas.drawLine(p[i * 2], p[i * 2 + 1], p[next * 2], p[next * 2 + 1], framePaint);
            }
            // Icon order matches corner order, so index i is both the icon drawn and the value
            // iconAt returns.
            Bitmap[] icons = {deleteIcon, topIcon, resizeIcon, copyIcon};
            for (int i = 0; i < 4; i++) {
                // Centres each icon on its corner.
                canvas.drawBitmap(icons[i], p[i * 2] - icons[i].getWidth() / 2f, p[i * 2 + 1] - icons[i].getHeight() / 2f, null);
            }
        }
    }

    /**
     * The corner whose icon is under (x, y), or -1.
     */
    public int iconAt(float x, float y) {
        float[] p = corners();
        for (int i = 0; i < 4; i++) {
            // All four icons use the delete icon's full width as their hit radius, which is twice
            // its half-width. Corners are tested in order, so where icons overlap on a tiny
            // sticker the lower index wins.
            if (Math.hypot(x - p[i * 2], y - p[i * 2 + 1]) <= deleteIcon.getWidth()) {
                return i;
            }
        }
        return -1;
    }

    public boolean isOnBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // The touch is mapped back into bitmap pixels, so the bounds test holds under any scale or
        // rotation.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        place();
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Icons respond only in edit; otherwise only the bitmap body is tested.
                int icon = inEdit ? iconAt(x, y) : -1;
                if (icon == 0) {
                    // Delete, front and duplicate act on the down event alone and start no
                    // gesture.
                    deleteTapped();
                    return true;
                } else if (icon == 1) {
                    topTapped();
                    return true;
                } else if (icon == 3) {
                    copyTapped();
                    return true;
                } else if (icon == 2) {
                    mode = MODE_RESIZE;
                } else if (isOnBitmap(x, y)) {
                    mode = MODE_DRAG;
                    selectTapped();
                } else {
                    // Returning false on the down event lets the touch reach the views below, and
                    // this view then gets no more events from that gesture.
                    return false;
                }
                float[] p = corners();
                lastX = x;
                lastY = y;
                // Distance and angle from the centre are taken at the down point, so the first
                // resize move compares against where the finger started.
                lastDistance = (float) Math.hypot(x - p[8], y - p[9]);
                lastAngle = (float) Math.toDegrees(Math.atan2(y - p[9], x - p[8]));
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == MODE_RESIZE) {
                    // The centre is recomputed from the current matrix; scaling and rotating about
                    // it leave it where it was.
                    float[] c = corners();
                    float distance = (float) Math.hypot(x - c[8], y - c[9]);
                    float angle = (float) Math.toDegrees(Math.atan2(y - c[9], x - c[8]));
                    if (lastDistance > 0 && distance > 0) {
                        // Scales by the ratio of distances: a finger moving from 100 to 150 px
                        // from the centre multiplies the size by 1.5. The guard skips a zero
                        // distance, which would divide by zero or collapse the matrix.
                        matrix.postScale(distance / lastDistance, distance / lastDistance, c[8], c[9]);
                    }
                    // Rotates by the change in the finger's angle about the same centre.
                    matrix.postRotate(angle - lastAngle, c[8], c[9]);
                    lastDistance = distance;
                    lastAngle = angle;
                }
                // Stored for every mode, so the next drag moves by the change since this event.
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                return true;
            default:
                return true;
        }
    }

    public void deleteTapped() {
        if (listener != null) {
            listener.onDelete();
        }
    }

    public void copyTapped() {
        if (listener != null) {
            listener.onDuplicate(this);
        }
    }

    public void selectTapped() {
        if (listener != null) {
            listener.onSelected(this);
        }
    }

    public void topTapped() {
        // Raises this view above its siblings in the parent.
        bringToFront();
    }
}
