/*
 * Touch screen test grid: the user must touch cells until enough are marked, and the view then
 * ends its activity with RESULT_OK. Cells whose column and row indices are both even are set to 2;
 * they are not drawn and can't be touched. All other cells start at 0 (grey) and become 1 (primary
 * colour) on first touch. Each such change adds to moveCount and restarts the activity's swipe
 * timer. onDraw checks moveCount against the target and finishes the activity. setNumColumns,
 * setNumRows and a size change all rebuild the grid, which resets every cell and moveCount.
 */
package alrelio.android.consumer.diagnosis;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import oppo.consumer.android.R;

/**
 * Only custom constructors exist, so this view is built in code and not inflated from a layout.
 */
@SuppressLint("ViewConstructor")
public class TouchScreenGridView extends View {

	private Paint markPaint, emptyPaint, textPaint;
	/**
	 * moveCount counts cells changed from 0 to 1 since the last rebuild.
	 */
	private int numColumns, numRows, cellWidth, cellHeight, moveCount;
	/**
	 * Cell states: 0 untouched, 1 touched, 2 excluded. The array has one extra column and row,
	 * which are never drawn or touched.
	 */
	private int[][] cellStates;
	private Context context;
	private TouchScreenCheckActivity activity;
	private Intent launchIntent;
	private Intent resultIntent;

	/**
	 * The context must be a TouchScreenCheckActivity, or the cast throws ClassCastException.
	 */
	public TouchScreenGridView(Context context, Intent launchIntent) {
		this(context, launchIntent, null);
		activity = (TouchScreenCheckActivity) context;
	}

	private TouchScreenGridView(Context context, Intent launchIntent, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		moveCount = 0;
		markPaint = new Paint();
		emptyPaint = new Paint();
		textPaint = new Paint();
		textPaint.setTextSize(60);

		textPaint.setColor(Color.RED);
		emptyPaint.setColor(Color.LTGRAY);
		this.launchIntent = launchIntent;

		markPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
		markPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		// Returned to the caller with result = 1 once the target count is reached.
		resultIntent = new Intent();
	}

	public void setNumColumns(int columns) {
		numColumns = columns;
		buildGrid();
	}

	public int getNumColumns() {
		return numColumns;
	}

	public void setNumRows(int rows) {
		numRows = rows;
		buildGrid();
	}

	public int getNumRows() {
		return numRows;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		buildGrid();
	}

	/**
	 * Waits until both counts are nonzero. Cell sizes use integer division, e.g. a width of 1080
	 * with 5 columns gives 216.
	 */
	private void buildGrid() {
		if (numColumns == 0 || numRows == 0) {
			return;
		}
		cellWidth = getWidth() / numColumns;
		cellHeight = getHeight() / numRows;
		cellStates = new int[numColumns + 1][numRows + 1];
		moveCount = 0;
		for (int i = 0; i < numColumns; i++) {
			for (int j = 0; j < numRows; j++) {
				// E.g. a 5×5 grid excludes columns 0, 2, 4 crossed with rows 0, 2, 4, so 9 cells,
				// leaving 16 to touch.
				if (i % 2 == 0 && j % 2 == 0) {
					cellStates[i][j] = 2;
				} else {
					cellStates[i][j] = 0;
				}
			}
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.WHITE);
		// Drawn before the early return, so the time left shows even without a grid.
		canvas.drawText(TouchScreenCheckActivity.overallTimeLeft + "", 15, 70, textPaint);
		if (numColumns == 0 || numRows == 0) {
			return;
		}
		int width = getWidth();
		int height = getHeight();
		for (int i = 0; i < numColumns; i++) {
			for (int j = 0; j < numRows; j++) {
				if (cellStates[i][j] == 0) {
					canvas.drawRect(i * cellWidth, j * cellHeight,
							(i + 1) * cellWidth, (j + 1) * cellHeight,
							emptyPaint);
				}
				if (cellStates[i][j] == 1) {
					canvas.drawRect(i * cellWidth, j * cellHeight,
							(i + 1) * cellWidth, (j + 1) * cellHeight,
							markPaint);
				}
			}
		}
		for (int i = 1; i < numColumns; i++) {
			canvas.drawLine(i * cellWidth, 0, i * cellWidth, height
					, markPaint);
		}
		for (int i = 1; i < numRows; i++) {
			canvas.drawLine(0, i * cellHeight, width, i * cellHeight
					, markPaint);
		}

		int extraGradsCount = 1;
		// E.g. 5×5: 25 − (2+1)·(2+1) = 16 cells, which matches the touchable cells in that grid.
		int maxPoint = (numColumns * numRows) - (((numColumns / 2) + extraGradsCount) * ((numRows / 2) + extraGradsCount));

		// Checked only during a redraw; the invalidate after each touch makes sure it runs.
		if (moveCount >= maxPoint) {
			if (resultIntent != null) {
				resultIntent.putExtra("result", 1);
				activity.setResult(Activity.RESULT_OK, resultIntent);
				activity.finish();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int i = (int) (event.getX() / cellWidth);
		int j = (int) (event.getY() / cellHeight);

		// Only untouched cells react, so each cell adds to moveCount at most once, and excluded
		// cells never do.
		if (i >= 0 &&
				j >= 0 &&
				i < numColumns &&
				j < numRows &&
				cellStates[i][j] < 1
		) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// White text on the white background hides the timer while a finger is down;
					// it turns red again on lift.
					textPaint.setColor(Color.WHITE);
					cellStates[i][j] = 1;
					invalidate();
					break;
				case MotionEvent.ACTION_UP:
					cellStates[i][j] = 1;
					invalidate();
					break;
				case MotionEvent.ACTION_MOVE:
					textPaint.setColor(Color.WHITE);
					cellStates[i][j] = 1;
					invalidate();
					break;
				default:
					break;
			}
			if (cellStates[i][j] == 1) {
				moveCount++;
			}
			// Restarted only when a fresh cell is touched, not on every event.
			activity.restartSwipeTimer();
		}
		// Runs for every lift, even one outside the grid, so the timer text always becomes visible
		// again.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			textPaint.setColor(Color.RED);
			invalidate();
		}
		return true;

	}
}
