package alrelio.android.consumer.common.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A scroll view that takes only mostly vertical drags, so horizontal lists inside it keep their
 * sideways swipes.
 */
public class VerticalScrollView extends ScrollView {

    private float startX;
    private float startY;

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = event.getX();
            startY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - startX) > Math.abs(event.getY() - startY)) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * The content is measured with no height hint, so a list inside it lays out all its rows, not
     * only those that fit below the views above it.
     */
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightUsed);
    }
}
