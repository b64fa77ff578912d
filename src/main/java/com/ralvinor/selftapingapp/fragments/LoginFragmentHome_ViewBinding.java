/*
 * Connects LoginFragmentHome to its inflated layout. The constructor looks up four views that must
 * exist with the expected types and stores them in the fragment's fields. It also attaches click
 * listeners to the login and sign-up buttons that call the fragment's handlers. unbind reverses
 * all of this exactly once.
 */
package com.ralvinor.selftapingapp.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class LoginFragmentHome_ViewBinding implements Unbinder {
  private LoginFragmentHome target;

  /**
   * Kept only so unbind can detach the listeners; neither button has a field on the fragment.
   */
  private View view7f0a00a0;

  private View view7f0a00b1;

  @UiThread
  public LoginFragmentHome_ViewBinding(final LoginFragmentHome target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    target.tvCantSignIn = Utils.findRequiredViewAsType(source, R.id.tvCantSignIn, "field 'tvCantSignIn'", TextView.class);
    target.tvContactSupport = Utils.findRequiredViewAsType(source, R.id.tvContactSupport, "field 'tvContactSupport'", TextView.class);
    target.llHelp = Utils.findRequiredViewAsType(source, R.id.llHelp, "field 'llHelp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'loginBtnClick'");
    view7f0a00a0 = view;
    // A debouncing listener, so a quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSignUp, "method 'onViewClicked'");
    view7f0a00b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragmentHome target = this.target;
    // A second call throws. target is cleared before the fields are nulled so this check stays
    // valid.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrivacyPolicy = null;
    target.tvCantSignIn = null;
    target.tvContactSupport = null;
    target.llHelp = null;

    view7f0a00a0.setOnClickListener(null);
    view7f0a00a0 = null;
    view7f0a00b1.setOnClickListener(null);
    view7f0a00b1 = null;
  }
}
