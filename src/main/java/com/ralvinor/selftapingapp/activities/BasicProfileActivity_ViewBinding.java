/*
 * Wires a BasicProfileActivity to its layout. The constructor looks up each required view under a
 * source view, stores it in the activity's fields, and attaches debounced click listeners that
 * forward to the activity's onViewClicked, cancel or saveData. Every view that gets a listener is
 * also kept in one of this object's own fields, so unbind can later detach it. The target is held
 * until unbind clears both the activity's view fields and the listeners. Unbind can run only once,
 * because a second call finds the target already null and throws IllegalStateException.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class BasicProfileActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the bound views. It is non-null from construction until unbind, which
   * uses null as the marker that the bindings are gone.
   */
  private BasicProfileActivity target;

  /**
   * Each of the following View fields keeps one view that received a click listener, only so
   * unbind can set that listener back to null. Views bound only as fields, such as txtTitle, need
   * no such slot.
   */
  private View view7f0a0650;

  private View view7f0a0639;

  private View view7f0a0651;

  private View view7f0a064c;

  private View view7f0a0656;

  private View view7f0a069b;

  private View view7f0a064b;

  private View view7f0a0641;

  private View view7f0a066c;

  private View view7f0a063f;

  private View view7f0a063a;

  private View view7f0a0679;

  private View view7f0a0635;

  private View view7f0a0636;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * activity window. The content view must already be set, because a required view that is not
   * found makes the lookup throw.
   */
  public BasicProfileActivity_ViewBinding(BasicProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BasicProfileActivity_ViewBinding(final BasicProfileActivity target, View source) {
    this.target = target;

    // Reused for each lookup: findRequiredView returns a plain View, which is then cast to the
    // field's type and also stored for its listener.
    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    // Ten profile rows (gender, birth date, hair, eye, height, weight, ethnicity, country,
    // province, city) all send clicks to the same onViewClicked(v). The passed view is the only
    // thing the activity has to tell them apart.
    view = Utils.findRequiredView(source, R.id.txtGender, "field 'txtGender' and method 'onViewClicked'");
    target.txtGender = Utils.castView(view, R.id.txtGender, "field 'txtGender'", TextView.class);
    view7f0a0650 = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier debounced click is
    // still being handled, until the main thread resets it. A quick double tap on a row therefore
    // does not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtBirthDate, "field 'txtBirthDate' and method 'onViewClicked'");
    target.txtBirthDate = Utils.castView(view, R.id.txtBirthDate, "field 'txtBirthDate'", TextView.class);
    view7f0a0639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtHair, "field 'txtHair' and method 'onViewClicked'");
    target.txtHair = Utils.castView(view, R.id.txtHair, "field 'txtHair'", TextView.class);
    view7f0a0651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtEye, "field 'txtEye' and method 'onViewClicked'");
    target.txtEye = Utils.castView(view, R.id.txtEye, "field 'txtEye'", TextView.class);
    view7f0a064c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtHeightValue, "field 'txtHeightValue' and method 'onViewClicked'");
    target.txtHeightValue = Utils.castView(view, R.id.txtHeightValue, "field 'txtHeightValue'", TextView.class);
    view7f0a0656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtWeightValue, "field 'txtWeightValue' and method 'onViewClicked'");
    target.txtWeightValue = Utils.castView(view, R.id.txtWeightValue, "field 'txtWeightValue'", TextView.class);
    view7f0a069b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtEthnicity, "field 'txtEthnicity' and method 'onViewClicked'");
    target.txtEthnicity = Utils.castView(view, R.id.txtEthnicity, "field 'txtEthnicity'", TextView.class);
    view7f0a064b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCountry, "field 'txtCountry' and method 'onViewClicked'");
    target.txtCountry = Utils.castView(view, R.id.txtCountry, "field 'txtCountry'", TextView.class);
    view7f0a0641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtProvince, "field 'txtProvince' and method 'onViewClicked'");
    target.txtProvince = Utils.castView(view, R.id.txtProvince, "field 'txtProvince'", TextView.class);
    view7f0a066c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCity, "field 'txtCity' and method 'onViewClicked'");
    target.txtCity = Utils.castView(view, R.id.txtCity, "field 'txtCity'", TextView.class);
    view7f0a063f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The bottom sheet containers and its title are bound as fields only; no listener is attached
    // to them here.
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", FrameLayout.class);
    target.ll_bottom_sheet = Utils.findRequiredViewAsType(source, R.id.ll_bottom_sheet, "field 'll_bottom_sheet'", LinearLayout.class);
    target.txtBSTitle = Utils.findRequiredViewAsType(source, R.id.txtBSTitle, "field 'txtBSTitle'", TextView.class);
    target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", CoordinatorLayout.class);
    // The header actions call dedicated methods, cancel() for txtCancel and saveData() for
    // txtSave, and neither receives the clicked view.
    view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'cancel'");
    target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", TextView.class);
    view7f0a063a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSave, "field 'txtSave' and method 'saveData'");
    target.txtSave = Utils.castView(view, R.id.txtSave, "field 'txtSave'", TextView.class);
    view7f0a0679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveData();
      }
    });
    // The bottom sheet's cancel and done buttons have no field in the activity and are found only
    // to attach a listener. Their shared onViewClicked handler must tell them apart from the
    // profile rows by the view passed in.
    view = Utils.findRequiredView(source, R.id.txtBSCancel, "method 'onViewClicked'");
    view7f0a0635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtBSDone, "method 'onViewClicked'");
    view7f0a0636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BasicProfileActivity target = this.target;
    // Guards against a second unbind. The target is cleared right after this check, so a repeated
    // call fails fast instead of nulling fields of an activity that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references to the layout. Any activity code
    // that reads these fields after unbind sees null.
    target.txtTitle = null;
    target.txtGender = null;
    target.txtBirthDate = null;
    target.txtHair = null;
    target.txtEye = null;
    target.txtHeightValue = null;
    target.txtWeightValue = null;
    target.txtEthnicity = null;
    target.txtCountry = null;
    target.txtProvince = null;
    target.txtCity = null;
    target.bottomSheet = null;
    target.ll_bottom_sheet = null;
    target.txtBSTitle = null;
    target.clMain = null;
    target.txtCancel = null;
    target.txtSave = null;

    // Each listener is detached before the view reference is dropped. The anonymous listeners
    // capture the final target, so leaving them on the views would keep the activity reachable
    // from the view tree.
    view7f0a0650.setOnClickListener(null);
    view7f0a0650 = null;
    view7f0a0639.setOnClickListener(null);
    view7f0a0639 = null;
    view7f0a0651.setOnClickListener(null);
    view7f0a0651 = null;
    view7f0a064c.setOnClickListener(null);
    view7f0a064c = null;
    view7f0a0656.setOnClickListener(null);
    view7f0a0656 = null;
    view7f0a069b.setOnClickListener(null);
    view7f0a069b = null;
    view7f0a064b.setOnClickListener(null);
    view7f0a064b = null;
    view7f0a0641.setOnClickListener(null);
    view7f0a0641 = null;
    view7f0a066c.setOnClickListener(null);
    view7f0a066c = null;
    view7f0a063f.setOnClickListener(null);
    view7f0a063f = null;
    view7f0a063a.setOnClickListener(null);
    view7f0a063a = null;
    view7f0a0679.setOnClickListener(null);
    view7f0a0679 = null;
    view7f0a0635.setOnClickListener(null);
    view7f0a0635 = null;
    view7f0a0636.setOnClickListener(null);
    view7f0a0636 = null;
  }
}
