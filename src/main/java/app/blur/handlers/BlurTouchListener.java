/*
 * Handles every touch on the blur image view: it feeds the gesture detector, turns the finger
 * position into screen and image coordinates, and then either paints a blurred brush stroke into
 * the mask or drags the image. All the state it changes lives on the view, so a stroke builds up
 * across DOWN, MOVE and UP events, and each event ends by reapplying the view's matrix and
 * redrawing. In drawing modes a preview view shows during the stroke; on release the stroke goes
 * onto the view's canvas and a background save task starts.
 */
package app.blur.handlers;

import android.graphics.BlurMaskFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.sa.cutcut.background.changer.blur.BulrImageActivity;
import com.sa.cutcut.background.changer.blur.MyTouchImageView;

public class BlurTouchListener implements View.OnTouchListener {
    public final MyTouchImageView view;

    public BlurTouchListener(MyTouchImageView ctx) {
        view = ctx;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view.gestureDetector.onTouchEvent(event);
        view.pointerCount = event.getPointerCount();
        // The drawing point sits above the finger by three times the brush-size slider value, so a
        // slider at 20 draws 60 pixels higher.
        view.currentPoint = new PointF(event.getX(), event.getY() - ((float) BulrImageActivity.brushSizeBar.getProgress()) * 3.0F);
        // Undoes the cached translation and scale to get image coordinates: with translate 100 and
        // scale 2, a screen x of 300 maps to 100.
        view.matrixX = (view.currentPoint.x - view.matrixValues[Matrix.MTRANS_X]) / view.matrixValues[Matrix.MSCALE_X];
        view.matrixY = (view.currentPoint.y - view.matrixValues[Matrix.MTRANS_Y]) / view.matrixValues[Matrix.MSCALE_Y];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The live stroke uses width and blur scaled by strokeScale, while the final mask
                // draw on UP uses the unscaled values.
                view.paint.setStrokeWidth(view.brushWidth * MyTouchImageView.strokeScale);
                view.paint.setMaskFilter(new BlurMaskFilter(30.0F * MyTouchImageView.strokeScale, BlurMaskFilter.Blur.NORMAL));
                // Applies the view's current matrix to the shader for the on-screen stroke; on UP
                // it is reset to identity.
                view.paint.getShader().setLocalMatrix(view.matrix);
                view.accumulatedDistance = 0.0F;
                view.startPoint.set(view.currentPoint);
                view.downPoint.set(view.startPoint);
                // Modes 1 and 3 never start a stroke; any other mode begins drawing and shows the
                // preview.
                if ((view.mode != 1) && (view.mode != 3)) {
                    view.isDrawing = true;
                    BulrImageActivity.maskPreviewView.setVisibility(View.VISIBLE);
                }
                // The stroke path holds only a brush-sized circle at the finger, while the mask
                // path collects the whole stroke in image coordinates and the outline path
                // collects it in screen coordinates.
                view.strokePath.reset();
                view.strokePath.moveTo(view.currentPoint.x, view.currentPoint.y);
                view.strokePath.addCircle(view.currentPoint.x, view.currentPoint.y, (view.brushWidth * MyTouchImageView.strokeScale) / 2.0F, Path.Direction.CW);
                view.maskPath.moveTo(view.matrixX, view.matrixY);
                view.outlinePath.moveTo(view.currentPoint.x, view.currentPoint.y);
                view.refreshPath();
                break;
            case MotionEvent.ACTION_UP:
                if (view.mode == 1) {
                    view.matrix.getValues(view.matrixValues);
                }
                int dyDrag = (int) Math.abs(view.currentPoint.y - view.downPoint.y);
                int dxDrag = (int) Math.abs(view.currentPoint.x - view.downPoint.x);
                // Movement under 3 pixels on both axes between DOWN and UP counts as a tap and
                // calls performClick.
                if (dxDrag < 3 && dyDrag < 3) {
                    view.performClick();
                }
                if (view.isDrawing) {
                    // Unscaled width and blur with an identity shader matrix, because the mask
                    // path is already in image coordinates.
                    view.paint.setStrokeWidth(view.brushWidth);
                    view.paint.setMaskFilter(new BlurMaskFilter(30.0F, BlurMaskFilter.Blur.NORMAL));
                    view.paint.getShader().setLocalMatrix(new Matrix());
                    view.canvas.drawPath(view.maskPath, view.paint);
                    // The save task starts only after the stroke is drawn onto the canvas.
                    view.new SaveMaskTask(null).execute();
                }
                BulrImageActivity.maskPreviewView.setVisibility(View.INVISIBLE);
                // All three paths are cleared and drawing stops, so the next DOWN begins a fresh
                // stroke.
                view.strokePath.reset();
                view.maskPath.reset();
                view.outlinePath.reset();
                view.isDrawing = false;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of several fingers ends mode 2 by returning to mode 0.
                if (view.mode == 2) {
                    view.mode = 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if ((view.mode != 1) && (view.mode != 3) && view.isDrawing) {
                    view.strokePath.reset();
                    view.strokePath.moveTo(view.currentPoint.x, view.currentPoint.y);
                    view.strokePath.addCircle(view.currentPoint.x, view.currentPoint.y, (view.brushWidth * MyTouchImageView.strokeScale) / 2.0F, Path.Direction.CW);
                    view.maskPath.lineTo(view.matrixX, view.matrixY);
                    view.outlinePath.lineTo(view.currentPoint.x, view.currentPoint.y);
                    view.refreshPath();
                    // The corner zone is 1.3 times the preview width: a 200-pixel preview gives a
                    // zone 260 pixels wide, reaching 260 pixels up from bottomLimit.
                    int edge = (int) (BulrImageActivity.maskPreviewView.getWidth() * 1.3D);
                    float edgeLimit = edge;
                    // Move the preview up when the finger reaches the bottom-left corner, and back
                    // down once it leaves; isAnimating is true while the preview is up.
                    boolean inCorner = (view.currentPoint.x <= edgeLimit) && (view.currentPoint.y >= view.bottomLimit - edge);
                    if (inCorner && !view.isAnimating) {
                        view.isAnimating = true;
                        // Moves up by bottomLimit minus the preview width; the reverse animation
                        // below moves down by the same distance.
                        TranslateAnimation anim = new TranslateAnimation(0.0F, 0.0F, 0.0F, -(view.bottomLimit - BulrImageActivity.maskPreviewView.getWidth()));
                        anim.setDuration(500L);
                        anim.setFillAfter(false);
                        anim.setAnimationListener(view.new AnimationEndListener(null));
                        BulrImageActivity.maskPreviewView.startAnimation(anim);
                    } else if (!inCorner && view.isAnimating) {
                        view.isAnimating = false;
                        TranslateAnimation anim = new TranslateAnimation(0.0F, 0.0F, 0.0F, view.bottomLimit - BulrImageActivity.maskPreviewView.getWidth());
                        anim.setDuration(500L);
                        anim.setFillAfter(false);
                        anim.setAnimationListener(view.new AnimationEndListener(null));
                        BulrImageActivity.maskPreviewView.startAnimation(anim);
                    }
                } else {
                    // Outside drawing, a finger held alone since the last event drags the image by
                    // the change from the previous point.
                    if ((view.previousPointerCount == 1) && (view.pointerCount == 1)) {
                        view.matrix.postTranslate(view.currentPoint.x - view.startPoint.x, view.currentPoint.y - view.startPoint.y);
                    }
                    // Advancing the start point makes each MOVE add only its own delta.
                    view.startPoint.set(view.currentPoint.x, view.currentPoint.y);
                }
                break;
        }
        // The saved count lets the next MOVE tell a steady one-finger drag from a change in finger
        // count.
        view.previousPointerCount = view.pointerCount;
        view.setImageMatrix(view.matrix);
        view.invalidate();
        // Returning true consumes the event, so MOVE and UP events keep arriving after DOWN.
        return true;
    }
}
