/*
 * Connects the activity's layout views to its fields and its click handler. The constructor finds
 * each view by id, casts it and stores it in the activity. For each clickable view it also keeps
 * the view here and attaches a listener that calls onViewClicked. unbind undoes both: it nulls the
 * activity's fields and detaches every listener, and a null target marks the binding as cleared.
 * Binding must happen after the layout is set, since views are searched for under it.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

/**
 * Binds the basic profile rows and routes their clicks, and the back arrow, to onViewClicked.
 */
public class BasicProfileActivityNew_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a second unbind finds it null and throws.
   */
  private BasicProfileActivityNew target;

  /**
   * Kept only so unbind can detach the listeners; ivBack has no field in the activity, so
   * ivBackView is the only handle on it.
   */
  private View txtGenderView;
  private View txtBirthDateView;
  private View txtCountryView;
  private View txtHeightValueView;
  private View txtWeightValueView;
  private View txtHairView;
  private View txtEyeView;
  private View txtEthnicityView;
  private View ivBackView;

  @UiThread
  public BasicProfileActivityNew_ViewBinding(BasicProfileActivityNew target) {
    // Searches from the window's decor view, so the content view must already be set; onCreate
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasicProfileActivityNew_ViewBinding(final BasicProfileActivityNew target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is missing from the layout or the view is
    // of another type.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    // Found as a plain View first, so the same reference fills the field, is kept for unbind and
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.txtGender, "field 'txtGender' and method 'onViewClicked'");
    target.txtGender = Utils.castView(view, R.id.txtGender, "field 'txtGender'", TextView.class);
    txtGenderView = view;
    // The debouncing listener ignores a repeat click that arrives before the first has been
    // handled, so a double tap opens one picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtBirthDate, "field 'txtBirthDate' and method 'onViewClicked'");
    target.txtBirthDate = Utils.castView(view, R.id.txtBirthDate, "field 'txtBirthDate'", TextView.class);
    txtBirthDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCountry, "field 'txtCountry' and method 'onViewClicked'");
    target.txtCountry = Utils.castView(view, R.id.txtCountry, "field 'txtCountry'", TextView.class);
    txtCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtHeightValue, "field 'txtHeightValue' and method 'onViewClicked'");
    target.txtHeightValue = Utils.castView(view, R.id.txtHeightValue, "field 'txtHeightValue'", TextView.class);
    txtHeightValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtWeightValue, "field 'txtWeightValue' and method 'onViewClicked'");
    target.txtWeightValue = Utils.castView(view, R.id.txtWeightValue, "field 'txtWeightValue'", TextView.class);
    txtWeightValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtHair, "field 'txtHair' and method 'onViewClicked'");
    target.txtHair = Utils.castView(view, R.id.txtHair, "field 'txtHair'", TextView.class);
    txtHairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtEye, "field 'txtEye' and method 'onViewClicked'");
    target.txtEye = Utils.castView(view, R.id.txtEye, "field 'txtEye'", TextView.class);
    txtEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtEthnicity, "field 'txtEthnicity' and method 'onViewClicked'");
    target.txtEthnicity = Utils.castView(view, R.id.txtEthnicity, "field 'txtEthnicity'", TextView.class);
    txtEthnicityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow needs only a listener, so it is not cast or stored in the activity.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicProfileActivityNew target = this.target;
    // Read into a local and nulled at once, so the cleared binding cannot be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.txtTitle = null;
    target.txtGender = null;
    target.txtBirthDate = null;
    target.txtCountry = null;
    target.txtHeightValue = null;
    target.txtWeightValue = null;
    target.txtHair = null;
    target.txtEye = null;
    target.txtEthnicity = null;

    // Each listener holds the activity, so detaching them frees the views from it.
    txtGenderView.setOnClickListener(null);
    txtGenderView = null;
    txtBirthDateView.setOnClickListener(null);
    txtBirthDateView = null;
    txtCountryView.setOnClickListener(null);
    txtCountryView = null;
    txtHeightValueView.setOnClickListener(null);
    txtHeightValueView = null;
    txtWeightValueView.setOnClickListener(null);
    txtWeightValueView = null;
    txtHairView.setOnClickListener(null);
    txtHairView = null;
    txtEyeView.setOnClickListener(null);
    txtEyeView = null;
    txtEthnicityView.setOnClickListener(null);
    txtEthnicityView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
