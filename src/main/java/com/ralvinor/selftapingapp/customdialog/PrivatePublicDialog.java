/*
 * Two-button dialog on the shared dialog_custom_message layout. It picks title and message from
 * the two flags set at construction. Both buttons stay visible and defer to abstract methods.
 */
package com.ralvinor.selftapingapp.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.ralvinor.selftapingapp.R;

/**
 * Two-button confirmation. With isPrivate it asks before media is made private (AddDetailsActivity,
 * VideoViewActivity); with isSkills it reports saved special skills and offers to return to the
 * skill list (SpacialActivityList). Submit calls onSubmitClick, cancel onCancelClick; the caller
 * dismisses.
 */
public abstract class PrivatePublicDialog extends Dialog {

    private final boolean isPrivate;
    private final boolean isSkills;

    public PrivatePublicDialog(Context context, boolean isPrivate, boolean isSkills) {
        super(context);
        this.isPrivate = isPrivate;
        this.isSkills = isSkills;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_message);
        TextView tvDialogTitle = findViewById(R.id.tvDialogTitle);
        TextView tvMessage = findViewById(R.id.tvMessage);
        // isPrivate is checked first, so with both flags true the private texts win.
        if (isPrivate) {
            tvDialogTitle.setText(R.string.private_lbl);
            tvMessage.setText("Private media can be seen only by you. Make this media private?");
        } else if (isSkills) {
            tvDialogTitle.setText(R.string.congo);
            tvMessage.setText("Your skills have been saved. Go back to your skill list?");
        }
        // Unlike the one-button dialogs, cancel is not hidden here, so both callbacks can fire.
        findViewById(R.id.btnCancel).setOnClickListener(v -> onCancelClick());
        findViewById(R.id.btnSubmit).setOnClickListener(v -> onSubmitClick());
    }

    public abstract void onSubmitClick();

    protected abstract void onCancelClick();
}
