/*
 * Binds LoginRegistrationActivity's toolbar field to the view with id myToolbar under a root view,
 * throwing if it is missing, and clears the field on unbind; a second unbind throws.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class LoginRegistrationActivity_ViewBinding implements Unbinder {
  private LoginRegistrationActivity target;

  public LoginRegistrationActivity_ViewBinding(LoginRegistrationActivity target) {
    // The decor view is used as the root, so this must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginRegistrationActivity_ViewBinding(LoginRegistrationActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.myToolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    LoginRegistrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
