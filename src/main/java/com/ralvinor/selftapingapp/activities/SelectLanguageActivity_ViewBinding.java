/*
 * Binds SelectLanguageActivity's spinner and wires its Ok and Cancel buttons to btnOk and
 * setBtnCancel through debouncing click listeners. Unlike spinCountry, the two buttons have no
 * fields in the activity. Their views are held here only so unbind can detach the listeners.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class SelectLanguageActivity_ViewBinding implements Unbinder {
  private SelectLanguageActivity target;

  private View view2131361955;

  private View view2131361937;

  public SelectLanguageActivity_ViewBinding(SelectLanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectLanguageActivity_ViewBinding(final SelectLanguageActivity target, View source) {
    this.target = target;

    View view;
    target.spinCountry = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'spinCountry'", Spinner.class);
    // The button is required for the method binding alone, so a layout without btnOk fails here.
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'btnOk'");
    view2131361955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'setBtnCancel'");
    view2131361937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnCancel();
      }
    });
  }

  @Override
  public void unbind() {
    SelectLanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinCountry = null;

    // Clearing the listeners stops a late click from calling an activity whose bindings are gone.
    view2131361955.setOnClickListener(null);
    view2131361955 = null;
    view2131361937.setOnClickListener(null);
    view2131361937 = null;
  }
}
