package alrelio.android.consumer.common.customViews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * An empty window laid over the status bar during the touch screen check. It takes every touch
 * there, so the notification shade cannot be pulled down while the screen is being tested.
 */
public class OverlayView extends View {

    public OverlayView(Context context) {
        super(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
