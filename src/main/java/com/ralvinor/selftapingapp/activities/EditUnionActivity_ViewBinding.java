/*
 * Binds the two views of EditUnionActivity, llMain and unionRecycler, from its layout into the
 * activity's fields, and clears them again in unbind.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class EditUnionActivity_ViewBinding implements Unbinder {
  private EditUnionActivity target;

  /**
   * Looks the views up under the window's decor view, so the activity's content view must already
   * be set.
   */
  public EditUnionActivity_ViewBinding(EditUnionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditUnionActivity_ViewBinding(EditUnionActivity target, View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", ConstraintLayout.class);
    target.unionRecycler = Utils.findRequiredViewAsType(source, R.id.unionRecycler, "field 'unionRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EditUnionActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.unionRecycler = null;
  }
}
