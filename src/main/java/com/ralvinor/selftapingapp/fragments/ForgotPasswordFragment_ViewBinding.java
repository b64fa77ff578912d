/*
 * Connects ForgotPasswordFragment to its layout: it looks up each annotated view by id, assigns it
 * to the fragment's fields, and wires click listeners to changeCodeClick, onViewClicked and
 * loginClick. The views that get listeners are also kept here so that unbind can detach them and
 * null every reference once.
 */
package com.ralvinor.selftapingapp.fragments;

import android.view.View;
import android.widget.Button;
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

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ForgotPasswordFragment target;

  /**
   * The four view fields keep each clickable view so unbind can remove its listener after the
   * fragment fields are cleared.
   */
  private View tvChangeCodeView;

  private View btnEmailView;

  private View btnPhoneNumberView;

  private View btnSubmitView;

  @UiThread
  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // description string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.myToolbar, "field 'toolbar'", Toolbar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    // The lookup and the cast are done in separate steps because this one view is needed both as a
    // field and as a click source.
    view = Utils.findRequiredView(source, R.id.tvChangeCode, "field 'tvChangeCode' and method 'changeCodeClick'");
    target.tvChangeCode = Utils.castView(view, R.id.tvChangeCode, "field 'tvChangeCode'", TextView.class);
    tvChangeCodeView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current click has
    // been handled, which limits double submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCodeClick();
      }
    });
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'edtUserName'", EditText.class);
    target.tiUserName = Utils.findRequiredViewAsType(source, R.id.tiUserName, "field 'tiUserName'", TextInputLayout.class);
    target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.edtFirstName, "field 'edtFirstName'", EditText.class);
    target.tiFirstName = Utils.findRequiredViewAsType(source, R.id.tiFirstName, "field 'tiFirstName'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btnEmail, "field 'btnEmail' and method 'onViewClicked'");
    target.btnEmail = Utils.castView(view, R.id.btnEmail, "field 'btnEmail'", Button.class);
    btnEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can tell the two tabs apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPhoneNumber, "field 'btnPhoneNumber' and method 'onViewClicked'");
    target.btnPhoneNumber = Utils.castView(view, R.id.btnPhoneNumber, "field 'btnPhoneNumber'", Button.class);
    btnPhoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'loginClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", FloatingActionButton.class);
    btnSubmitView = view;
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
    ForgotPasswordFragment target = this.target;
    // Calling unbind twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment fields are cleared first, so any later use of these views from the fragment
    // fails right away.
    target.toolbar = null;
    target.txtTitle = null;
    target.tvChangeCode = null;
    target.edtUserName = null;
    target.tiUserName = null;
    target.edtFirstName = null;
    target.tiFirstName = null;
    target.btnEmail = null;
    target.btnPhoneNumber = null;
    target.btnSubmit = null;

    // The listeners are removed so the views no longer point back at the fragment.
    tvChangeCodeView.setOnClickListener(null);
    tvChangeCodeView = null;
    btnEmailView.setOnClickListener(null);
    btnEmailView = null;
    btnPhoneNumberView.setOnClickListener(null);
    btnPhoneNumberView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
