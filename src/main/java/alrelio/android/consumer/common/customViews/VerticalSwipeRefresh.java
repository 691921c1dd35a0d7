/*
 * Watches the sideways distance of each drag from its down point. Once it passes the touch slop,
 * the layout stops intercepting for the rest of that gesture, so the child gets the events. Until
 * then, `SwipeRefreshLayout` decides as usual.
 */
package alrelio.android.consumer.common.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A pull-to-refresh layout that takes only vertical drags, so horizontal lists and pagers inside
 * it keep their sideways swipes.
 */
public class VerticalSwipeRefresh extends SwipeRefreshLayout {

    private final int touchSlop;
    private float startX;
    private boolean horizontalDrag;

    public VerticalSwipeRefresh(Context context) {
        this(context, null);
    }

    public VerticalSwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Distance, scaled for the screen, that a finger may move before it counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                // Cleared at each new gesture, so one sideways drag does not block later pulls.
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The flag latches. With a slop of 24 px, a drag that moves 30 px sideways stays
                // with the child even if it later turns downward.
                if (horizontalDrag || Math.abs(event.getX() - startX) > touchSlop) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
