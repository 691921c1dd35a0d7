/*
 * Multi-touch test view: it places circleCount circles at random and completes when the user holds
 * a finger on each at the same time. setCircleCount must run first, because it creates the paints,
 * lists and coordinate bounds that drawing and touch handling use. Each finger press records its
 * position under its pointer id. When the number of fingers down equals circleCount, a background
 * task checks every circle against them. If all are covered, onTestCompleted is posted to the
 * activity's UI thread. The pointer map is shared with that task and guarded by synchronizing on
 * it.
 */
package alrelio.android.consumer.diagnosis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.security.SecureRandom;
import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.util.AppUtils;

public class MultiTouchCircleView extends View {

    private final String logTag = "MyCircleView";
    
    /**
     * Default of 2 until setCircleCount replaces it.
     */
    private int circleCount = 2;
    /**
     * Counts circles found covered in a check; set back to 0 at the first uncovered one.
     */
    private int matchCount;
    private final int circleRadius;
    /**
     * maxX and maxY are the exclusive upper limits for random centre coordinates, computed in
     * initState.
     */
    private int maxX;
    private int maxY;

    private ArrayList<PointF> randomCenters;
    /**
     * Maps pointer id to where that finger went down; entries are removed on lift and all cleared
     * on cancel.
     */
    private SparseArray<PointF> activePointers;
    private final MultiTouchCheckActivity activity;
    private final Context context;
    private Paint fillPaint;
    private Paint textPaint;
    private Paint highlightPaint;

    public MultiTouchCircleView(Context context, MultiTouchCheckActivity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
        // The dimension in pixels, truncated to int; it is used both for drawing and for hit
        // tests.
        this.circleRadius = (int) context.getResources().getDimension(R.dimen.multi_touch_circle_width);

    }

    /**
     * Rebuilds all state, so calling again drops existing centres and touches and picks new
     * positions.
     */
    public void setCircleCount(int count) {
        this.circleCount = count;
        initState();
        generateRandomCenters();
        Log.e(logTag, "setCircleCount: generateRandomCenters COUNT " + randomCenters.size());
    }

