/*
 * Stand-in for Flipboard's bottomsheet library (com.flipboard:bottomsheet-core), which no registry
 * serves. Only the members the app calls: a frame whose first child is the content and whose
 * later children are the sheet shown over it.
 */
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetLayout extends FrameLayout {
    private float peekSheetTranslation;
    private final List<OnSheetDismissedListener> dismissedListeners = new ArrayList<>();

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Height, in pixels, that a peeking sheet shows above the bottom edge; 0 shows it whole. */
    public void setPeekSheetTranslation(float peekSheetTranslation) {
        this.peekSheetTranslation = peekSheetTranslation;
        for (int i = 1; i < getChildCount(); i++) {
            peek(getChildAt(i));
        }
    }

    private void peek(View sheet) {
        sheet.setTranslationY(peekSheetTranslation > 0
                ? Math.max(0f, sheet.getHeight() - peekSheetTranslation) : 0f);
    }

    /** Shows the view as the sheet at the bottom, over the content, in place of any earlier one. */
    public void showWithSheetView(View sheetView) {
        if (isSheetShowing()) {
            dismissSheet();
        }
        if (sheetView.getParent() instanceof ViewGroup) {
            ((ViewGroup) sheetView.getParent()).removeView(sheetView);
        }
        addView(sheetView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        sheetView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> peek(v));
    }

    /** True while a sheet is shown over the content. */
    public boolean isSheetShowing() {
        return getChildCount() > 1;
    }

    /** The listener hears each time a shown sheet is dismissed. */
    public void addOnSheetDismissedListener(OnSheetDismissedListener listener) {
        dismissedListeners.add(listener);
    }

    /** Removes the sheet shown over the content, if any, and tells the listeners. */
    public void dismissSheet() {
        if (!isSheetShowing()) {
            return;
        }
        while (getChildCount() > 1) {
            removeViewAt(getChildCount() - 1);
        }
        for (OnSheetDismissedListener listener : new ArrayList<>(dismissedListeners)) {
            listener.onDismissed(this);
        }
    }
}
