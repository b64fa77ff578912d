/*
 * Binds ResumesFragment's add group, list, refresh container and add label by view id. Clicks on
 * either the group or the label go to the same onViewClicked method through debounced listeners.
 * Each clickable view is kept in its own field so unbind can detach both listeners after clearing
 * the target's fields.
 */
package com.ralvinor.selftapingapp.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class ResumesFragment_ViewBinding implements Unbinder {
  private ResumesFragment target;

  private View view7f0902b6;

  private View view7f09039c;

  public ResumesFragment_ViewBinding(final ResumesFragment target, View source) {
    this.target = target;

    View view;
    // The Group is looked up and cast like any other view, and the click listener is set on the
    // Group view itself.
    view = Utils.findRequiredView(source, R.id.llAddResume, "field 'llAddResume' and method 'onViewClicked'");
    target.llAddResume = Utils.castView(view, R.id.llAddResume, "field 'llAddResume'", Group.class);
    view7f0902b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.resumeRecycler = Utils.findRequiredViewAsType(source, R.id.resumeRecycler, "field 'resumeRecycler'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
    // This is a second entry point to onViewClicked; the handler takes no argument, so it cannot
    // tell which view was tapped.
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    view7f09039c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ResumesFragment target = this.target;
    // Throws on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAddResume = null;
    target.resumeRecycler = null;
    target.swipeContainer = null;
    target.tvAdd = null;

    view7f0902b6.setOnClickListener(null);
    view7f0902b6 = null;
    view7f09039c.setOnClickListener(null);
    view7f09039c = null;
  }
}
