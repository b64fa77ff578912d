/*
 * Connects HeadShotCropperActivity's crop view, title, toolbar layout and five action labels to
 * their layout views by id. It routes every label's clicks to the activity's `onViewClicked`,
 * which tells them apart by view id. The views that carry click listeners are kept so that unbind
 * can detach those listeners, after first nulling all the activity's view fields. Construction
 * must precede any use of those fields, and unbind may run only once.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;
import com.naver.android.helloyako.imagecrop.view.ImageCropView;

public class HeadShotCropperActivity_ViewBinding implements Unbinder {
  private HeadShotCropperActivity target;

  /**
   * Kept only so unbind can remove the listener attached to this view. The next four fields serve
   * the same purpose for the other labels.
   */
  private View replaceClickView;

  private View cropClickView;

  private View resetAllClickView;

  private View cancelClickView;

  private View saveClickView;

  public HeadShotCropperActivity_ViewBinding(HeadShotCropperActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HeadShotCropperActivity_ViewBinding(final HeadShotCropperActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type, so the
    // layout must provide all eight views.
    target.cropperView = Utils.findRequiredViewAsType(source, R.id.cropper_view, "field 'cropperView'", ImageCropView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txtReplace, "field 'txtReplace' and method 'onViewClicked'");
    target.txtReplace = Utils.castView(view, R.id.txtReplace, "field 'txtReplace'", TextView.class);
    replaceClickView = view;
    // The debouncing listener ignores a click that follows too closely on another, which limits
    // double taps on actions such as Save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every label routes to the same handler, which branches on the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCrop, "field 'txtCrop' and method 'onViewClicked'");
    target.txtCrop = Utils.castView(view, R.id.txtCrop, "field 'txtCrop'", TextView.class);
    cropClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtResetAll, "field 'txtResetAll' and method 'onViewClicked'");
    target.txtResetAll = Utils.castView(view, R.id.txtResetAll, "field 'txtResetAll'", TextView.class);
    resetAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onViewClicked'");
    target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSave, "field 'txtSave' and method 'onViewClicked'");
    target.txtSave = Utils.castView(view, R.id.txtSave, "field 'txtSave'", TextView.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    // The linearLayout5 view becomes the activity's toolbar field, which anchors its snackbars.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.linearLayout5, "field 'toolbar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HeadShotCropperActivity target = this.target;
    // A second unbind throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropperView = null;
    target.txtReplace = null;
    target.txtCrop = null;
    target.txtResetAll = null;
    target.txtCancel = null;
    target.txtSave = null;
    target.txtTitle = null;
    target.toolbar = null;

    // Listeners are detached so the views stop calling into the unbound activity.
    replaceClickView.setOnClickListener(null);
    replaceClickView = null;
    cropClickView.setOnClickListener(null);
    cropClickView = null;
    resetAllClickView.setOnClickListener(null);
    resetAllClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
  }
}
