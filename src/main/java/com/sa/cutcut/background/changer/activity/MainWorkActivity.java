/*
 * Builds three bitmaps from the picked photo: an immutable original, a mutable edited copy that
 * strokes draw into, and a mask the same size. ZoomImageView passes touches to onImageTouch. There
 * a stroke is mapped through the view's inverse matrix into bitmap pixels and painted segment by
 * segment; otherwise the touch changes the view's scale and pan. Each finished stroke's kind,
 * path, width and end point are pushed onto parallel undo lists. updateCanvas rebuilds the edited
 * bitmap by replaying those lists over the original.
 */
package com.sa.cutcut.background.changer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.sa.cutcut.background.changer.R;
import com.sa.cutcut.background.changer.advanceSmooth.AdvanceEditActivity;

import java.util.ArrayList;

import app.listeners.AlphaToggleClickListener;
import app.listeners.EditModeClickListener;
import app.listeners.MainWorkAdGateListener;
import app.listeners.MainWorkBlackPatternListener;
import app.listeners.MainWorkLostProgressListener;
import app.listeners.MainWorkModeListener;
import app.listeners.MainWorkPanelListener;
import app.listeners.MainWorkPatternListener;
import app.listeners.MainWorkRedoListener;
import app.listeners.MainWorkUndoListener;
import app.listeners.MainWorkWhitePatternListener;
import app.listeners.MainWorkZoomResetListener;
import app.listeners.MaskModeClickListener;
import app.listeners.PreviewModeClickListener;
import app.listeners.ToolbarActionClickListener;

/**
 * The cut-out screen. A finger erases the photo along its stroke (edit mode, 7) or, in mask mode
 * (2), paints the original's pixels back; preview (4) and pan only move and zoom the image. The
 * brush works under the cursor, which BrushView draws above the finger. Every stroke is kept so
 * that undo and redo can redraw the edited bitmap from the original.
 */
public class MainWorkActivity extends Activity {
    /**
     * The cut-out handed to AdvanceEditActivity.
     */
    public static Bitmap cutOutBitmap;
    /**
     * The photo chosen in PickerImageActivity, upright.
     */
    public static Bitmap inputBitmap;

    /**
     * Stroke kinds kept in undoModes and redoModes; strokePaint turns each into a paint.
     */
    public static final int STROKE_ERASE = 0, STROKE_RESTORE = 1;

    /**
     * originalBitmap is an immutable copy used for restores and replays. canvasBitmap records
     * which bitmap canvas currently wraps.
     */
    public Bitmap originalBitmap, editedBitmap, maskBitmap, canvasBitmap;
    public Canvas canvas, maskCanvas;
    public ZoomImageView touchImageView;
    public BrushView maskView;
    public View backgroundView, primaryToolbar, secondaryToolbar, bottomBar, mainPanel, firstSubPanel, secondSubPanel;
    public View undoButton, redoButton, alphaIcon;
    public SeekBar brushSizeBar;
    public InterstitialAd interstitialAd;

    public boolean alphaVisible, isPanMode, modeLocked, isEdited;
    /**
     * The tool: 7 edit (erase), 2 mask (restore), 4 preview; 5 is the pan tool.
     */
    public int currentMode = 7;
    /**
     * The touch under way: 0 none, 1 a stroke, 2 a pan or zoom. Undo, redo and the zoom reset
     * act only at 0.
     */
    public int mode;
    /**
     * Brush width in screen pixels; it is divided by the zoom when a stroke starts.
     */
    public float brushSize = 40;

    /**
     * The four undo lists are parallel, so index i in each describes the same stroke, and the redo
     * lists work the same way. Any change must touch all four together.
     */
    public ArrayList<Integer> undoModes = new ArrayList<>(), redoModes = new ArrayList<>();
    public ArrayList<Path> undoPaths = new ArrayList<>(), redoPaths = new ArrayList<>();
    public ArrayList<Float> undoSizes = new ArrayList<>(), redoSizes = new ArrayList<>();
    public ArrayList<PointF> undoPoints = new ArrayList<>(), redoPoints = new ArrayList<>();

