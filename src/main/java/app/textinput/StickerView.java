/*
 * An ImageView for a text sticker that responds to drag, pinch and rotate gestures. onTouchEvent
 * moves through three mode flags: rotateMode is set when a second finger lands far enough away,
 * dragMode and scaleMode are tested on moves, and all three are cleared when the gesture ends.
 * setBitmap builds a mutable working copy of the source, with a canvas over it, and sizes the
 * control icons. The setters store their value and call invalidate so the next draw uses it.
 * operationListener is called after any touch event that reaches the end of the switch.
 */
package app.textinput;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.sa.cutcut.background.changer.R;

public class StickerView extends ImageView {
    public Bitmap resizeIcon;
    public Bitmap deleteIcon;
    public Bitmap topIcon;
    public Bitmap sizeUpIcon;

    public int sizeUpIconWidth;
    public int sizeUpIconHeight;

    public int deleteIconWidth;
    public int deleteIconHeight;

    public int resizeIconWidth;
    public int resizeIconHeight;

    public int topIconWidth;
    public int topIconHeight;

    public float textSize;

    public float bitmapWidth;
    public float scaleY;

    public Bitmap sourceBitmap;
    public Bitmap workBitmap;
    public Canvas canvas;
    public String text;

    public float scaleX;
    public boolean inEdit;

    public boolean rotateMode;
    /**
     * The two-finger spacing recorded when rotate mode starts.
     */
    public float startDistance;
    public boolean scaleMode;
    /**
     * Half of the working bitmap's diagonal; for a 300x400 bitmap, hypot gives 500, so this is
     * 250.
     */
    public double diagonalRadius;
    public boolean dragMode;
    /**
     * Start point of the touch, compared against moves to decide whether the sticker has moved.
     */
    public float downX;
    public float downY;
    /**
     * Latches to true once the first pointer has travelled at least 0.5 px on either axis, and
     * stays true until reset.
     */
    public boolean moved;

    public OperationListener operationListener;

    public interface OperationListener {
        void onOperation(StickerView stickerView);
    }

