/*
 * Keeps drawingBitmap as the edited picture and paints into it through drawingCanvas with
 * brushPaint, whose shader samples sourceBitmap at the same bitmap coordinates. resetDrawing must
 * run once the activity's grayBitmap and originalBitmap exist, and until it does onTouchEvent
 * ignores touches. Finger positions go through toBitmap, which inverts the matrix that centerImage
 * builds from scale and the pan. The end of a stroke bumps historyIndex, writes the snapshot and
 * pushes the index onto the activity's undoHistory, so each index names the file of one saved
 * state.
 */
package com.sa.cutcut.background.changer.colorsplash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.sa.cutcut.background.changer.activity.ZoomImageView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The colour splash canvas. It shows drawingBitmap, which starts as the grey photo; a stroke
 * paints sourceBitmap's pixels (the original colours, the tinted grey or plain grey) into it with
 * the brush size and opacity, under the cursor lifted above the finger by the offset bar. A stroke
 * is one layer: each move redraws the picture as it was at its start, then the stroke's whole path
 * once, so its opacity does not pile up where the moves meet. After
 * each stroke it writes the snapshot canvasLog<historyIndex>.jpg that undo reads back. In touch
 * mode 1 a finger pans and two fingers zoom instead.
 */
public class TouchImageView extends ImageView {
    public float brushSize = 50;
    public int opacity = 255;
    /**
     * Zoom on top of the fit, kept between 0.5 and 8 by the pinch.
     */
    public float scale = 1;
    /**
     * 0 paints, 1 zooms and pans.
     */
    public int touchMode;
    /**
     * -1 original colours, -2 grey, any other value the tint colour.
     */
    public int colorMode = -1;
    /**
     * Number of the last snapshot written; 0 is the untouched grey photo.
     */
    public int historyIndex;
    public Bitmap sourceBitmap, drawingBitmap, strokeStart;
    public Canvas drawingCanvas = new Canvas();
    public Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Matrix imageMatrix = new Matrix();
    public float panX, panY, lastX, lastY, lastSpan;
    public Path strokePath = new Path();
    public boolean stroking;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Starts again from the grey photo in colour mode, with the snapshot canvasLog0.jpg.
     */
    public void resetDrawing() {
        // The copy is mutable, so strokes never touch the activity's grey bitmap.
        drawingBitmap = ColorSplashImageActivity.grayBitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawingCanvas.setBitmap(drawingBitmap);
        sourceBitmap = ColorSplashImageActivity.originalBitmap;
        colorMode = -1;
        historyIndex = 0;
        // The shader and the brush are rebuilt before the first snapshot, so the next touch paints
        // with the original colours at the current size and opacity.
        applySourceBitmap();
        updateBrush();
        setImageBitmap(drawingBitmap);
        // This runs after historyIndex is reset, so it replaces canvasLog0.jpg.
        saveSnapshot();
    }

    public void applySourceBitmap() {
        // A shader keeps the bitmap it was made with, so this must run again whenever sourceBitmap
        // changes.
        brushPaint.setShader(new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    public void updateBrush() {
        brushPaint.setStrokeWidth(brushSize);
        brushPaint.setAlpha(opacity);
    }

    public void redrawCanvas() {
        setImageBitmap(drawingBitmap);
        invalidate();
    }

    public void resetScale() {
        panX = 0;
        panY = 0;
        centerImage();
    }

    /**
     * Fits the bitmap into the view, zooms it by scale about the centre and moves it by the pan.
     */
    public void centerImage() {
        // Before the first photo or before layout there is nothing to fit; onSizeChanged calls
        // this again once the view has a size.
        if (drawingBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        setImageMatrix(ZoomImageView.fitMatrix(imageMatrix, drawingBitmap, this, scale, panX, panY));
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerImage();
    }

    public float[] toBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // This maps a view point into bitmap pixels: with a matrix that scales by 2 and shifts 100
        // to the right, (300, 50) becomes (100, 25).
        imageMatrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point;
    }

    /**
     * Writes drawingBitmap as canvasLog<historyIndex>.jpg in the snapshot folder.
     */
    public void saveSnapshot() {
        File file = new File(ColorSplashImageActivity.saveDirectory, "canvasLog" + historyIndex + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps the snapshot as close to the screen as JPEG allows; a failed write
            // is only printed and leaves that index without a file.
            drawingBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawingBitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        if (touchMode == 0) {
            // The painted point sits the offset bar's progress above the finger, so progress 100
            // with a finger at y 800 paints at view y 700; with no bar, the finger itself is used.
            float[] p = toBitmap(x, y - (ColorSplashImageActivity.offsetSeekBar == null ? 0 : ColorSplashImageActivity.offsetSeekBar.getProgress()));
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    stroking = true;
                    // The picture as it was before this stroke, which every move redraws from.
                    strokeStart = drawingBitmap.copy(Bitmap.Config.ARGB_8888, false);
                    strokePath.reset();
                    strokePath.moveTo(p[0], p[1]);
                    // A tiny segment is added so that a tap with no move still paints a round dot.
                    strokePath.lineTo(p[0] + 0.01f, p[1]);
                    drawingCanvas.drawPath(strokePath, brushPaint);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (stroking) {
                        strokePath.lineTo(p[0], p[1]);
                        // The canvas is cleared and redrawn from strokeStart, then the whole path
                        // is drawn once, so at opacity 128 the overlapping moves stay at 128
                        // instead of building up.
                        drawingCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                        drawingCanvas.drawBitmap(strokeStart, 0, 0, null);
                        drawingCanvas.drawPath(strokePath, brushPaint);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (stroking) {
                        stroking = false;
                        // The index goes up before saving, so this stroke's snapshot gets the next
                        // file name and undoHistory gets that same number.
                        historyIndex++;
                        saveSnapshot();
                        ColorSplashImageActivity.undoHistory.add(historyIndex);
                    }
                    break;
                default:
                    break;
            }
            invalidate();
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // The finger span when a second finger comes down is the base for the next pinch
                // step.
                lastSpan = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float span = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                    if (lastSpan > 0 && span > 0) {
                        // The scale changes by the ratio of the spans, so scale 1 with the span
                        // going from 200 to 300 gives 1.5, clamped to 0.5..8.
                        scale = Math.max(0.5f, Math.min(8f, scale * span / lastSpan));
                    }
                    lastSpan = span;
                } else {
                    // One finger pans by its movement since the last event; lastX and lastY are
                    // set on every event, including the down, so the first move starts from the
                    // down point.
                    panX += x - lastX;
                    panY += y - lastY;
                }
                centerImage();
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
