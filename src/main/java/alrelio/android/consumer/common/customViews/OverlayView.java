package alrelio.android.consumer.common.customViews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * An empty window laid over the status bar strip during the touch screen check. Before Android 8
 * it takes every touch there, so the notification shade cannot be pulled down while the screen is
 * being tested; from Android 8 an app's overlay lies below the status bar.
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
