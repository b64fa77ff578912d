/*
 * Continue/cancel dialog whose message is a string resource held in messageRes and copied to the
 * view once the view exists. onCreate applies whatever messageRes holds at that moment. setMessage
 * updates the field, and the text too if the view exists, so the last setMessage call is what
 * shows.
 */
package com.ralvinor.selftapingapp.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.ralvinor.selftapingapp.R;

/**
 * Continue/cancel confirmation for a resume's access change. The message defaults to
 * resume_prv_msg; setMessage may be called before or after show(). Continue calls
 * onContinueClickListner, cancel onCancelClick; the caller dismisses.
 */
public abstract class TwoButtonConfirmDialog extends Dialog {

    @StringRes
    private int messageRes = R.string.resume_prv_msg;
    /**
     * Null until onCreate runs, which Dialog triggers when it is first shown.
     */
    private TextView tvMessage;

    public TwoButtonConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_message);
        ((TextView) findViewById(R.id.tvDialogTitle)).setText(R.string.resume_access);
        tvMessage = findViewById(R.id.tvMessage);
        tvMessage.setText(messageRes);
        findViewById(R.id.btnCancel).setOnClickListener(v -> onCancelClick());
        Button btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setText(R.string.txt_continue);
        // Submit calls onContinueClickListner here, not an onSubmitClick as in the package's other
        // dialogs.
        btnSubmit.setOnClickListener(v -> onContinueClickListner());
    }

    public void setMessage(@StringRes int message) {
        messageRes = message;
        // Before onCreate only the field changes; onCreate then applies the stored value.
        if (tvMessage != null) {
            tvMessage.setText(message);
        }
    }

    public abstract void onContinueClickListner();

    protected abstract void onCancelClick();
}
