/*
 * Connects an AdvancedActivity to its layout. The constructor looks up each annotated view by id,
 * casts it to its field's type and stores it in the activity. It also routes clicks on the date
 * label, the privacy-policy text and the bottom sheet's Cancel and Done buttons to onViewClicked.
 * The four clickable views are kept in fields so that unbind can detach their listeners. unbind
 * nulls every field it set and works once; a second call throws.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.CWBTextView;

public class AdvancedActivity_ViewBinding implements Unbinder {
  private AdvancedActivity target;

  private View tvExpDateClickView;

  private View txtPrivacyPolicyClickView;

  private View txtBSCancelClickView;

  private View txtBSDoneClickView;

  /**
   * The one-argument form searches the window's decor view, so every id must exist somewhere in
   * the activity's full view tree.
   */
  @UiThread
  public AdvancedActivity_ViewBinding(AdvancedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvancedActivity_ViewBinding(final AdvancedActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view has another type; the quoted description
    // names the field in that error.
    target.ll_bottom_sheet = Utils.findRequiredViewAsType(source, R.id.ll_bottom_sheet, "field 'll_bottom_sheet'", LinearLayout.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", FrameLayout.class);
    target.txtBSTitle = Utils.findRequiredViewAsType(source, R.id.txtBSTitle, "field 'txtBSTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvExpDate, "field 'tvExpDate' and method 'onViewClicked'");
    target.tvExpDate = Utils.castView(view, R.id.tvExpDate, "field 'tvExpDate'", CWBTextView.class);
    tvExpDateClickView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released, so a rapid double tap on the date label runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchDownload = Utils.findRequiredViewAsType(source, R.id.switch_download, "field 'switchDownload'", Switch.class);
    target.switchHtml = Utils.findRequiredViewAsType(source, R.id.switch_html, "field 'switchHtml'", Switch.class);
    target.switchText = Utils.findRequiredViewAsType(source, R.id.switch_text, "field 'switchText'", Switch.class);
    view = Utils.findRequiredView(source, R.id.txtPrivacyPolicy, "field 'txtPrivacyPolicy' and method 'onViewClicked'");
    target.txtPrivacyPolicy = Utils.castView(view, R.id.txtPrivacyPolicy, "field 'txtPrivacyPolicy'", CWBTextView.class);
    txtPrivacyPolicyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtSave = Utils.findRequiredViewAsType(source, R.id.txt_save, "field 'txtSave'", TextView.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.myToolbar, "field 'myToolbar'", Toolbar.class);
    // Cancel and Done have no field in the activity; their views are kept here only so their
    // listeners can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.txtBSCancel, "method 'onViewClicked'");
    txtBSCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtBSDone, "method 'onViewClicked'");
    txtBSDoneClickView = view;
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
    AdvancedActivity target = this.target;
    // Because target is cleared right after this check, any repeated call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_bottom_sheet = null;
    target.bottomSheet = null;
    target.txtBSTitle = null;
    target.tvExpDate = null;
    target.switchDownload = null;
    target.switchHtml = null;
    target.switchText = null;
    target.txtPrivacyPolicy = null;
    target.txtTitle = null;
    target.txtSave = null;
    target.myToolbar = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes after unbinding.
    tvExpDateClickView.setOnClickListener(null);
    tvExpDateClickView = null;
    txtPrivacyPolicyClickView.setOnClickListener(null);
    txtPrivacyPolicyClickView = null;
    txtBSCancelClickView.setOnClickListener(null);
    txtBSCancelClickView = null;
    txtBSDoneClickView.setOnClickListener(null);
    txtBSDoneClickView = null;
  }
}