    /**
     * State of the stroke under way; these fields mean something only while mode is 1.
     */
    public Path strokePath;
    public Paint livePaint;
    public float strokeSize;
    public PointF lastPoint;
    /**
     * Pan and pinch state from the previous event.
     */
    public float lastX, lastY, lastSpan;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a photo from the picker there is nothing to edit, so the screen closes before
        // any view is set up.
        if (inputBitmap == null) {
            finish();
            return;
        }
        setContentView(R.layout.act_main_work);
        // ARGB_8888 keeps an alpha channel, which erasing needs.
        originalBitmap = inputBitmap.copy(Bitmap.Config.ARGB_8888, false);
        editedBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Same size as the photo, so ZoomImageView can draw it with the edited bitmap's matrix.
        maskBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(maskBitmap);
        // Binds canvas to editedBitmap before any stroke can draw.
        editCanvas();

        touchImageView = findViewById(R.id.touchImageView);
        // The view reads the bitmaps through this reference and draws nothing until it is set.
        touchImageView.activity = this;
        maskView = findViewById(R.id.maskView);
        backgroundView = findViewById(R.id.backgroundView);
        primaryToolbar = findViewById(R.id.primaryToolbar);
        secondaryToolbar = findViewById(R.id.secondaryToolbar);
        bottomBar = findViewById(R.id.bottomBar);
        mainPanel = findViewById(R.id.mainPanel);
        firstSubPanel = findViewById(R.id.firstSubPanel);
        secondSubPanel = findViewById(R.id.secondSubPanel);
        undoButton = findViewById(R.id.undoButton);
        redoButton = findViewById(R.id.redoButton);
        alphaIcon = findViewById(R.id.alphaButton);
        brushSizeBar = findViewById(R.id.brushSizeBar);

        alphaIcon.setAlpha(0.55F);
        // There is no history yet, so both buttons start disabled.
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
        maskView.setMode(3);