    private void initState() {
        fillPaint = new Paint();
        highlightPaint = new Paint();
        textPaint = new Paint();
        textPaint.setTextSize(60f);
        fillPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        highlightPaint.setColor(ContextCompat.getColor(context, R.color.alrelioGreen));

        randomCenters = new ArrayList<>();
        activePointers = new SparseArray<>();

        // A reported width of 0 falls back to 1080; with a radius of 100 that gives maxX = 980.
        int widthFactor = AppUtils.getScreenWidth();
        if (widthFactor == 0)
            widthFactor = 1080;
        maxX = widthFactor - circleRadius;
        int heightFactor = AppUtils.getScreenHeight();
        if (heightFactor == 0)
            heightFactor = 1800;
        // Also leaves a 40dp band at the bottom; e.g. with a height of 1800, a radius of 100 and
        // 40dp = 120px, maxY = 1580.
        maxY = heightFactor - circleRadius - AppUtils.dpToPx(40f, context);

        matchCount = 0;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        Log.e(logTag, "invalidate: ");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Log.e(logTag, "onDraw:");

        // The activity's static elapsedSeconds is drawn at the top left on every redraw.
        canvas.drawText(MultiTouchCheckActivity.elapsedSeconds + "", 10, 60, textPaint);

        for (PointF pointF : randomCenters) {
            if (pointF != null) {
                // A covered circle is drawn 10px larger in the highlight colour.
                if (isCenterTouched(pointF))
                    canvas.drawCircle(pointF.x, pointF.y, circleRadius + 10, highlightPaint);
                else
                    canvas.drawCircle(pointF.x, pointF.y, circleRadius, fillPaint);
            } else {
                Log.e(logTag, "onDraw: randomCenters >>> pointF=NULL");
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The action index identifies which finger changed for pointer down and up events.
        int index = event.getActionIndex();
        int pointerId = event.getPointerId(index);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Log.e(logTag, "------------------------------------------------------------------------------------------");
                // falls through: the first finger is handled like any further one
            case MotionEvent.ACTION_POINTER_DOWN:
                Log.e(logTag, "onTouchEvent: ACTION_POINTER_DOWN");
                // Only the down position is stored; move events aren't handled, so a finger that
                // slides keeps its first position.
                PointF pointF = new PointF();
                pointF.x = event.getX(index);
                pointF.y = event.getY(index);
                synchronized (activePointers) {
                    activePointers.put(pointerId, pointF);
                }
                invalidate();
                // Runs a check only when the count exactly equals circleCount; e.g. with 3
                // circles, the third finger down triggers it, and a fourth does not.
                if (activePointers.size() == circleCount) {
                    new CheckMatchingTask().execute();
                }
                Log.e(logTag, "onTouchEvent: mActivePointers size " + activePointers.size());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only the lifted pointer's id is removed; a cancel clears every pointer.
                synchronized (activePointers) {
                    if (event.getActionMasked() == MotionEvent.ACTION_CANCEL)
                        activePointers.clear();
                    else
                        activePointers.remove(pointerId);
                }
                invalidate();
                break;
        }
        return true;
    }


    class CheckMatchingTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            checkMatchingPoint();
            return null;
        }
    }

    /**
     * Walks the centres in order under the pointer lock; an uncovered centre resets matchCount to
     * 0 and stops the walk.
     */
    private void checkMatchingPoint() {
        Log.e(logTag, "checkMatchingPoint: ");
        synchronized (activePointers) {
            for (PointF pointF : randomCenters) {
                Log.e(logTag, "checkMatchingPoint: for " + matchCount);
                if (!isCenterTouched(pointF)) {
                    matchCount = 0;
                    break;
                }
                matchCount++;
            }
        }

        // onTestCompleted must run on the UI thread, so it is posted there from the background
        // task.
        if (matchCount == circleCount) {
            if (activity != null)
                activity.runOnUiThread(activity::onTestCompleted);
        }
    }

    private void generateRandomCenters() {
        // Keeps drawing random points until there are enough, with no limit on retries. The first
        // point is always kept; each later one must be at least three radii from every kept
        // centre.
        while (randomCenters.size() < circleCount) {
            PointF point = new PointF();
            point.x = getRandomWidth();
            point.y = getRandomHeight();

            if (randomCenters.size() == 0 || isSeparated(point))
                randomCenters.add(point);
        }
    }

    /**
     * True if any active finger lies within the circle around the given centre.
     */
    private boolean isCenterTouched(PointF pointF) {

        boolean isInAreaOfRandomCenter = false;
        for (int size = activePointers.size(), i = 0; i < size; i++) {
            if (activePointers.valueAt(i) != null && activePointers.valueAt(i) instanceof PointF) {
                PointF p = activePointers.valueAt(i);
                if (p != null && isWithinRadius(pointF, p)) {
                    isInAreaOfRandomCenter = true;
                    break;
                }
            }
        }
        return isInAreaOfRandomCenter;
    }

    private boolean isWithinRadius(PointF mrc, PointF point) {

        double distance = square(mrc.x - point.x) + square(mrc.y - point.y);

        double radiusSquared = square(circleRadius);

        // The edge counts as inside: e.g. with radius 100, a finger offset (60, 80) gives 3600 +
        // 6400 = 10000, equal to 100², so it is a hit.
        return distance == radiusSquared || distance < radiusSquared;
    }

    private double square(double v) {
        return v * v;
    }

    private int getRandomHeight() {
        int random = randomInt(circleRadius, maxY);
        return random;
    }

    /**
     * Comparing squared distances avoids a square root; an empty list returns false, which is why
     * the caller accepts the first point separately.
     */
    private boolean isSeparated(PointF point) {
        boolean isSeparated = false;
        for (PointF p : randomCenters) {
            double distance = square(p.x - point.x) + square(p.y - point.y);
            if (distance >= square((circleRadius * 3))) {
                isSeparated = true;
            } else {
                isSeparated = false;
                break;
            }
        }
        return isSeparated;
    }

    private int getRandomWidth() {
        return randomInt(circleRadius, maxX);
    }

    /**
     * nextInt gives 0 to max-min-1, so results lie in [min, max); e.g. radius 100 and maxX 980
     * give x from 100 to 979.
     */
    private int randomInt(int min, int max){
        return new SecureRandom().nextInt(max - min) + min;
    }

}
