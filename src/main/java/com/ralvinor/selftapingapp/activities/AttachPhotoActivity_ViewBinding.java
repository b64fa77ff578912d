/*
 * Connects AttachPhotoActivity's view fields and its two click handlers to views found under a
 * root view, and removes those connections on unbind. The constructor looks up each required view
 * and stores it in the activity's fields. It also keeps the save and cancel views in its own
 * fields so unbind can later detach their listeners. Unbind may run only once, after the
 * constructor.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class AttachPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Unbind sets this to null, which is how a second unbind call is detected.
   */
  private AttachPhotoActivity target;

  /**
   * Kept only so unbind can remove the listener that the constructor put on the save view.
   */
  private View view7f0a0679;

  private View view7f0a063a;

  @UiThread
  public AttachPhotoActivity_ViewBinding(AttachPhotoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttachPhotoActivity_ViewBinding(final AttachPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or has another type. The quoted text
    // names the field in that error message.
    target.photosRv = Utils.findRequiredViewAsType(source, R.id.photos_rv, "field 'photosRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txtSave, "field 'txtSave' and method 'onViewClicked'");
    target.txtSave = Utils.castView(view, R.id.txtSave, "field 'txtSave'", TextView.class);
    view7f0a0679 = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap on
    // save reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.linlayVisible = Utils.findRequiredViewAsType(source, R.id.linlay_visible, "field 'linlayVisible'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onViewClicked'");
    target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", TextView.class);
    view7f0a063a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Cancel calls the no-argument overload, while save passes the clicked view.
        target.onViewClicked();
      }
    });
    target.txtSelect = Utils.findRequiredViewAsType(source, R.id.txt_select, "field 'txtSelect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachPhotoActivity target = this.target;
    // A second unbind fails here instead of working on a target that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photosRv = null;
    target.txtSave = null;
    target.txtTitle = null;
    target.linlayVisible = null;
    target.txtCancel = null;
    target.txtSelect = null;

    // Removing the listeners means the views no longer keep a reference back to the activity
    // through the anonymous classes.
    view7f0a0679.setOnClickListener(null);
    view7f0a0679 = null;
    view7f0a063a.setOnClickListener(null);
    view7f0a063a = null;
  }
}
