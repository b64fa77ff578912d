/*
 * Chronometer subclass with only the two constructors, so it keeps all of Chronometer's timing;
 * the two-argument one lets layouts declare it with attributes.
 */
package com.ralvinor.selftapingapp.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

/**
 * Recording timer: shows the time elapsed since getBase() (on the elapsedRealtime clock) while
 * started, and keeps the last value while stopped.
 */
public class CWBChronometer extends Chronometer {

    public CWBChronometer(Context context) {
        super(context);
    }

    public CWBChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