        alphaIcon.setOnClickListener(new AlphaToggleClickListener(this));
        findViewById(R.id.editButton).setOnClickListener(new EditModeClickListener(this));
        findViewById(R.id.maskButton).setOnClickListener(new MaskModeClickListener(this));
        findViewById(R.id.previewButton).setOnClickListener(new PreviewModeClickListener(this));
        findViewById(R.id.panButton).setOnClickListener(new MainWorkModeListener(this));
        undoButton.setOnClickListener(new MainWorkUndoListener(this));
        redoButton.setOnClickListener(new MainWorkRedoListener(this));
        findViewById(R.id.zoomResetButton).setOnClickListener(new MainWorkZoomResetListener(this));
        findViewById(R.id.patternButton).setOnClickListener(new MainWorkPatternListener(this));
        findViewById(R.id.blackPatternButton).setOnClickListener(new MainWorkBlackPatternListener(this));
        findViewById(R.id.whitePatternButton).setOnClickListener(new MainWorkWhitePatternListener(this));
        findViewById(R.id.resetButton).setOnClickListener(new MainWorkLostProgressListener(this));
        findViewById(R.id.doneButton).setOnClickListener(new ToolbarActionClickListener(this));
        findViewById(R.id.nextButton).setOnClickListener(new MainWorkAdGateListener(this));
        MainWorkPanelListener backToMain = new MainWorkPanelListener(this);
        findViewById(R.id.firstSubBack).setOnClickListener(backToMain);
        findViewById(R.id.secondSubBack).setOnClickListener(backToMain);
        findViewById(R.id.brushPanelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSubPanel(firstSubPanel);
            }
        });
        findViewById(R.id.offsetPanelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSubPanel(secondSubPanel);
            }
        });
        brushSizeBar.setProgress((int) brushSize);
        brushSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // At least 5 px, so a stroke always leaves a mark.
                brushSize = Math.max(5, progress);
                // The cursor circle's radius is half the brush width, which matches the
                // round-capped stroke.
                maskView.radius = brushSize / 2;
                maskView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        SeekBar offsetBar = findViewById(R.id.offsetBar);
        // Converts the pixel offset to bar units. Math.max(1, …) keeps the divisor at least 1, and
        // the listener below multiplies by the same factor. Example: with a density of 3, an
        // offset of 60 gives progress 20, which maps back to 60.
        offsetBar.setProgress((int) (maskView.offset / Math.max(1, maskView.density)));
        offsetBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // How far above the finger the cursor and the brush sit.
                maskView.offset = progress * Math.max(1, maskView.density);
                maskView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Every touch on the image goes to onImageTouch, which always returns true, so the view
        // consumes all of them.
        touchImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onImageTouch(event);
            }
        });

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Starts in edit; for tool 7, switchMode only redraws.
        switchMode(7);
    }

    public void showSubPanel(View panel) {
        // INVISIBLE keeps the main panel's layout space while the sub panel shows.
        mainPanel.setVisibility(View.INVISIBLE);
        panel.setVisibility(View.VISIBLE);
    }

    /**
     * The canvas draws into the current edited bitmap, which a reset replaces.
     */
    public Canvas editCanvas() {
        // Comparing identities means a new Canvas is made only after editedBitmap changes, not on
        // every segment.
        if (canvasBitmap != editedBitmap) {
            canvas = new Canvas(editedBitmap);
            canvasBitmap = editedBitmap;
        }
        return canvas;
    }

    /**
     * Selects the tool: 7 edit, 2 mask, 4 preview or 5 pan. Preview fits the whole image once
     * when it is entered, and keeps the zoom on repeated taps (modeLocked).
     */
    public void switchMode(int tool) {
        // Only tools 2 and 4 change state here; 7 and 5 just redraw.
        if (tool == 2) {
            applyModeState(true);
        } else if (tool == 4 && !modeLocked) {
            // At scale 1, applyScale also zeroes the pan, so the whole image is fitted and
            // centred.
            touchImageView.scale = 1.0f;
            touchImageView.applyScale();
            // Stays set, so later preview taps keep the user's zoom.
            modeLocked = true;
        }
        touchImageView.invalidate();
    }

    /**
     * Shows or hides the green mask layer of mask mode.
     */
    public void applyModeState(boolean maskShown) {
        touchImageView.showMask = maskShown;
        touchImageView.invalidate();
    }

    public boolean drawing() {
        // Only the edit and mask tools draw, and only outside pan mode; every other touch pans or
        // zooms.
        return !isPanMode && (currentMode == 7 || currentMode == 2);
    }

    public boolean onImageTouch(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        // A second finger makes the pointer count 2, which sends the event to the pan and zoom
        // branch below.
        if (drawing() && event.getPointerCount() == 1) {
            // The brush works under the cursor, offset pixels above the finger.
            float brushY = y - maskView.offset;
            // The inverse of the view matrix turns the cursor position into bitmap pixels.
            float[] p = touchImageView.toBitmap(x, brushY);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mode = 1;
                    // Keeps the mark brushSize wide on screen at the zoom in use when the stroke
                    // starts. Example: at 2 screen pixels per bitmap pixel, a 40 px brush draws 20
                    // bitmap pixels wide.
                    strokeSize = brushSize / touchImageView.totalScale();
                    // Built once per stroke and reused by every segment of it.
                    livePaint = strokePaint(currentMode == 2 ? STROKE_RESTORE : STROKE_ERASE, strokeSize);
                    strokePath = new Path();
                    strokePath.moveTo(p[0], p[1]);
                    // A tap without a move still leaves a dot.
                    strokePath.lineTo(p[0] + 0.01f, p[1]);
                    lastPoint = new PointF(p[0], p[1]);
                    // The cursor trail is kept in screen pixels, unlike strokePath.
                    maskView.path.reset();
                    maskView.path.moveTo(x, brushY);
                    // The dot is drawn into the bitmap at once, before any move.
                    drawSegment(lastPoint.x, lastPoint.y, p[0] + 0.01f, p[1]);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves with no stroke under way, such as after a dropped stroke, draw
                    // nothing.
                    if (mode == 1) {
                        strokePath.lineTo(p[0], p[1]);
                        maskView.path.lineTo(x, brushY);
                        // Only the new segment is drawn, so the cost of a move does not grow with
                        // the stroke's length.
                        drawSegment(lastPoint.x, lastPoint.y, p[0], p[1]);
                        lastPoint.set(p[0], p[1]);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mode == 1) {
                        // Pushes one entry onto each undo list, then clears redo, since a new
                        // stroke ends the redo chain.
                        undoModes.add(currentMode == 2 ? STROKE_RESTORE : STROKE_ERASE);
                        undoPaths.add(strokePath);
                        undoSizes.add(strokeSize);
                        undoPoints.add(new PointF(lastPoint.x, lastPoint.y));
                        redoModes.clear();
                        redoPaths.clear();
                        redoSizes.clear();
                        redoPoints.clear();
                        undoButton.setEnabled(true);
                        redoButton.setEnabled(false);
                        isEdited = true;
                    }
                    // Reset on every up or cancel, so a stray move without a down draws nothing.
                    mode = 0;
                    maskView.path.reset();
                    break;
                default:
                    break;
            }
            // The cursor centre is set to the finger position, not to brushY.
            maskView.centerX = x;
            maskView.centerY = y;
            maskView.invalidate();
            touchImageView.invalidate();
            return true;
        }
        // Pan with one finger, zoom with two.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A first finger outside drawing starts a pan.
                mode = 2;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // mode 1 here means a stroke started with one finger and its segments are already
                // on the bitmap.
                if (mode == 1) {
                    // A second finger drops the stroke under way: the image is redrawn from the history.
                    mode = 2;
                    maskView.path.reset();
                    // Replaying only the recorded strokes wipes the unfinished stroke's segments.
                    updateCanvas(false);
                }
                // Start of a pinch; POINTER_DOWN means at least two pointers are down, as span
                // needs.
                lastSpan = span(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float span = span(event);
                    // A zero span is skipped because it would give a zero or infinite ratio.
                    // Example: a span going from 200 to 300 multiplies scale by 1.5, and the
                    // result is clamped to 0.5 to 8.
                    if (lastSpan > 0 && span > 0) {
                        touchImageView.scale = Math.max(0.5f, Math.min(8f, touchImageView.scale * span / lastSpan));
                    }
                    lastSpan = span;
                } else if (mode == 2) {
                    // Moves the image by the finger's change since the previous event.
                    touchImageView.panX += x - lastX;
                    touchImageView.panY += y - lastY;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = 0;
                break;
            default:
                break;
        }
        // Recorded on every event, including pinch moves, so a pan that resumes after a pinch
        // starts from the latest position.
        lastX = x;
        lastY = y;
        touchImageView.invalidate();
        return true;
    }

    public static float span(MotionEvent event) {
        // Distance between the first two pointers; callers must make sure at least two are down.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    public void drawSegment(float fromX, float fromY, float toX, float toY) {
        // A one-segment path drawn with the stroke's paint; round caps join consecutive segments
        // without gaps.
        Path segment = new Path();
        segment.moveTo(fromX, fromY);
        segment.lineTo(toX, toY);
        editCanvas().drawPath(segment, livePaint);
    }

    /**
     * Erasing clears pixels; restoring paints the original's pixels back.
     */
    public Paint strokePaint(int strokeMode, float size) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(size);
        if (strokeMode == STROKE_RESTORE) {
            // SRC with a shader of the original writes the original's pixels, alpha included,
            // wherever the stroke covers, which undoes earlier erases. The shader and the canvas
            // both work in bitmap pixels, so each pixel gets back its own value.
            paint.setShader(new BitmapShader(originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        } else {
            // CLEAR makes covered pixels fully transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        return paint;
    }

    /**
     * Redraws the edited bitmap: the original with every recorded stroke replayed. The undo and
     * redo listeners pass false.
     */
    public void updateCanvas(boolean lastOnly) {
        Canvas c = editCanvas();
        // Clearing first matters because drawing the original over old pixels would leave them
        // showing wherever the original is transparent.
        editedBitmap.eraseColor(0);
        c.drawBitmap(originalBitmap, 0, 0, null);
        // Strokes are replayed in their original order, so a later restore still overrides an
        // earlier erase; the cost grows with the number of strokes.
        for (int i = 0; i < undoPaths.size(); i++) {
            c.drawPath(undoPaths.get(i), strokePaint(undoModes.get(i), undoSizes.get(i)));
        }
        touchImageView.invalidate();
    }

    public void resetHistory() {
        // Clears all eight lists together so they stay parallel.
        undoModes.clear();
        undoPaths.clear();
        undoSizes.clear();
        undoPoints.clear();
        redoModes.clear();
        redoPaths.clear();
        redoSizes.clear();
        redoPoints.clear();
    }

    /**
     * Puts the cut-out, at the photo's size, in cutOutBitmap and offers the next step.
     */
    public void finishWork() {
        // An immutable copy, so further edits on this screen don't change the handed-over image.
        cutOutBitmap = editedBitmap.copy(Bitmap.Config.ARGB_8888, false);
        bottomBar.setVisibility(View.VISIBLE);
    }

    public void proceedToNext() {
        // No extras are sent; the image travels in the static cutOutBitmap, which finishWork sets.
        startActivity(new Intent(this, AdvanceEditActivity.class));
    }
}
