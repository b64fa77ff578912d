// Stand-in for com.tsongkha.spinnerdatepicker.DatePickerDialog (spinnerdatepicker, not served):
// an AlertDialog around a DatePicker whose OK button hands the picked date to OnDateSetListener;
// with a title it shows the picked date.
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import java.text.DateFormat;

/**
 * The constructor applies minDate before defaultDate, so a default date earlier than the minimum
 * is raised to it. OK reports the picker's date only when a callback was given, and the title,
 * when shown, follows each spinner change.
 */
public class DatePickerDialog extends AlertDialog {
    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final DatePicker datePicker;
    private final boolean showTitle;

    DatePickerDialog(Context context, int dialogTheme, int spinnerTheme, final OnDateSetListener callback,
                     boolean showTitle, boolean showDaySpinner, int[] defaultDate, int[] minDate) {
        super(context, dialogTheme);
        this.showTitle = showTitle;
        Context pickerContext = spinnerTheme == 0 ? getContext() : new ContextThemeWrapper(getContext(), spinnerTheme);
        datePicker = new DatePicker(pickerContext);
        datePicker.setDaySpinnerShown(showDaySpinner);
        if (minDate != null) {
            datePicker.setMinDate(minDate[0], minDate[1], minDate[2]);
        }
        if (defaultDate != null) {
            datePicker.updateDate(defaultDate[0], defaultDate[1], defaultDate[2]);
        }
        setView(datePicker);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    datePicker.clearFocus();
                    callback.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                }
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
        datePicker.setOnDateChangedListener(view -> updateTitle());
        updateTitle();
    }

    private void updateTitle() {
        if (showTitle) {
            setTitle(DateFormat.getDateInstance(DateFormat.LONG).format(datePicker.getDate().getTime()));
        }
    }
}
