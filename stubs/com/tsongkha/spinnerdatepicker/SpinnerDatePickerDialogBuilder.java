// Stand-in for com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder (spinnerdatepicker,
// not served): collects the options the app chains and builds the DatePickerDialog.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;

/**
 * The setters only store values. build() throws without a context and passes everything else to
 * the dialog, including null dates and 0 themes, where a 0 spinner theme keeps the dialog's own
 * context.
 */
public class SpinnerDatePickerDialogBuilder {
    private Context context;
    private DatePickerDialog.OnDateSetListener callback;
    private int dialogTheme;
    private int spinnerTheme;
    private boolean showTitle = true;
    private boolean showDaySpinner = true;
    private int[] defaultDate;
    private int[] minDate;

    public SpinnerDatePickerDialogBuilder context(Context context) {
        this.context = context;
        return this;
    }

    public SpinnerDatePickerDialogBuilder callback(DatePickerDialog.OnDateSetListener callback) {
        this.callback = callback;
        return this;
    }

    public SpinnerDatePickerDialogBuilder dialogTheme(int dialogTheme) {
        this.dialogTheme = dialogTheme;
        return this;
    }

    public SpinnerDatePickerDialogBuilder spinnerTheme(int spinnerTheme) {
        this.spinnerTheme = spinnerTheme;
        return this;
    }

    public SpinnerDatePickerDialogBuilder showTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    public SpinnerDatePickerDialogBuilder showDaySpinner(boolean showDaySpinner) {
        this.showDaySpinner = showDaySpinner;
        return this;
    }

    /** monthOfYear is zero-based, as in Calendar. */
    public SpinnerDatePickerDialogBuilder defaultDate(int year, int monthOfYear, int dayOfMonth) {
        defaultDate = new int[]{year, monthOfYear, dayOfMonth};
        return this;
    }

    public SpinnerDatePickerDialogBuilder minDate(int year, int monthOfYear, int dayOfMonth) {
        minDate = new int[]{year, monthOfYear, dayOfMonth};
        return this;
    }

    public DatePickerDialog build() {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null");
        }
        return new DatePickerDialog(context, dialogTheme, spinnerTheme, callback, showTitle,
                showDaySpinner, defaultDate, minDate);
    }
}
