/*
 * Holds the photo, its blurred copy and the editable result, and shows the result fitted to the
 * view through matrix. setPhoto builds all three and only then attaches BlurTouchListener, which
 * moves the paths and fields here and calls refreshPath while a stroke goes on. onDraw overlays
 * the stroke's outline and cursor only while isDrawing is set. fitImage publishes the fit scale in
 * the static strokeScale, which the activity's brush preview reads, and the mask preview and its
 * animation reach the activity's static maskPreviewView.
 */
package com.sa.cutcut.background.changer.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.sa.cutcut.background.changer.activity.ZoomImageView;

import app.blur.handlers.BlurTouchListener;

/**
 * The blur canvas. It shows resultBitmap, a copy of the photo; a stroke (BlurTouchListener) paints
 * the blurred photo into it along the finger, through paint's shader. While the finger moves, the
 * stroke so far is previewed on screen and maskPreviewView shows the area under the brush. In
 * mode 1 a finger pans instead.
 */
public class MyTouchImageView extends ImageView {
    /**
     * Screen pixels per bitmap pixel, for drawing strokes on screen.
     */
    public static float strokeScale = 1.0F;
    /**
     * Scale from the brush preview's ratio to its diameter in pixels.
     */
    public static int brushDiameterScale = 1;

    public GestureDetector gestureDetector;
    public int pointerCount, previousPointerCount;
    public PointF currentPoint = new PointF(), startPoint = new PointF(), downPoint = new PointF();
    public Matrix matrix = new Matrix();
    public float[] matrixValues = new float[9];
    public float matrixX, matrixY;
    /**
     * 0 paints blur; 1 pans; 2 (several fingers) and 3 never paint.
     */
    public int mode;
    public boolean isDrawing, isAnimating;
    /**
     * Holds the view height, set in onSizeChanged; AnimationEndListener uses it to place the
     * preview.
     */
    public float bottomLimit;
    /**
     * Stroke width in bitmap pixels; 40 matches the bar's starting progress of 20.
     */
    public float brushWidth = 40.0F;
    public float accumulatedDistance;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Canvas canvas;
    public Bitmap photoBitmap, blurredBitmap, resultBitmap;
    public Path strokePath = new Path(), maskPath = new Path(), outlinePath = new Path();

    public MyTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setColor(Color.WHITE);
        cursorPaint.setStrokeWidth(2);
    }

    /**
     * Shows a new photo fitted into the view; strokes will paint its blurred copy. Touches are
     * taken from the first photo on.
     */
    public void setPhoto(Bitmap photo) {
        photoBitmap = photo;
        // The bitmap that is shown and saved is a mutable copy, so painting into it never changes
        // photoBitmap.
        resultBitmap = photo.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(resultBitmap);
        // Down to an eighth and back up again blurs the photo.
        Bitmap small = Bitmap.createScaledBitmap(photo, Math.max(1, photo.getWidth() / 8), Math.max(1, photo.getHeight() / 8), true);
        // It is scaled back to the photo's exact size, so the shader's pixels line up with
        // resultBitmap's coordinates.
        blurredBitmap = Bitmap.createScaledBitmap(small, photo.getWidth(), photo.getHeight(), true);
        // CLAMP repeats the edge pixels, so a stroke past the border still gets colour.
        paint.setShader(new BitmapShader(blurredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        setImageBitmap(resultBitmap);
        fitImage();
        // The listener is set last, so touches never reach a canvas without bitmaps.
        setOnTouchListener(new BlurTouchListener(this));
    }

    public void fitImage() {
        // Before layout the view has no size; onSizeChanged calls this again once it has one, so
        // setPhoto and layout may come in either order.
        if (resultBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        ZoomImageView.fitMatrix(matrix, resultBitmap, this, 1, 0, 0);
        matrix.getValues(matrixValues);
        // strokeScale is static, so the scale of the last fitted view is what the activity's brush
        // preview uses.
        strokeScale = matrixValues[Matrix.MSCALE_X];
        setImageMatrix(matrix);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bottomLimit = h;
        fitImage();
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        if (isDrawing) {
            // Both paths go on top of the shown bitmap while the finger is down: first the blurred
            // outline, then the white cursor line.
            c.drawPath(outlinePath, paint);
            c.drawPath(strokePath, cursorPaint);
        }
    }

    /**
     * Redraws the stroke preview and copies the area under the brush into maskPreviewView.
     */
    public void refreshPath() {
        invalidate();
        // invalidate runs first, so the stroke preview updates even when the mask preview can't be
        // drawn.
        if (resultBitmap == null || !(BulrImageActivity.maskPreviewView instanceof ImageView) || getWidth() == 0) {
            return;
        }
        int size = Math.max(1, BulrImageActivity.maskPreviewView.getWidth());
        // A new square bitmap is made on each call, as wide as the preview view.
        Bitmap preview = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas previewCanvas = new Canvas(preview);
        // This moves currentPoint to the preview's centre: with size 200 and point (500, 300) the
        // canvas shifts by (-400, -200), so the point lands at (100, 100).
        previewCanvas.translate(size / 2f - currentPoint.x, size / 2f - currentPoint.y);
        // The bitmap is drawn through matrix, so the photo sits as it does on screen and view
        // coordinates line up.
        previewCanvas.drawBitmap(resultBitmap, matrix, null);
        previewCanvas.drawPath(outlinePath, paint);
        previewCanvas.drawPath(strokePath, cursorPaint);
        ((ImageView) BulrImageActivity.maskPreviewView).setImageBitmap(preview);
    }

    /**
     * Shows the result once a stroke has been painted into it.
     */
    public class SaveMaskTask extends AsyncTask<Void, Void, Void> {
        public SaveMaskTask(Object unused) {
        }

        @Override
        public Void doInBackground(Void... params) {
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            setImageBitmap(resultBitmap);
            invalidate();
        }
    }

    /**
     * Keeps the preview where its move ends: up while isAnimating, else in its place.
     */
    public class AnimationEndListener implements Animation.AnimationListener {
        public AnimationEndListener(Object unused) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // clearAnimation drops the animation's transform, so the translation set next is what
            // shows.
            BulrImageActivity.maskPreviewView.clearAnimation();
            // With isAnimating set, the offset is the preview width minus the view height, so 300
            // and 1200 give -900 and lift the preview; otherwise it goes back to 0.
            BulrImageActivity.maskPreviewView.setTranslationY(isAnimating ? BulrImageActivity.maskPreviewView.getWidth() - bottomLimit : 0);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
