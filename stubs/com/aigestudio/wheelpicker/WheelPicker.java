// Stand-in for com.aigestudio.wheelpicker.WheelPicker (WheelPicker library, not served; its
// widgets WheelTextPicker and WheelHeightPicker are in the app's source): a vertical wheel that
// keeps a list of items and the selected position, draws the items around the selection band,
// scrolls on drag and fling, settles on the nearest item and then calls OnItemSelectedListener.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.Collections;
import java.util.List;

public class WheelPicker extends View {
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    /**
     * Fixed at seven here; the library also defaults to seven but lets setVisibleItemCount or a
     * layout attribute change it.
     */
    private static final int VISIBLE_ITEMS = 7;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;

    private List<?> data = Collections.emptyList();
    private int selectedPosition;
    /** Scroll distance from the first item; selectedPosition * itemHeight when settled. */
    private float wheelY;
    private float lastTouchY;
    private float downTouchY;
    private boolean dragging;
    private boolean settling;
    private int itemTextColor = Color.GRAY;
    private int selectedItemTextColor = Color.BLACK;
    private boolean curved;
    private OnItemSelectedListener listener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setData(List data) {
        // Null is taken as an empty list here, whereas the library's setData throws
        // NullPointerException.
        this.data = data == null ? Collections.emptyList() : data;
        setSelectedItemPosition(selectedPosition);
        requestLayout();
    }

    public void setItemTextSize(int size) {
        textPaint.setTextSize(size);
        wheelY = selectedPosition * itemHeight();
        requestLayout();
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        invalidate();
    }

    /** A curved wheel draws items smaller and fainter the farther they are from the selection. */
    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return selectedPosition;
    }

    /** Moves the selection without calling the listener; out-of-range positions are clamped. */
    public void setSelectedItemPosition(int position) {
        selectedPosition = Math.max(0, Math.min(position, data.size() - 1));
        scroller.forceFinished(true);
        settling = false;
        wheelY = selectedPosition * itemHeight();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        return Math.max(metrics.descent - metrics.ascent, textPaint.getTextSize()) * 1.6f;
    }

    private float maxWheelY() {
        return Math.max(0, data.size() - 1) * itemHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (Object item : data) {
            textWidth = Math.max(textWidth, textPaint.measureText(String.valueOf(item)));
        }
        int width = (int) Math.ceil(textWidth) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);

        float position = wheelY / itemHeight;
        int centre = Math.round(position);
        int half = VISIBLE_ITEMS / 2 + 1;
        float baseSize = textPaint.getTextSize();
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int i = centre - half; i <= centre + half; i++) {
            if (i < 0 || i >= data.size()) {
                continue;
            }
            float distance = i - position;
            float y = centerY + distance * itemHeight;
            float away = Math.min(1f, Math.abs(distance) / half);
            // Curving here only shrinks and fades text by distance from the band; the library
            // instead rotates each item with a 3D camera projection.
            float scale = curved ? 1f - 0.35f * away : 1f;
            textPaint.setTextSize(baseSize * scale);
            textPaint.setColor(i == centre ? selectedItemTextColor : itemTextColor);
            textPaint.setAlpha(curved ? (int) (255 * (1f - 0.7f * away)) : 255);
            canvas.drawText(String.valueOf(data.get(i)), centerX,
                    y - (metrics.ascent + metrics.descent) * scale / 2, textPaint);
        }
        textPaint.setTextSize(baseSize);
        textPaint.setAlpha(255);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                scroller.forceFinished(true);
                settling = false;
                lastTouchY = downTouchY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downTouchY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    wheelY = Math.max(0, Math.min(maxWheelY(), wheelY + lastTouchY - event.getY()));
                    invalidate();
                }
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float itemHeight = itemHeight();
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        scroller.fling(0, (int) wheelY, 0, (int) -velocity, 0, 0, 0, (int) maxWheelY());
                        scroller.setFinalY(Math.round(Math.round(scroller.getFinalY() / itemHeight) * itemHeight));
                        startSettling();
                    } else {
                        settleOn(Math.round(wheelY / itemHeight));
                    }
                } else {
                    // A tap on an item above or below the band scrolls that item into it.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    settleOn(Math.round(wheelY / itemHeight + (event.getY() - centerY) / itemHeight));
                    performClick();
                }
                dragging = false;
                recycleTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                recycleTracker();
                settleOn(Math.round(wheelY / itemHeight()));
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void settleOn(int position) {
        position = Math.max(0, Math.min(position, data.size() - 1));
        int target = Math.round(position * itemHeight());
        scroller.startScroll(0, (int) wheelY, 0, target - (int) wheelY, 250);
        startSettling();
    }

    private void startSettling() {
        settling = true;
        removeCallbacks(settleStep);
        postOnAnimation(settleStep);
    }

    /** One animation frame of the settle; at its end the selection is taken and reported. */
    private final Runnable settleStep = new Runnable() {
        @Override
        public void run() {
            if (!settling) {
                return;
            }
            if (scroller.computeScrollOffset()) {
                wheelY = scroller.getCurrY();
                invalidate();
                postOnAnimation(this);
                return;
            }
            settling = false;
            selectedPosition = Math.max(0, Math.min(Math.round(scroller.getFinalY() / itemHeight()), data.size() - 1));
            wheelY = selectedPosition * itemHeight();
            invalidate();
            if (listener != null) {
                listener.onItemSelected(WheelPicker.this, data.get(selectedPosition), selectedPosition);
            }
        }
    };
}
