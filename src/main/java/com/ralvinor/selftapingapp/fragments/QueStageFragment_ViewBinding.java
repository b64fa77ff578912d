/*
 * Connects QueStageFragment's annotated fields to the views of an inflated layout and routes
 * clicks on the verify button to onViewClicked. The constructor looks up each view by id and fails
 * if a view is absent or has the wrong type. It keeps the button so that unbind can later detach
 * its listener. unbind clears every field and may be called only once per binding.
 */
package com.ralvinor.selftapingapp.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

public class QueStageFragment_ViewBinding implements Unbinder {
  private QueStageFragment target;

  /**
   * Holds the button view so unbind can remove the click listener set on it.
   */
  private View view7f0901fd;

  public QueStageFragment_ViewBinding(final QueStageFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMiddleNameSuggestion = Utils.findRequiredViewAsType(source, R.id.tvMiddleNameSuggestion, "field 'tvMiddleNameSuggestion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnVerifyCode, "field 'btnVerifyCode' and method 'onViewClicked'");
    target.btnVerifyCode = Utils.castView(view, R.id.btnVerifyCode, "field 'btnVerifyCode'", FloatingActionButton.class);
    view7f0901fd = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.edtMiddleName = Utils.findRequiredViewAsType(source, R.id.edtMiddleName, "field 'edtMiddleName'", EditText.class);
    target.tiMiddleName = Utils.findRequiredViewAsType(source, R.id.tiMiddleName, "field 'tiMiddleName'", TextInputLayout.class);
    target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edtLastName, "field 'edtLastName'", EditText.class);
    target.tiLastName = Utils.findRequiredViewAsType(source, R.id.tiLastName, "field 'tiLastName'", TextInputLayout.class);
    target.edtfName = Utils.findRequiredViewAsType(source, R.id.edtfName, "field 'edtfName'", EditText.class);
    target.tiFirstName = Utils.findRequiredViewAsType(source, R.id.tiFirstName, "field 'tiFirstName'", TextInputLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    QueStageFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMiddleNameSuggestion = null;
    target.btnVerifyCode = null;
    target.edtMiddleName = null;
    target.tiMiddleName = null;
    target.edtLastName = null;
    target.tiLastName = null;
    target.edtfName = null;
    target.tiFirstName = null;
    target.scrollView = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    view7f0901fd.setOnClickListener(null);
    view7f0901fd = null;
  }
}
