/*
 * Each touch goes first to a scale detector, whose listener multiplies the running zoom and the
 * image matrix around the pinch focus, then to a switch that starts and moves one-finger pans.
 * Both paths change the same `imageMatrix`, and `zoom` keeps the total scale that the pinch
 * listener clamps. The first touch down switches the view to matrix scaling, so every later change
 * is drawn through `applyMatrix`.
 */
package alrelio.android.consumer.common.customViews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that zooms with two fingers, between the fitted size and four times it, and
 * pans the zoomed image with one finger.
 */
public class TouchImageView extends AppCompatImageView {

    /**
     * Upper bound of the total zoom, relative to the fitted image at 1.
     */
    private static final float MAX_ZOOM = 4f;

    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final PointF lastTouch = new PointF();
    /**
     * Product of every pinch factor applied so far; it stays between 1 and `MAX_ZOOM`.
     */
    private float zoom = 1f;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The pinch step is clamped so that `zoom` times the factor stays within 1 to
                // `MAX_ZOOM`. For example, at zoom 3 a factor of 1.5 becomes 4/3 and zoom ends at
                // 4; at zoom 1.2 a factor of 0.5 becomes 1/1.2 and zoom ends at 1.
                float factor = Math.max(1f / zoom, Math.min(detector.getScaleFactor(), MAX_ZOOM / zoom));
                zoom *= factor;
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch.set(event.getX(), event.getY());
                // The matrix the fitting scale type produced is copied before the switch, so the
                // first pinch starts from the image as shown. After that the view stays in matrix
                // mode and the copy is not repeated.
                if (getScaleType() != ScaleType.MATRIX) {
                    imageMatrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A pan needs an unzoomed-free state: no pinch running, one finger, and zoom above
                // 1, so the fitted image cannot be dragged away.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1 && zoom > 1f) {
                    imageMatrix.postTranslate(event.getX() - lastTouch.x, event.getY() - lastTouch.y);
                    applyMatrix();
                }
                // The last point is updated on every move, even without a pan, so the first pan
                // after a pinch does not jump by the distance moved during it.
                lastTouch.set(event.getX(), event.getY());
                break;
            default:
                break;
        }
        // Returning true keeps the rest of each gesture coming to this view.
        return true;
    }

    private void applyMatrix() {
        setImageMatrix(imageMatrix);
        invalidate();
    }
}
