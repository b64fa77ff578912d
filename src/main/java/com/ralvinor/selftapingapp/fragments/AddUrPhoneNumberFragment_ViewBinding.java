/*
 * ButterKnife binder for AddUrPhoneNumberFragment. The constructor writes the four view fields and
 * forwards taps on the code label and send button to changeCodeClick and onViewClicked. It keeps
 * those two views so unbind can detach their listeners, and unbind may run only once.
 */
package com.ralvinor.selftapingapp.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.ralvinor.selftapingapp.R;

/**
 * Binds the phone step's views and routes the code and send clicks.
 */
public class AddUrPhoneNumberFragment_ViewBinding implements Unbinder {
  private AddUrPhoneNumberFragment target;

  private View tvChangeCodeView;
  private View btnPhoneNumberView;

  @UiThread
  public AddUrPhoneNumberFragment_ViewBinding(final AddUrPhoneNumberFragment target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception thrown when the view is missing or of
    // another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The view is fetched and cast in two steps because the same view is also stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tvChangeCode, "field 'tvChangeCode' and method 'changeCodeClick'");
    target.tvChangeCode = Utils.castView(view, R.id.tvChangeCode, "field 'tvChangeCode'", TextView.class);
    tvChangeCodeView = view;
    // ButterKnife's debouncing listener drops quick repeat taps, so a double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCodeClick();
      }
    });
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edtPhoneNumber, "field 'edtPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnPhoneNumber, "field 'btnPhoneNumber' and method 'onViewClicked'");
    target.btnPhoneNumber = Utils.castView(view, R.id.btnPhoneNumber, "field 'btnPhoneNumber'", FloatingActionButton.class);
    btnPhoneNumberView = view;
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
    AddUrPhoneNumberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvChangeCode = null;
    target.edtPhoneNumber = null;
    target.btnPhoneNumber = null;

    // Removing the listeners drops the views' hold on the fragment through the anonymous classes.
    tvChangeCodeView.setOnClickListener(null);
    tvChangeCodeView = null;
    btnPhoneNumberView.setOnClickListener(null);
    btnPhoneNumberView = null;
  }
}
