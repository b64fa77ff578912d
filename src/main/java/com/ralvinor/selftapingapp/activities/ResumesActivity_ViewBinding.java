/*
 * Binds seven view fields of ResumesActivity under a root view, which is the window's decor view
 * in the one-argument constructor. llAddResume, a ConstraintLayout Group, and the tvAdd text both
 * send clicks to the same argument-less onViewClicked, so that method runs identically whichever
 * one was tapped. Required lookups throw at bind time for a missing id or wrong type. unbind nulls
 * the fields, detaches both listeners and may run only once.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class ResumesActivity_ViewBinding implements Unbinder {
  private ResumesActivity target;

  /**
   * Keeps the llAddResume view so unbind can remove its listener.
   */
  private View view7f0a02a0;

  /**
   * Keeps the tvAdd view so unbind can remove its listener.
   */
  private View view7f0a0511;

  public ResumesActivity_ViewBinding(ResumesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResumesActivity_ViewBinding(final ResumesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llAddResume, "field 'llAddResume' and method 'onViewClicked'");
    target.llAddResume = Utils.castView(view, R.id.llAddResume, "field 'llAddResume'", Group.class);
    view7f0a02a0 = view;
    // Debounced, so a fast double tap on the add group triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.resumeRecycler = Utils.findRequiredViewAsType(source, R.id.resumeRecycler, "field 'resumeRecycler'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    view7f0a0511 = view;
    // Second entry point into the same onViewClicked handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ll_warning = Utils.findRequiredViewAsType(source, R.id.ll_warning, "field 'll_warning'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ResumesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAddResume = null;
    target.resumeRecycler = null;
    target.swipeContainer = null;
    target.toolbar = null;
    target.tv_save = null;
    target.tvAdd = null;
    target.ll_warning = null;

    // Both listeners are removed so neither view keeps a reference to the activity after
    // unbinding.
    view7f0a02a0.setOnClickListener(null);
    view7f0a02a0 = null;
    view7f0a0511.setOnClickListener(null);
    view7f0a0511 = null;
  }
}
