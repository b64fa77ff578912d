/*
 * Connects OpenBreakdownsActivity's annotated fields and click handlers to the views in its
 * layout. The constructor looks up each view by id and stores it in the activity field. For the
 * nine clickable views it also attaches a listener that calls onViewClicked(View), or the
 * no-argument onViewClicked() for the save button. unbind reverses this: it clears the activity
 * fields, removes every listener and drops the stored views, and it may run only once.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appyvet.materialrangebar.RangeBar;
import com.ralvinor.selftapingapp.R;

/**
 * Keeps the activity and, separately, each clicked view, so that unbind can still remove the
 * listeners after the activity fields are cleared.
 */
public class OpenBreakdownsActivity_ViewBinding implements Unbinder {
  private OpenBreakdownsActivity target;

  private View txtSelectCitiesView;
  private View txtUninonView;
  private View txtNonuninonView;
  private View txtMaleView;
  private View txtFemaleView;
  private View txtEnglishView;
  private View txtFrenchView;
  private View txtCancelView;
  private View txtSaveView;

  /**
   * Uses the window's decor view as the root, so the lookups search the content set by
   * setContentView; that call must come first, as it does in onCreate before binding.
   */
  public OpenBreakdownsActivity_ViewBinding(OpenBreakdownsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenBreakdownsActivity_ViewBinding(final OpenBreakdownsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the layout lacks the id, binding fails with an exception whose message
    // names this field and method. The cast then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.txt_select_cities, "field 'txtSelectCities' and method 'onViewClicked'");
    target.txtSelectCities = Utils.castView(view, R.id.txt_select_cities, "field 'txtSelectCities'", TextView.class);
    txtSelectCitiesView = view;
    // The debouncing listener drops a click that arrives before the main thread has run the
    // re-enable queued by the previous one, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use the combined find-and-cast call and keep no extra reference
    // here.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtAgeRange = Utils.findRequiredViewAsType(source, R.id.txt_age_range, "field 'txtAgeRange'", TextView.class);
    target.edtEmailAddress = Utils.findRequiredViewAsType(source, R.id.edtEmailAddress, "field 'edtEmailAddress'", EditText.class);
    target.rangeBarAge = Utils.findRequiredViewAsType(source, R.id.rangeBarAge, "field 'rangeBarAge'", RangeBar.class);
    target.imgUnioun = Utils.findRequiredViewAsType(source, R.id.img_unioun, "field 'imgUnioun'", ImageView.class);
    target.imgNonunion = Utils.findRequiredViewAsType(source, R.id.img_nonunion, "field 'imgNonunion'", ImageView.class);
    target.imgMale = Utils.findRequiredViewAsType(source, R.id.img_male, "field 'imgMale'", ImageView.class);
    target.imgFemale = Utils.findRequiredViewAsType(source, R.id.img_female, "field 'imgFemale'", ImageView.class);
    target.imgEnglish = Utils.findRequiredViewAsType(source, R.id.img_english, "field 'imgEnglish'", ImageView.class);
    target.imgFrench = Utils.findRequiredViewAsType(source, R.id.img_french, "field 'imgFrench'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_uninon, "field 'txtUninon' and method 'onViewClicked'");
    target.txtUninon = Utils.castView(view, R.id.txt_uninon, "field 'txtUninon'", LinearLayout.class);
    txtUninonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_nonuninon, "field 'txtNonuninon' and method 'onViewClicked'");
    target.txtNonuninon = Utils.castView(view, R.id.txt_nonuninon, "field 'txtNonuninon'", LinearLayout.class);
    txtNonuninonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_male, "field 'txtMale' and method 'onViewClicked'");
    target.txtMale = Utils.castView(view, R.id.txt_male, "field 'txtMale'", LinearLayout.class);
    txtMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_female, "field 'txtFemale' and method 'onViewClicked'");
    target.txtFemale = Utils.castView(view, R.id.txt_female, "field 'txtFemale'", LinearLayout.class);
    txtFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_english, "field 'txtEnglish' and method 'onViewClicked'");
    target.txtEnglish = Utils.castView(view, R.id.txt_english, "field 'txtEnglish'", LinearLayout.class);
    txtEnglishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_french, "field 'txtFrench' and method 'onViewClicked'");
    target.txtFrench = Utils.castView(view, R.id.txt_french, "field 'txtFrench'", LinearLayout.class);
    txtFrenchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onViewClicked'");
    target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", TextView.class);
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSave, "field 'txtSave' and method 'onViewClicked'");
    target.txtSave = Utils.castView(view, R.id.txtSave, "field 'txtSave'", TextView.class);
    txtSaveView = view;
    // Save goes to the no-argument onViewClicked(), separate from the handler shared by the other
    // rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Throws if the bindings were already cleared; target is nulled before any other work, so a
   * second call is detected.
   */
  @Override
  public void unbind() {
    OpenBreakdownsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once unbound.
    target.txtSelectCities = null;
    target.txtTitle = null;
    target.txtAgeRange = null;
    target.edtEmailAddress = null;
    target.rangeBarAge = null;
    target.imgUnioun = null;
    target.imgNonunion = null;
    target.imgMale = null;
    target.imgFemale = null;
    target.imgEnglish = null;
    target.imgFrench = null;
    target.txtUninon = null;
    target.txtNonuninon = null;
    target.txtMale = null;
    target.txtFemale = null;
    target.txtEnglish = null;
    target.txtFrench = null;
    target.scrollview = null;
    target.txtCancel = null;
    target.txtSave = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    txtSelectCitiesView.setOnClickListener(null);
    txtSelectCitiesView = null;
    txtUninonView.setOnClickListener(null);
    txtUninonView = null;
    txtNonuninonView.setOnClickListener(null);
    txtNonuninonView = null;
    txtMaleView.setOnClickListener(null);
    txtMaleView = null;
    txtFemaleView.setOnClickListener(null);
    txtFemaleView = null;
    txtEnglishView.setOnClickListener(null);
    txtEnglishView = null;
    txtFrenchView.setOnClickListener(null);
    txtFrenchView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    txtSaveView.setOnClickListener(null);
    txtSaveView = null;
  }
}
