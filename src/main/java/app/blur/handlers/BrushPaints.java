package app.blur.handlers;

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
        // -16777216 is opaque black (0xFF000000) and -7829368 is opaque gray (0xFF888888); both
        // paints use width 8.
        outlinePaint.setColor(-16777216);
        outlinePaint.setStrokeWidth(8);
        outlinePaint.setStyle(Paint.Style.STROKE);
        fillPaint = new Paint();
        fillPaint.setColor(-7829368);
        fillPaint.setStrokeWidth(8);
        fillPaint.setStyle(Paint.Style.FILL);
        maskPath = new Path();
    }
}
