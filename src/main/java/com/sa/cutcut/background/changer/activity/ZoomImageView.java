/*
 * Builds one bitmap-to-screen matrix from the view size, scale and pan, and uses it both to draw
 * and, inverted, to map touches into bitmap pixels for MainWorkActivity. The activity changes
 * scale and pan directly, then invalidates. onDraw rebuilds the matrix every frame, so no cached
 * transform goes stale. activity must be set before any drawing or touch mapping.
 */
package com.sa.cutcut.background.changer.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The cut-out screen's image: MainWorkActivity's edited bitmap fitted into the view, then zoomed
 * by scale about the view's centre and moved by the pan offsets. Under it, the original shows
 * faintly while the alpha toggle is on, and in green in mask mode.
 */
public class ZoomImageView extends View {
    public MainWorkActivity activity;
    /**
     * 1 means fitted; the activity's pinch clamps it to 0.5 to 8.
     */
    public float scale = 1.0f;
    public float panX, panY;
    public boolean showMask;
    /**
     * Shared by every imageMatrix call, so a returned matrix changes on the next call.
     */
    public Matrix matrix = new Matrix();
    public Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public Paint faintPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 60 of 255 makes the original about a quarter opaque.
        faintPaint.setAlpha(60);
    }

    /** Called by the mode listeners; MainWorkActivity.drawing() decides whether a touch pans. */
    public void setPan(boolean enabled) {
    }

    /**
     * Applies scale; at 1 the image also goes back to the centre.
     */
    public void applyScale() {
        // Exact comparison: only a scale set to exactly 1, as switchMode does, recentres.
        if (scale == 1.0f) {
            panX = 0;
            panY = 0;
        }
        invalidate();
    }

    /**
     * Bitmap to screen: fit into the view, then zoom about the view's centre, then pan.
     */
    public Matrix imageMatrix() {
        return fitMatrix(matrix, activity.editedBitmap, this, scale, panX, panY);
    }

    /**
     * Sets matrix to show bitmap fitted into and centred in view, then zoomed by scale about the
     * view's centre and moved by (panX, panY).
     */
    public static Matrix fitMatrix(Matrix matrix, Bitmap bitmap, View view, float scale, float panX, float panY) {
        // Example: a 1080x1440 view and a 2000x1000 bitmap give min(0.54, 1.44) = 0.54, so the
        // image shows at 1080x540 and is moved down by (1440-540)/2 = 450.
        float fit = Math.min(view.getWidth() / (float) bitmap.getWidth(), view.getHeight() / (float) bitmap.getHeight());
        matrix.reset();
        matrix.postScale(fit, fit);
        matrix.postTranslate((view.getWidth() - bitmap.getWidth() * fit) / 2, (view.getHeight() - bitmap.getHeight() * fit) / 2);
        // Zooming about the view's centre after fitting keeps the middle of the screen fixed.
        matrix.postScale(scale, scale, view.getWidth() / 2f, view.getHeight() / 2f);
        matrix.postTranslate(panX, panY);
        return matrix;
    }

    public float[] toBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        imageMatrix().invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point;
    }

    /**
     * How many screen pixels one bitmap pixel covers.
     */
    public float totalScale() {
        // Equals fit times scale, since the matrix holds only uniform scales and translations.
        return imageMatrix().mapRadius(1f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (activity == null || activity.editedBitmap == null || getWidth() == 0) {
            return;
        }
        Matrix m = imageMatrix();
        if (showMask) {
            canvas.drawBitmap(activity.maskBitmap, m, bitmapPaint);
            canvas.save();
            // Concatenating m clips the green tint to the bitmap's bounds on screen; restore
            // undoes both the clip and the matrix.
            canvas.concat(m);
            canvas.clipRect(0, 0, activity.maskBitmap.getWidth(), activity.maskBitmap.getHeight());
            canvas.drawColor(Color.argb(150, 0, 255, 20));
            canvas.restore();
        } else if (activity.alphaVisible) {
            canvas.drawBitmap(activity.originalBitmap, m, faintPaint);
        }
        // The edited bitmap is always drawn last, so the faint or green layer shows only where
        // pixels were erased.
        canvas.drawBitmap(activity.editedBitmap, m, bitmapPaint);
    }
}
