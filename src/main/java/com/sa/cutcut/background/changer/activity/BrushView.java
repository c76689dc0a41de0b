/*
 * Draws a touch-guide overlay on top of an ImageView. It shows a red dot at a center point and,
 * depending on mode, either a yellow ring or a red crosshair above that point. In path mode it
 * also draws the stroke path in yellow. The constructor scales all sizes from fixed dp values by
 * the screen density. onDraw paints whatever the public fields and setMode have set; setMode only
 * stores the value, so nothing repaints until the view is invalidated.
 */
package com.sa.cutcut.background.changer.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

public class BrushView extends ImageView {

    public float density;
    public Path path;
    /**
     * Alpha, out of 255, for the ring, path and crosshair. The dot is always opaque.
     */
    public int alpha = 200;
    /**
     * Compared against the four mode fields. It starts as modeCursor.
     */
    public int mode = 1;
    public int modeNone = 0;
    public int modeCursor = 1;
    public int modeCircle = 2;
    public int modePath = 3;
    /**
     * Pixel values. At density 2 the constructor gives a center of (332, 400), a ring radius and
     * crosshair arm of 66, an offset of 200 and a dot radius of 6.
     */
    public float radius,  crossSize, offset, strokeWidth, centerX, centerY;
    /**
     * Crosshair lift used only in modeCircle, 66dp.
     */
    public final float altOffset;

    public DisplayMetrics displayMetrics;


    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.displayMetrics = getResources().getDisplayMetrics();
        this.density = this.displayMetrics.density;
        this.centerX = this.density * 166;
        this.centerY = this.density * 200;
        this.crossSize = this.density * 33;
        this.path = new Path();
        this.offset = this.density * 100;
        this.strokeWidth = this.density * 3;
        this.altOffset = this.density * 66;
        this.radius = this.density * 33;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        Paint paint;
        if (this.mode != this.modeNone) {
            if (this.mode == this.modePath) {
                paint = new Paint();
                paint.setColor(Color.argb(this.alpha, 255, 255, 0));
                paint.setStrokeWidth(this.density * 3);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(this.path, paint);
            }
            // strokeWidth is used here as the dot's radius, not as a line width.
            if (this.offset > 0.0f || this.mode == this.modeCircle) {
                paint = new Paint();
                paint.setColor(Color.argb(255, 255, 0, 0));
                paint.setAntiAlias(true);
                canvas.drawCircle(this.centerX, this.centerY, this.strokeWidth, paint);
            }
            if (this.mode == this.modeCursor) {
                paint = new Paint();
                paint.setColor(Color.argb(this.alpha, 255, 255, 0));
                paint.setAntiAlias(true);
                paint.setStrokeWidth(this.density * 3);
                paint.setStyle(Paint.Style.STROKE);
                // The ring sits offset pixels above the center; at density 2 that is (332, 200).
                canvas.drawCircle(this.centerX, this.centerY - this.offset, this.radius, paint);
                return;
            } else if (this.mode == this.modePath) {
                paint = new Paint();
                paint.setColor(Color.argb(this.alpha, 255, 0, 0));
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(this.density * 4);
                paint.setAntiAlias(true);
                // The later call wins, so the crosshair lines are 1dp wide.
                paint.setStrokeWidth(this.density * 1);
                canvas.drawLine(this.centerX - this.crossSize, this.centerY - this.offset, this.crossSize + this.centerX, this.centerY - this.offset, paint);
                canvas.drawLine(this.centerX, (this.centerY - this.crossSize) - this.offset, this.centerX, (this.centerY + this.crossSize) - this.offset, paint);
                return;
            } else if (this.mode == this.modeCircle) {
                paint = new Paint();
                paint.setColor(Color.argb(this.alpha, 255, 0, 0));
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(this.density * 4);
                paint.setAntiAlias(true);
                paint.setStrokeWidth(this.density * 1);
                canvas.drawLine(this.centerX - this.crossSize, this.centerY - this.altOffset, this.crossSize + this.centerX, this.centerY - this.altOffset, paint);
                canvas.drawLine(this.centerX, (this.centerY - this.crossSize) - this.altOffset, this.centerX, (this.centerY + this.crossSize) - this.altOffset, paint);
                return;
            } else {
                // Any mode value other than the four named ones draws at most the dot.
                return;
            }
        }
        // Reached only in modeNone. Nothing visible is drawn.
        canvas.drawColor(Color.TRANSPARENT);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
