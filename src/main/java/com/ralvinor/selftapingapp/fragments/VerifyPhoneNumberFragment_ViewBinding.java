/*
 * Connects a VerifyPhoneNumberFragment to its inflated layout. The constructor looks up each
 * required view by id and stores it in the fragment's fields. It also installs click listeners on
 * the resend text and the verify button, and both listeners forward to onViewClicked, which
 * switches on the view id. unbind undoes this by clearing the fields and listeners, and it works
 * only once.
 */
package com.ralvinor.selftapingapp.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

public class VerifyPhoneNumberFragment_ViewBinding implements Unbinder {
  private VerifyPhoneNumberFragment target;

  /**
   * Kept so that unbind can remove the listener from the resend view.
   */
  private View view7f0a05aa;

  /**
   * Kept so that unbind can remove the listener from the verify button.
   */
  private View view7f0a00b9;

  public VerifyPhoneNumberFragment_ViewBinding(VerifyPhoneNumberFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the id is absent or the view has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvEnterCode = Utils.findRequiredViewAsType(source, R.id.tvEnterCode, "field 'tvEnterCode'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvResendCode, "field 'tvResendCode' and method 'onViewClicked'");
    target.tvResendCode = Utils.castView(view, R.id.tvResendCode, "field 'tvResendCode'", TextView.class);
    view7f0a05aa = view;
    // A debouncing listener drops a click that follows too closely on an earlier one, so a double
    // tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVerifyCode, "field 'btnVerifyCode' and method 'onViewClicked'");
    target.btnVerifyCode = Utils.castView(view, R.id.btnVerifyCode, "field 'btnVerifyCode'", FloatingActionButton.class);
    view7f0a00b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'edtCode'", EditText.class);
    target.tiCode = Utils.findRequiredViewAsType(source, R.id.tiCode, "field 'tiCode'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    VerifyPhoneNumberFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvEnterCode = null;
    target.tvNumber = null;
    target.tvResendCode = null;
    target.btnVerifyCode = null;
    target.edtCode = null;
    target.tiCode = null;

    // Removing the listeners stops the views from keeping the fragment reachable through them.
    view7f0a05aa.setOnClickListener(null);
    view7f0a05aa = null;
    view7f0a00b9.setOnClickListener(null);
    view7f0a00b9 = null;
  }
}
