/*
 * Connects LoginFragment to its inflated layout. The constructor stores eight required views in
 * the fragment's fields and attaches click listeners that call forgotPasswordClick and loginClick.
 * unbind may run only once; it nulls those fields and detaches both listeners, so the fragment
 * must not touch its views afterward.
 */
package com.ralvinor.selftapingapp.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * The two views that carry click listeners, kept so unbind can detach them.
   */
  private View view7f0a0533;

  private View view7f0a00a0;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.myToolbar, "field 'toolbar'", Toolbar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.tiUserName = Utils.findRequiredViewAsType(source, R.id.tiUserName, "field 'tiUserName'", TextInputLayout.class);
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'edtUserName'", EditText.class);
    target.tiPassword = Utils.findRequiredViewAsType(source, R.id.tiPassword, "field 'tiPassword'", TextInputLayout.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
    // tvCantSignIn is both a field and a click target, so it is looked up once, cast into the
    // field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tvCantSignIn, "field 'tvCantSignIn' and method 'forgotPasswordClick'");
    target.tvCantSignIn = Utils.castView(view, R.id.tvCantSignIn, "field 'tvCantSignIn'", TextView.class);
    view7f0a0533 = view;
    // Debounced, so a quick double tap runs forgotPasswordClick once and opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'loginClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", FloatingActionButton.class);
    view7f0a00a0 = view;
    // Debounced, so repeat taps on btnLogin that arrive before the first is handled do not call
    // loginClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second call throws. target is cleared before the fields are nulled so this check stays
    // valid.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtTitle = null;
    target.tiUserName = null;
    target.edtUserName = null;
    target.tiPassword = null;
    target.edtPassword = null;
    target.tvCantSignIn = null;
    target.btnLogin = null;

    // Removing the listeners stops the views from calling into a fragment whose fields are now
    // null.
    view7f0a0533.setOnClickListener(null);
    view7f0a0533 = null;
    view7f0a00a0.setOnClickListener(null);
    view7f0a00a0 = null;
  }
}
