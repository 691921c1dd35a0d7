/*
 * Stand-in for Flipboard's bottomsheet library (com.flipboard:bottomsheet-core), which no registry
 * serves. Only the members the app calls: a frame whose first child is the content and whose
 * later children are the sheet shown over it.
 */
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {
    private float peekSheetTranslation;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Height, in pixels, that a peeking sheet shows above the bottom edge. */
    public void setPeekSheetTranslation(float peekSheetTranslation) {
        this.peekSheetTranslation = peekSheetTranslation;
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(Math.max(0f, getHeight() - peekSheetTranslation));
        }
    }

    /** Removes the sheet shown over the content, if any. */
    public void dismissSheet() {
        while (getChildCount() > 1) {
            removeViewAt(getChildCount() - 1);
        }
    }
}
