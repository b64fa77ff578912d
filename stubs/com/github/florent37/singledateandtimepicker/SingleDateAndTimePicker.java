// Stand-in for com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
// (singledateandtimepicker, not served): a row of NumberPicker wheels (day of month, month, year,
// hour, minute, as the setDisplay* calls choose) that holds one Date, keeps it between the min and
// max dates, and reports each change made on the wheels to the OnDateChangedListeners.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SingleDateAndTimePicker extends LinearLayout {
    public interface OnDateChangedListener {
        void onDateChanged(String displayed, Date date);
    }

    private static final int YEARS_AROUND = 100;

    private final Calendar calendar = Calendar.getInstance();
    private final List<OnDateChangedListener> listeners = new ArrayList<>();
    private final NumberPicker dayPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker yearPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private Date minDate;
    private Date maxDate;
    private boolean cyclic;
    private boolean displayDaysOfMonth = true;
    private boolean displayMonths = true;
    private boolean displayYears = true;
    private boolean displayHours = true;
    private boolean displayMinutes = true;
    private boolean updating;

    public SingleDateAndTimePicker(Context context) {
        this(context, null);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        // The wheels here are the platform's NumberPicker, not the library's own curved wheel
        // views, so their look, scrolling and text follow NumberPicker.
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        dayPicker = addWheel(context);
        monthPicker = addWheel(context);
        yearPicker = addWheel(context);
        hourPicker = addWheel(context);
        minutePicker = addWheel(context);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12));
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setFormatter(value -> String.format("%02d", value));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        updateWheels();
        updateVisibility();
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        addView(picker, params);
        picker.setOnValueChangedListener((wheel, oldValue, newValue) -> onWheelChanged());
        return picker;
    }

    /** Text size of the wheels in pixels (applied from API 29, where NumberPicker allows it). */
    public void setTextSize(int textSize) {
        if (Build.VERSION.SDK_INT >= 29) {
            for (NumberPicker picker : new NumberPicker[]{dayPicker, monthPicker, yearPicker, hourPicker, minutePicker}) {
                picker.setTextSize(textSize);
            }
        }
    }

    /** Cyclic wheels wrap from their last value to their first. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        for (NumberPicker picker : new NumberPicker[]{dayPicker, monthPicker, hourPicker, minutePicker}) {
            picker.setWrapSelectorWheel(cyclic);
        }
    }

    /** The app passes false: the hour wheel shows 0 to 23. */
    public void setIsAmPm(boolean isAmPm) {
    }

    /** NumberPicker wheels are drawn flat. */
    public void setCurved(boolean curved) {
    }

    public void setDisplayMinutes(boolean display) {
        displayMinutes = display;
        updateVisibility();
    }

    public void setDisplayHours(boolean display) {
        displayHours = display;
        updateVisibility();
    }

    /** The app passes false; there is no separate weekday-and-date wheel. */
    public void setDisplayDays(boolean display) {
    }

    public void setDisplayMonths(boolean display) {
        displayMonths = display;
        updateVisibility();
    }

    public void setDisplayYears(boolean display) {
        displayYears = display;
        updateVisibility();
    }

    public void setDisplayDaysOfMonth(boolean display) {
        displayDaysOfMonth = display;
        updateVisibility();
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
        clampAndUpdate();
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
        clampAndUpdate();
    }

    /** Selects this date (within the min and max dates). */
    public void setDefaultDate(Date date) {
        if (date != null) {
            calendar.setTime(date);
            clampAndUpdate();
        }
    }

    public void selectDate(Calendar date) {
        if (date != null) {
            calendar.setTime(date.getTime());
            clampAndUpdate();
        }
    }

    public Date getDate() {
        return calendar.getTime();
    }

    public void addOnDateChangedListener(OnDateChangedListener listener) {
        listeners.add(listener);
    }

    private void updateVisibility() {
        dayPicker.setVisibility(displayDaysOfMonth ? VISIBLE : GONE);
        monthPicker.setVisibility(displayMonths ? VISIBLE : GONE);
        yearPicker.setVisibility(displayYears ? VISIBLE : GONE);
        hourPicker.setVisibility(displayHours ? VISIBLE : GONE);
        minutePicker.setVisibility(displayMinutes ? VISIBLE : GONE);
    }

    private void onWheelChanged() {
        if (updating) {
            return;
        }
        int year = yearPicker.getValue();
        int month = monthPicker.getValue();
        Calendar first = (Calendar) calendar.clone();
        first.set(year, month, 1);
        int day = Math.min(dayPicker.getValue(), first.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(year, month, day);
        calendar.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        calendar.set(Calendar.MINUTE, minutePicker.getValue());
        clampAndUpdate();
        String displayed = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(calendar.getTime());
        for (OnDateChangedListener listener : new ArrayList<>(listeners)) {
            listener.onDateChanged(displayed, calendar.getTime());
        }
    }

    private void clampAndUpdate() {
        if (minDate != null && calendar.getTime().before(minDate)) {
            calendar.setTime(minDate);
        }
        if (maxDate != null && calendar.getTime().after(maxDate)) {
            calendar.setTime(maxDate);
        }
        updateWheels();
    }

    private void updateWheels() {
        updating = true;
        int year = calendar.get(Calendar.YEAR);
        int minYear = minDate != null ? yearOf(minDate) : year - YEARS_AROUND;
        int maxYear = maxDate != null ? yearOf(maxDate) : year + YEARS_AROUND;
        yearPicker.setMinValue(Math.min(minYear, year));
        yearPicker.setMaxValue(Math.max(maxYear, year));
        yearPicker.setValue(year);
        monthPicker.setValue(calendar.get(Calendar.MONTH));
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayPicker.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        hourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(calendar.get(Calendar.MINUTE));
        for (NumberPicker picker : new NumberPicker[]{dayPicker, monthPicker, hourPicker, minutePicker}) {
            picker.setWrapSelectorWheel(cyclic);
        }
        updating = false;
    }

    private static int yearOf(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.YEAR);
    }
}
