/*
 * Binds TapingRequestActivity's five @BindView fields by looking up each id in a source view and
 * casting the result to the field's type; unbind sets them to null again. The one-argument
 * constructor uses the window's decor view as the source. Each lookup passes a field description
 * that Utils.findRequiredViewAsType can use in its error.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.EndlessRecyclerView;

public class TapingRequestActivity_ViewBinding implements Unbinder {
  private TapingRequestActivity target;

  public TapingRequestActivity_ViewBinding(TapingRequestActivity target) {
    // Searches the whole window, so the ids may be anywhere in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public TapingRequestActivity_ViewBinding(TapingRequestActivity target, View source) {
    this.target = target;

    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.lstTapingRequest = Utils.findRequiredViewAsType(source, R.id.lstTapingRequest, "field 'lstTapingRequest'", EndlessRecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    TapingRequestActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProfile = null;
    target.mSwipeLayout = null;
    target.lstTapingRequest = null;
    target.toolbar = null;
    target.tvAdd = null;
  }
}
