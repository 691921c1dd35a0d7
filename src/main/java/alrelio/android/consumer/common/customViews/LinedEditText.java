package alrelio.android.consumer.common.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A multi-line field drawn like ruled paper: a line under each row of text, down to the bottom of
 * the field.
 */
public class LinedEditText extends AppCompatEditText {

    private final Paint linePaint = new Paint();
    private boolean dashed;

    public LinedEditText(Context context) {
        this(context, null);
    }

    public LinedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        linePaint.setColor(getCurrentHintTextColor());
    }

    /**
     * Sets the colour of the lines, and whether they are dashed instead of solid.
     */
    public void updateLineStyle(int color, boolean dashed) {
        linePaint.setColor(color);
        this.dashed = dashed;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lineHeight = getLineHeight();
        int rows = Math.max(getLineCount(), (getHeight() - getPaddingTop() - getPaddingBottom()) / lineHeight);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        float dash = dashed ? 4 * linePaint.getStrokeWidth() : right;
        for (int row = 0; row < rows; row++) {
            float y = getPaddingTop() + (row + 1) * lineHeight;
            for (float x = left; x < right; x += 2 * dash) {
                canvas.drawLine(x, y, Math.min(x + dash, right), y, linePaint);
            }
        }
        super.onDraw(canvas);
    }
}
