// Stand-in for com.hanks.lineheightedittext.LineHeightEditText (lineheightedittext, not served):
// the caption editors use it as a plain edit text (setText, getText, setSelection, setError), so
// it is an AppCompatEditText.
package com.hanks.lineheightedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class LineHeightEditText extends AppCompatEditText {
    public LineHeightEditText(Context context) {
        super(context);
    }

    public LineHeightEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