    protected StickerView() {
        super(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Masking lets a second finger's down reach ACTION_POINTER_DOWN.
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                throw null;
            case MotionEvent.ACTION_UP:
                // UP and CANCEL clear all three modes, so the next gesture starts with none of
                // them set.
                this.scaleMode = false;
                this.dragMode = false;
                this.rotateMode = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!this.rotateMode) {
                    if (this.scaleMode || !this.dragMode) {
                        throw null;
                    }
                    float thisX = motionEvent.getX(0);
                    float thisY = motionEvent.getY(0);
                    // Each axis is checked on its own. Down at (10, 10) and a move to (10.3, 10.6)
                    // gives a y change of 0.6, which is at least 0.5, so moved becomes true.
                    if (this.moved || Math.abs(thisX - this.downX) >= 0.5f || Math.abs(thisY - this.downY) >= 0.5f) {
                        this.moved = true;
                    } else {
                        this.moved = false;
                    }
                    throw null;
                }
                // spacing returns 0 unless exactly two pointers are down, so the check below is
                // skipped for single-finger moves.
                float mspc = this.spacing(motionEvent);
                if (mspc != 0.0f) {
                    int i = mspc < 20.0f ? -1 : mspc == 20.0f ? 0 : 1;
                }
                throw null;
            case MotionEvent.ACTION_CANCEL:
                this.scaleMode = false;
                this.dragMode = false;
                this.rotateMode = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The second finger must be more than 20 px from the first to start rotate mode.
                // If it is closer, all modes are cleared and the gesture is ignored.
                if (this.spacing(motionEvent) > 20.0f) {
                    this.startDistance = spacing(motionEvent);
                    this.rotateMode = true;
                    throw null;
                }
                this.rotateMode = false;
                this.dragMode = false;
                this.scaleMode = false;
                break;
            default:
                break;
        }
        // The listener is optional; with none set, the event is still consumed.
        if (this.operationListener != null) {
            this.operationListener.onOperation(this);
        }
        // Returning true keeps later events of this gesture coming to this view.
        return true;
    }


    /**
     * The work is done on a copy. copy(ARGB_8888, true) returns a mutable bitmap, which Canvas
     * needs in order to draw on it, and the source bitmap is left as it was.
     */
    public void setBitmap(Bitmap mSrcBitmap) {
        // Every new bitmap resets the text size to 14.
        this.textSize = 14.0f;
        this.sourceBitmap = mSrcBitmap;
        this.workBitmap = mSrcBitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.canvas = new Canvas(this.workBitmap);
        this.diagonalRadius = Math.hypot((double) this.workBitmap.getWidth(), (double) this.workBitmap.getHeight()) / 2.0d;
        float targetWidth = 0;
        if (this.workBitmap.getWidth() < targetWidth) {
            this.scaleY = 1.0f;
        } else {
            this.scaleY = (targetWidth * 1.0f) / this.workBitmap.getWidth();
        }
        if (this.workBitmap.getWidth() > 0) {
            this.scaleX = 1.0f;
        } else {
            this.scaleX = targetWidth * 1.0f / ((float) this.workBitmap.getWidth());
        }
        this.topIcon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_top_enable);
        this.deleteIcon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_delete);
        this.sizeUpIcon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_size_up);
        this.resizeIcon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_resize);
        // Each control icon is scaled to 70% of its decoded size, with the cast truncating: a
        // 60x61 icon becomes 42x42.
        this.deleteIconWidth = (int) ((float) this.deleteIcon.getWidth() * 0.7f);
        this.deleteIconHeight = (int) ((float) this.deleteIcon.getHeight() * 0.7f);
        this.resizeIconWidth = (int) ((float) this.resizeIcon.getWidth() * 0.7f);
        this.resizeIconHeight = (int) ((float) this.resizeIcon.getHeight() * 0.7f);
        this.sizeUpIconWidth = (int) ((float) this.sizeUpIcon.getWidth() * 0.7f);
        this.sizeUpIconHeight = (int) ((float) this.sizeUpIcon.getHeight() * 0.7f);
        this.topIconWidth = (int) ((float) this.topIcon.getWidth() * 0.7f);
        this.topIconHeight = (int) ((float) this.topIcon.getHeight() * 0.7f);
        int textX = this.workBitmap.getWidth();
        int textY = this.workBitmap.getHeight();
        this.bitmapWidth = (float) textX;
        float density = this.getContext().getResources().getDisplayMetrics().density;
        // Integer division halves the size, so a width of 301 gives 150.
        int deltaX = textX / 2;
        int deltaY = textY / 2;
        throw null;
    }

    /**
     * Straight-line distance between pointers 0 and 1: points at (0, 0) and (30, 40) give 50. Any
     * pointer count other than two returns 0.
     */
    public final float spacing(MotionEvent event) {
        int paramCount = event.getPointerCount();
        if (paramCount != 2) {
            return 0.0f;
        } else {
            float xDistance = event.getX(0) - event.getX(1);
            float yDistance = event.getY(0) - event.getY(1);
            return (float) Math.sqrt((double) (yDistance * yDistance + xDistance * xDistance));
        }
    }

    /**
     * Returns the text last given to setText, or null if setText has not been called.
     */
    public String getmStr() {
        return this.text;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Until setBitmap has supplied a working bitmap, nothing is drawn.
        if (this.workBitmap != null) {
            throw null;
        }
    }


    @Override
    public void setImageResource(int resId) {
        throw null;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        throw null;
    }

    public void setFont(Typeface font) {
        throw null;
    }

    /**
     * invalidate makes the next draw reflect the new edit state; setText does the same for the new
     * text.
     */
    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        this.invalidate();
    }

    public void setOperationListener(OperationListener l) {
        this.operationListener = l;
    }

    public void setText(String text) {
        this.text = text;
        this.invalidate();
    }


}
