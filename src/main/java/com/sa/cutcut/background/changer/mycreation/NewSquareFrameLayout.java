/*
 * Measures as a square by passing the width's constraints for the height too, so a cell 180 pixels
 * wide is measured 180 tall.
 */
package com.sa.cutcut.background.changer.mycreation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose height follows its width.
 */
public class NewSquareFrameLayout extends FrameLayout {
    public NewSquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
