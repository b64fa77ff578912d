/*
 * AppCompatTextView subclass adding nothing but constructors; the two-argument one is what layout
 * inflation calls, so XML text attributes apply.
 */
package com.ralvinor.selftapingapp.helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view for layouts; it behaves as a plain AppCompatTextView.
 */
public class CWBTextView extends AppCompatTextView {

    public CWBTextView(Context context) {
        super(context);
    }

    public CWBTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
