/*
 * Connects EthnicityActivity's recyclerEthnicity field to the layout view with that id and clears
 * the reference again when unbind is called.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class EthnicityActivity_ViewBinding implements Unbinder {
  private EthnicityActivity target;

  public EthnicityActivity_ViewBinding(EthnicityActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EthnicityActivity_ViewBinding(EthnicityActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type makes this lookup throw, so the activity's layout
    // must contain a RecyclerView with this id.
    target.recyclerEthnicity = Utils.findRequiredViewAsType(source, R.id.recyclerEthnicity, "field 'recyclerEthnicity'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EthnicityActivity target = this.target;
    // A second unbind throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerEthnicity = null;
  }
}
