// Stand-in for com.appyvet.materialrangebar.RangeBar (material range bar, not served): a bar with
// two pins on the ticks 0 to 100 (step 1), which the user drags; pin values are the tick values
// as text, and every change is reported to OnRangeBarChangeListener.
package com.appyvet.materialrangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {
    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }

    /**
     * The ticks are fixed at 0 to 100 in steps of 1 in this stub, while the library's RangeBar
     * lets them be set through XML attributes or setters.
     */
    private static final float TICK_START = 0;
    private static final float TICK_END = 100;
    private static final float TICK_INTERVAL = 1;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float pinRadius;
    private int leftIndex;
    private int rightIndex = tickCount() - 1;
    /** -1 none, 0 the left pin, 1 the right pin. */
    private int dragged = -1;
    private OnRangeBarChangeListener listener;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        // This stub reads none of the RangeBar XML attributes from attrs and uses fixed sizes and
        // colors, unlike the library's RangeBar, which styles the bar, pins and ticks from its own
        // attributes.
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        pinRadius = 10 * density;
        barPaint.setColor(Color.LTGRAY);
        barPaint.setStrokeWidth(3 * density);
        activePaint.setColor(Color.parseColor("#ff1870"));
        activePaint.setStrokeWidth(3 * density);
        pinPaint.setColor(Color.parseColor("#ff1870"));
        labelPaint.setColor(Color.DKGRAY);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /** Puts the pins on the ticks of these values; throws if a value is off the bar. */
    public void setRangePinsByValue(float leftPinValue, float rightPinValue) {
        if (leftPinValue > rightPinValue || leftPinValue < TICK_START || rightPinValue > TICK_END) {
            throw new IllegalArgumentException("Pin values " + leftPinValue + ", " + rightPinValue
                    + " are not within " + TICK_START + " to " + TICK_END);
        }
        leftIndex = Math.round((leftPinValue - TICK_START) / TICK_INTERVAL);
        rightIndex = Math.round((rightPinValue - TICK_START) / TICK_INTERVAL);
        invalidate();
        notifyListener();
    }

    public String getLeftPinValue() {
        return valueText(leftIndex);
    }

    public String getRightPinValue() {
        return valueText(rightIndex);
    }

    private static int tickCount() {
        return (int) ((TICK_END - TICK_START) / TICK_INTERVAL) + 1;
    }

    private static String valueText(int index) {
        float value = TICK_START + index * TICK_INTERVAL;
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, getLeftPinValue(), getRightPinValue());
        }
    }

    private float barLeft() {
        return getPaddingLeft() + pinRadius;
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - pinRadius;
    }

    private float xOf(int index) {
        return barLeft() + (barRight() - barLeft()) * index / (tickCount() - 1);
    }

    private int indexAt(float x) {
        float fraction = (x - barLeft()) / Math.max(1f, barRight() - barLeft());
        return Math.max(0, Math.min(tickCount() - 1, Math.round(fraction * (tickCount() - 1))));
    }

    private float barY() {
        return getHeight() - getPaddingBottom() - pinRadius * 1.5f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (pinRadius * 3 + labelPaint.getTextSize() * 1.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = barY();
        canvas.drawLine(barLeft(), y, barRight(), y, barPaint);
        canvas.drawLine(xOf(leftIndex), y, xOf(rightIndex), y, activePaint);
        float labelY = y - pinRadius * 1.5f;
        canvas.drawCircle(xOf(leftIndex), y, pinRadius, pinPaint);
        canvas.drawCircle(xOf(rightIndex), y, pinRadius, pinPaint);
        canvas.drawText(getLeftPinValue(), xOf(leftIndex), labelY, labelPaint);
        canvas.drawText(getRightPinValue(), xOf(rightIndex), labelY, labelPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                float toLeft = Math.abs(x - xOf(leftIndex));
                float toRight = Math.abs(x - xOf(rightIndex));
                // Pins on the same tick: drag the one that can move toward the touch.
                dragged = toLeft < toRight || (toLeft == toRight && x < xOf(leftIndex)) ? 0 : 1;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveDraggedTo(x);
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                moveDraggedTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                moveDraggedTo(event.getX());
                dragged = -1;
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragged = -1;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveDraggedTo(float x) {
        int index = indexAt(x);
        if (dragged == 0) {
            index = Math.min(index, rightIndex);
            if (index == leftIndex) {
                return;
            }
            leftIndex = index;
        } else if (dragged == 1) {
            index = Math.max(index, leftIndex);
            if (index == rightIndex) {
                return;
            }
            rightIndex = index;
        } else {
            return;
        }
        invalidate();
        notifyListener();
    }
}
