/*
 * Connects AttachResumeActivity's view fields to views found under a root view and sends clicks on
 * save and cancel to its two onViewClicked overloads. Unbind reverses this: it clears the
 * activity's fields and detaches both listeners. It throws if called a second time.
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

public class AttachResumeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. The null check in unbind depends on this field.
   */
  private AttachResumeActivity target;

  /**
   * Kept only so unbind can later remove the save view's click listener.
   */
  private View view7f0a0679;

  private View view7f0a063a;

  @UiThread
  public AttachResumeActivity_ViewBinding(AttachResumeActivity target) {
    // The decor view is the lookup root, so setContentView must have run before this binding is
    // made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttachResumeActivity_ViewBinding(final AttachResumeActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name if resume_rv is missing or isn't a RecyclerView.
    target.resumeRv = Utils.findRequiredViewAsType(source, R.id.resume_rv, "field 'resumeRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txtSave, "field 'txtSave' and method 'onViewClicked'");
    target.txtSave = Utils.castView(view, R.id.txtSave, "field 'txtSave'", TextView.class);
    view7f0a0679 = view;
    // Debounced, so rapid repeated taps on save don't run onViewClicked twice and return the
    // result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.linlayVisible = Utils.findRequiredViewAsType(source, R.id.linlay_visible, "field 'linlayVisible'", LinearLayout.class);
    target.txtSelect = Utils.findRequiredViewAsType(source, R.id.txt_select, "field 'txtSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onViewClicked'");
    target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", TextView.class);
    view7f0a063a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Cancel goes to the overload without a parameter, which only finishes the activity.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachResumeActivity target = this.target;
    // Guards against a double unbind, which would otherwise call methods on listener fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resumeRv = null;
    target.txtSave = null;
    target.txtTitle = null;
    target.linlayVisible = null;
    target.txtSelect = null;
    target.txtCancel = null;

    // Detaching the listeners stops the views from holding the activity alive through the click
    // callbacks.
    view7f0a0679.setOnClickListener(null);
    view7f0a0679 = null;
    view7f0a063a.setOnClickListener(null);
    view7f0a063a = null;
  }
}
