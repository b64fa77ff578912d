/*
 * Connects a WelcomeSignupFragment to its inflated layout. The constructor fills the fragment's
 * view fields and installs a click listener on the submit button that calls onViewClicked. unbind
 * clears those fields and the listener, and it works only once.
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

public class WelcomeSignupFragment_ViewBinding implements Unbinder {
  private WelcomeSignupFragment target;

  /**
   * Kept so that unbind can remove the button's listener.
   */
  private View view7f0a00b3;

  public WelcomeSignupFragment_ViewBinding(WelcomeSignupFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the id is absent or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.btnSignUpWelcome, "field 'btnSignUpWelcome' and method 'onViewClicked'");
    target.btnSignUpWelcome = Utils.castView(view, R.id.btnSignUpWelcome, "field 'btnSignUpWelcome'", FloatingActionButton.class);
    view7f0a00b3 = view;
    // The debouncing listener drops a click that comes too soon after an earlier one, which
    // prevents duplicate signup requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    target.tvAlertPassword = Utils.findRequiredViewAsType(source, R.id.tvAlertPassword, "field 'tvAlertPassword'", TextView.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tvPrivacy, "field 'tvPrivacy'", TextView.class);
  }

  @Override
  public void unbind() {
    WelcomeSignupFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSignUpWelcome = null;
    target.edtPassword = null;
    target.edtEmail = null;
    target.tvAlertPassword = null;
    target.tvPrivacy = null;

    // Clearing the listener stops the button from keeping the fragment reachable.
    view7f0a00b3.setOnClickListener(null);
    view7f0a00b3 = null;
  }
}
