// Stand-in for com.tsongkha.spinnerdatepicker.DatePicker (spinnerdatepicker, not served): day,
// month and year NumberPicker spinners holding one date, kept on or after the minimum date.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Every spinner change goes through updateDate before the listener hears of it. updateDate clamps
 * the day to the month's length, so (2023, 1, 31) gives 28 February, and raises any date earlier
 * than minDate to minDate. updateSpinners then rebuilds the ranges around the new date: years from
 * minDate's year, or 100 years back, to 100 years ahead, and days up to that month's last day.
 */
public class DatePicker extends LinearLayout {
    interface OnDateChangedListener {
        void onDateChanged(DatePicker view);
    }

    private static final int YEARS_AHEAD = 100;

    private final Calendar date = Calendar.getInstance();
    private final NumberPicker dayPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker yearPicker;
    private Calendar minDate;
    private OnDateChangedListener onDateChangedListener;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        dayPicker = addSpinner(context);
        monthPicker = addSpinner(context);
        yearPicker = addSpinner(context);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12));
        updateSpinners();
    }

    private NumberPicker addSpinner(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        picker.setOnValueChangedListener((spinner, oldValue, newValue) -> onSpinnerChanged());
        return picker;
    }

    void setDaySpinnerShown(boolean shown) {
        dayPicker.setVisibility(shown ? VISIBLE : GONE);
    }

    void setMinDate(int year, int monthOfYear, int dayOfMonth) {
        minDate = Calendar.getInstance();
        minDate.clear();
        minDate.set(year, monthOfYear, dayOfMonth);
        updateDate(getYear(), getMonth(), getDayOfMonth());
    }

    void setOnDateChangedListener(OnDateChangedListener listener) {
        onDateChangedListener = listener;
    }

    /** Shows this date, or the minimum date when it is earlier. */
    public void updateDate(int year, int monthOfYear, int dayOfMonth) {
        date.clear();
        date.set(year, monthOfYear, 1);
        date.set(Calendar.DAY_OF_MONTH, Math.min(dayOfMonth, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (minDate != null && date.before(minDate)) {
            date.setTimeInMillis(minDate.getTimeInMillis());
        }
        updateSpinners();
    }

    public int getYear() {
        return date.get(Calendar.YEAR);
    }

    public int getMonth() {
        return date.get(Calendar.MONTH);
    }

    public int getDayOfMonth() {
        return date.get(Calendar.DAY_OF_MONTH);
    }

    Calendar getDate() {
        return date;
    }

    private void onSpinnerChanged() {
        updateDate(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
        if (onDateChangedListener != null) {
            onDateChangedListener.onDateChanged(this);
        }
    }

    private void updateSpinners() {
        int year = getYear();
        yearPicker.setMinValue(minDate != null ? minDate.get(Calendar.YEAR) : year - YEARS_AHEAD);
        yearPicker.setMaxValue(year + YEARS_AHEAD);
        yearPicker.setValue(year);
        yearPicker.setWrapSelectorWheel(false);
        monthPicker.setValue(getMonth());
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(date.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayPicker.setValue(getDayOfMonth());
    }
}
