/*
 * Binds RoleTypeListActivity's llMain and unionRecycler fields to views looked up by id, under
 * either the window's decor view or a given source view, and clears them again on unbind.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class RoleTypeListActivity_ViewBinding implements Unbinder {
  private RoleTypeListActivity target;

  public RoleTypeListActivity_ViewBinding(RoleTypeListActivity target) {
    // The whole window decor view is the lookup root, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  public RoleTypeListActivity_ViewBinding(RoleTypeListActivity target, View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", ConstraintLayout.class);
    target.unionRecycler = Utils.findRequiredViewAsType(source, R.id.unionRecycler, "field 'unionRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoleTypeListActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.unionRecycler = null;
  }
}
