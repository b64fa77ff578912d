// Stand-in for dmax.dialog.SpotsDialog (spots-dialog 1.x; only 0.7, without the Builder, is served): a plain
// progress dialog, an android.app.AlertDialog showing an indeterminate ProgressBar beside its message text.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SpotsDialog extends AlertDialog {

    private final TextView mMessageView;

    SpotsDialog(Context context, int theme) {
        super(context, theme);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        // An indeterminate ProgressBar stands in here for the row of animated spots that the
        // library's dialog draws.
        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        layout.addView(progressBar);
        mMessageView = new TextView(getContext());
        mMessageView.setPadding(padding, 0, 0, 0);
        mMessageView.setVisibility(View.GONE);
        layout.addView(mMessageView);
        setView(layout);
    }

    /** Shows the text beside the progress bar (the dialog has no separate message area). */
    @Override
    public void setMessage(CharSequence message) {
        mMessageView.setText(message);
        mMessageView.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public static class Builder {

        private Context mContext;
        private int mThemeId;

        public Builder setContext(Context context) {
            mContext = context;
            return this;
        }

        /** A dialog theme style; 0 keeps the context's default alert dialog theme. */
        public Builder setTheme(int themeId) {
            mThemeId = themeId;
            return this;
        }

        public AlertDialog build() {
            if (mContext == null) {
                throw new IllegalStateException("SpotsDialog.Builder needs setContext(Context) before build()");
            }
            return new SpotsDialog(mContext, mThemeId);
        }
    }
}
