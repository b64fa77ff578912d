/*
 * Binds AddMediaActivityOld's view fields and routes two button clicks: btnRecord calls
 * recordClick and btnGallery calls galleryClick. The button views are kept in fields so unbind can
 * detach their listeners as well as null the target's fields. Construction must happen after the
 * layout is set, because every lookup is required and fails with the field name if the view is
 * absent. unbind works once and throws on any later call.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class AddMediaActivityOld_ViewBinding implements Unbinder {
  private AddMediaActivityOld target;

  /**
   * Kept only so unbind can remove the click listeners; the target's fields are nulled separately.
   */
  private View btnRecordView;
  private View btnGalleryView;

  public AddMediaActivityOld_ViewBinding(AddMediaActivityOld target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddMediaActivityOld_ViewBinding(final AddMediaActivityOld target, View source) {
    this.target = target;

    View view;
    target.lltTips = Utils.findRequiredViewAsType(source, R.id.lltTips, "field 'lltTips'", LinearLayout.class);
    // One lookup serves both the field and the click listener; the message names both so a missing
    // view reports what depended on it.
    view = Utils.findRequiredView(source, R.id.btnRecord, "field 'btnRecord' and method 'recordClick'");
    target.btnRecord = Utils.castView(view, R.id.btnRecord, "field 'btnRecord'", TextView.class);
    btnRecordView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while one is already being
    // handled, so recordClick cannot fire twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.recordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGallery, "field 'btnGallery' and method 'galleryClick'");
    target.btnGallery = Utils.castView(view, R.id.btnGallery, "field 'btnGallery'", TextView.class);
    btnGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.galleryClick();
      }
    });
    target.txtMediaName = Utils.findRequiredViewAsType(source, R.id.txtMediaName, "field 'txtMediaName'", EditText.class);
    target.txtAvailableSpace = Utils.findRequiredViewAsType(source, R.id.txtAvailableSpace, "field 'txtAvailableSpace'", TextView.class);
    target.txtAvailableVideoSpace = Utils.findRequiredViewAsType(source, R.id.txtAvailableVideoSpace, "field 'txtAvailableVideoSpace'", TextView.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, 2131363468, "field 'txtHeader'", TextView.class);
    target.txt_save = Utils.findRequiredViewAsType(source, R.id.txt_save, "field 'txt_save'", TextView.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.myToolbar, "field 'myToolbar'", Toolbar.class);
    target.txtRolename = Utils.findRequiredViewAsType(source, R.id.txtRolename, "field 'txtRolename'", EditText.class);
  }

  @Override
  public void unbind() {
    AddMediaActivityOld target = this.target;
    // Nulling the target first makes any repeated unbind throw instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lltTips = null;
    target.btnRecord = null;
    target.btnGallery = null;
    target.txtMediaName = null;
    target.txtAvailableSpace = null;
    target.txtAvailableVideoSpace = null;
    target.txtHeader = null;
    target.txt_save = null;
    target.myToolbar = null;
    target.txtRolename = null;

    // Listeners are removed so the retained views no longer call into the activity after
    // unbinding.
    btnRecordView.setOnClickListener(null);
    btnRecordView = null;
    btnGalleryView.setOnClickListener(null);
    btnGalleryView = null;
  }
}
