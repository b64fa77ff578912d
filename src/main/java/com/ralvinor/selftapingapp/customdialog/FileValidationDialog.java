/*
 * Alert on the shared dialog_custom_message layout whose buttons both defer to abstract methods:
 * submit to onSubmitClick and cancel to onCancelClick. Whether cancel is visible is fixed at
 * construction through showCancel and applied in onCreate.
 */
package com.ralvinor.selftapingapp.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ralvinor.selftapingapp.R;

/**
 * Tells the user that a picked file is not a supported audio or video file. The cancel button
 * shows only when showCancel is true (every caller passes false). The caller dismisses.
 */
public abstract class FileValidationDialog extends Dialog {

    /**
     * Read only in onCreate, so it cannot change once the content is built.
     */
    private final boolean showCancel;

    public FileValidationDialog(Context context, boolean showCancel) {
        super(context);
        this.showCancel = showCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_message);
        ((TextView) findViewById(R.id.tvDialogTitle)).setText(R.string.alert_title);
        ((TextView) findViewById(R.id.tvMessage)).setText("This file type is not supported. Please choose another file.");
        View btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        // The listener is set even when the button is GONE. A hidden view gets no taps, so
        // onCancelClick then never runs.
        btnCancel.setOnClickListener(v -> onCancelClick());
        findViewById(R.id.btnSubmit).setOnClickListener(v -> onSubmitClick());
    }

    public abstract void onSubmitClick();

    protected abstract void onCancelClick();
}
