/*
 * Connects AttachVideoActivity's view fields to views found under a root view and sends clicks on
 * save and cancel to its two onViewClicked overloads. The constructor fills the fields and keeps
 * both clickable views. Unbind clears the fields and detaches the listeners, and only one unbind
 * call is allowed.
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

public class AttachVideoActivity_ViewBinding implements Unbinder {
  /**
   * Unbind sets this to null, and that null is how a repeated unbind is detected.
   */
  private AttachVideoActivity target;

  private View view7f0a0679;

  private View view7f0a063a;

  @UiThread
  public AttachVideoActivity_ViewBinding(AttachVideoActivity target) {
    // The lookup root is the decor view, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttachVideoActivity_ViewBinding(final AttachVideoActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if videoRecycler is missing or isn't a RecyclerView.
    target.videoRecycler = Utils.findRequiredViewAsType(source, R.id.videoRecycler, "field 'videoRecycler'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtSave, "field 'txtSave' and method 'onViewClicked'");
    target.txtSave = Utils.castView(view, R.id.txtSave, "field 'txtSave'", TextView.class);
    view7f0a0679 = view;
    // Debounced so that a quick double tap can't return the selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linlayVisible = Utils.findRequiredViewAsType(source, R.id.linlay_visible, "field 'linlayVisible'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onViewClicked'");
    target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", TextView.class);
    view7f0a063a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Cancel uses the overload without a parameter, which only finishes.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachVideoActivity target = this.target;
    // Throws on a second call instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoRecycler = null;
    target.txtTitle = null;
    target.txtSave = null;
    target.linlayVisible = null;
    target.txtCancel = null;

    // Detaches the listeners so the views no longer reference the activity.
    view7f0a0679.setOnClickListener(null);
    view7f0a0679 = null;
    view7f0a063a.setOnClickListener(null);
    view7f0a063a = null;
  }
}
