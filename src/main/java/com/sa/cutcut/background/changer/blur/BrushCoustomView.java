/*
 * Draws a circular brush preview centred in the view, whose diameter is
 * MyTouchImageView.brushDiameterScale times ratio, and grows its own layout when that circle would
 * not fit.
 */
package com.sa.cutcut.background.changer.blur;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.blur.handlers.BrushPaints;

public class BrushCoustomView extends View {
    public boolean drawOutline = true;
    public float ratio;
    public BrushPaints shape = new BrushPaints();

    public BrushCoustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w != 0 && h != 0) {
            // r is the diameter. With a scale of 100 and a ratio of 2, r is 200 and lpw is 100;
            // because 200 exceeds 150, the view is resized to 240x240, which leaves a 20 px margin
            // on each side. At or below 150 the layout is left unchanged.
            float r = ((float) MyTouchImageView.brushDiameterScale) * this.ratio;
            int lpw = ((int) r) / 2;
            int lph = lpw;
            float cx = ((float) w) / 2.0f;
            float cy = ((float) h) / 2.0f;
            if (lpw * 2 > 150) {
                // The parent must use RelativeLayout params, or this cast throws.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
                lph = ((int) r) + 40;
                lpw = lph;
                params.width = lpw;
                params.height = lph;
                params.alignWithParent = true;
                setLayoutParams(params);
            }
            // The path is cleared first so that circles from earlier draws do not pile up.
            this.shape.maskPath.reset();
            this.shape.maskPath.addCircle(cx, cy, r / 2.0f, Path.Direction.CCW);

            // The outline is always drawn, and the fill is added only when drawOutline is false.
            canvas.drawPath(this.shape.maskPath, this.shape.outlinePaint);
            if (!this.drawOutline) {
                canvas.drawPath(this.shape.maskPath, this.shape.fillPaint);
            }
        }
    }

    public void setShapeRadiusRatio(float r) {
        this.ratio = r;
    }

    public void setShapeOpacity(float o) {
    }
}
