/*
 * Builds a black stroke-only paint, a gray fill paint and an empty path once in the constructor,
 * then exposes them through public fields for callers to draw with.
 */
package app.blur.handlers;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

public class BrushPaints {
    public Paint outlinePaint;
    public Path maskPath;
    public Paint fillPaint;

    public BrushPaints() {
        Shader shader = new Shader();
        outlinePaint = new Paint();
        // Both paints use width 8.
        outlinePaint.setColor(Color.BLACK);
        outlinePaint.setStrokeWidth(8);
        outlinePaint.setStyle(Paint.Style.STROKE);
        fillPaint = new Paint();
        fillPaint.setColor(Color.GRAY);
        fillPaint.setStrokeWidth(8);
        fillPaint.setStyle(Paint.Style.FILL);
        maskPath = new Path();
    }
}
