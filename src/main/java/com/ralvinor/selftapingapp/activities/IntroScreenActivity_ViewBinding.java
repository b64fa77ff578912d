/*
 * Connects IntroScreenActivity's views to its fields. The constructor looks up the pager, the
 * login button and the forgot-password text under a root view, assigns them to the activity, and
 * gives both controls debouncing click listeners that forward to onViewClicked. unbind undoes all
 * of this, and it can run only once.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class IntroScreenActivity_ViewBinding implements Unbinder {
  private IntroScreenActivity target;

  private View view7f0a00a0;

  private View view7f0a064f;

  public IntroScreenActivity_ViewBinding(IntroScreenActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public IntroScreenActivity_ViewBinding(final IntroScreenActivity target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    // The clicked view is kept so unbind can detach its listener later.
    view7f0a00a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtForgotPassword, "field 'txtForgotPassword' and method 'onViewClicked'");
    target.txtForgotPassword = Utils.castView(view, R.id.txtForgotPassword, "field 'txtForgotPassword'", TextView.class);
    view7f0a064f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    IntroScreenActivity target = this.target;
    // target is nulled by the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.btnLogin = null;
    target.txtForgotPassword = null;

    // The listeners reference the activity, so they are removed before the view references are
    // dropped.
    view7f0a00a0.setOnClickListener(null);
    view7f0a00a0 = null;
    view7f0a064f.setOnClickListener(null);
    view7f0a064f = null;
  }
}
