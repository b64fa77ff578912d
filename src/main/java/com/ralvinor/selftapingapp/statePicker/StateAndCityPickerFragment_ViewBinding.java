/*
 * Binds the five views of the picker layout to StateAndCityPickerFragment's fields and clears them
 * again. The constructor looks up each view by id and type in the given root view. unbind nulls
 * those fields and the stored target, so a second unbind throws IllegalStateException.
 */
package com.ralvinor.selftapingapp.statePicker;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class StateAndCityPickerFragment_ViewBinding implements Unbinder {
  private StateAndCityPickerFragment target;

  public StateAndCityPickerFragment_ViewBinding(StateAndCityPickerFragment target, View source) {
    this.target = target;

    // Each lookup is required: it fails when the id is missing or the view has another type, and
    // its message names the field.
    target.lvCountry = Utils.findRequiredViewAsType(source, R.id.lvCountry, "field 'lvCountry'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.myToolbar, "field 'myToolbar'", Toolbar.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.framProgress = Utils.findRequiredViewAsType(source, R.id.framProgress, "field 'framProgress'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    StateAndCityPickerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCountry = null;
    target.txtTitle = null;
    target.myToolbar = null;
    target.progress = null;
    target.framProgress = null;
  }
}
