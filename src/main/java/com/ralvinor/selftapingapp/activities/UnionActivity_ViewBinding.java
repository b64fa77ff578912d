/*
 * Connects the union screen's layout to its fields by looking up the toolbar, the empty-state
 * group, the list and the refresh layout by id. It also routes clicks on the add view to AddUnion
 * through a debouncing listener. unbind clears those fields and the click listener, and it can run
 * only once.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class UnionActivity_ViewBinding implements Unbinder {
  private UnionActivity target;

  private View tvAddView;

  public UnionActivity_ViewBinding(UnionActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public UnionActivity_ViewBinding(final UnionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.groupSkills = Utils.findRequiredViewAsType(source, R.id.groupDemo, "field 'groupSkills'", Group.class);
    target.unionRecycler = Utils.findRequiredViewAsType(source, R.id.rvSkills, "field 'unionRecycler'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.main_swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'AddUnion'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AddUnion();
      }
    });
  }

  @Override
  public void unbind() {
    UnionActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.groupSkills = null;
    target.unionRecycler = null;
    target.swipeRefreshLayout = null;

    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
