/*
 * Binds MethodOfContactActivity's toolbar, RecyclerView and main LinearLayout fields by resource
 * id through ButterKnife. The lookups throw if a view is missing or of the wrong class. unbind()
 * nulls the three fields once and throws IllegalStateException on a repeated call.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class MethodOfContactActivity_ViewBinding implements Unbinder {
  private MethodOfContactActivity target;

  public MethodOfContactActivity_ViewBinding(MethodOfContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MethodOfContactActivity_ViewBinding(MethodOfContactActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.MOCRecycler = Utils.findRequiredViewAsType(source, R.id.MOCRecycler, "field 'MOCRecycler'", RecyclerView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MethodOfContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second unbind fails at the check above.
    this.target = null;

    target.toolbar = null;
    target.MOCRecycler = null;
    target.llMain = null;
  }
}
