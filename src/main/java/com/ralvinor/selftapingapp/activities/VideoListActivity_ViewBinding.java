/*
 * Looks up the video list screen's views by id and assigns them to the activity's fields, and
 * wires two click handlers. Both handlers use debounced listeners: tvAdd calls onAddMediaCliced
 * and imgMediaType calls onViewClicked. The clicked views are kept in their own fields so unbind
 * can still reach them after it has nulled the activity's fields. Construction must come before
 * any use of the fields, and unbind may run only once.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class VideoListActivity_ViewBinding implements Unbinder {
  private VideoListActivity target;

  /**
   * Kept separately so unbind can detach this view's listener after target.tvAdd has been set to
   * null.
   */
  private View tvAddClickView;

  private View imgMediaTypeClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set.
   */
  public VideoListActivity_ViewBinding(VideoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public VideoListActivity_ViewBinding(final VideoListActivity target, View source) {
    this.target = target;

    target.tvDemoReelTitle = Utils.findRequiredViewAsType(source, R.id.tvDemoReelTitle, "field 'tvDemoReelTitle'", TextView.class);
    View view;
    // Looked up as a plain View first so the same reference can be cast into the field, stored and
    // given a listener. The description names both the field and the method for the failure
    // message.
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onAddMediaCliced'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddClickView = view;
    // The debouncing listener filters rapid repeat taps before it forwards the click to the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddMediaCliced();
      }
    });
    // Same pattern as tvAdd: one lookup serves the field, the saved click view and the listener
    // that calls onViewClicked.
    view = Utils.findRequiredView(source, R.id.imgMediaType, "field 'imgMediaType' and method 'onViewClicked'");
    target.imgMediaType = Utils.castView(view, R.id.imgMediaType, "field 'imgMediaType'", ImageView.class);
    imgMediaTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The remaining views are plain typed lookups with no listeners; each one throws if its id is
    // missing or has another type.
    target.tvDemoDesc = Utils.findRequiredViewAsType(source, R.id.tvDemoDesc, "field 'tvDemoDesc'", TextView.class);
    target.tvDemoDesc2 = Utils.findRequiredViewAsType(source, R.id.tvDemoDesc2, "field 'tvDemoDesc2'", TextView.class);
    target.rvDemo = Utils.findRequiredViewAsType(source, R.id.rvDemo, "field 'rvDemo'", RecyclerView.class);
    target.groupDemo = Utils.findRequiredViewAsType(source, R.id.groupDemo, "field 'groupDemo'", Group.class);
    target.constraintLayout3 = Utils.findRequiredViewAsType(source, R.id.constraintLayout3, "field 'constraintLayout3'", ConstraintLayout.class);
    target.tvSelfTapTitle = Utils.findRequiredViewAsType(source, R.id.tvSelfTapTitle, "field 'tvSelfTapTitle'", TextView.class);
    target.tvSelfTapDesc = Utils.findRequiredViewAsType(source, R.id.tvSelfTapDesc, "field 'tvSelfTapDesc'", TextView.class);
    target.tvSelfTapDesc2 = Utils.findRequiredViewAsType(source, R.id.tvSelfTapDesc2, "field 'tvSelfTapDesc2'", TextView.class);
    target.rvSelftapes = Utils.findRequiredViewAsType(source, R.id.rvSelftapes, "field 'rvSelftapes'", RecyclerView.class);
    target.groupSelftapes = Utils.findRequiredViewAsType(source, R.id.groupSelftapes, "field 'groupSelftapes'", Group.class);
    target.constraintLayout4 = Utils.findRequiredViewAsType(source, R.id.constraintLayout4, "field 'constraintLayout4'", ConstraintLayout.class);
    target.tvPersonalTitle = Utils.findRequiredViewAsType(source, R.id.tvPersonalTitle, "field 'tvPersonalTitle'", TextView.class);
    target.tvPersonalDesc = Utils.findRequiredViewAsType(source, R.id.tvPersonalDesc, "field 'tvPersonalDesc'", TextView.class);
    target.tvPersonalDesc2 = Utils.findRequiredViewAsType(source, R.id.tvPersonalDesc2, "field 'tvPersonalDesc2'", TextView.class);
    target.rvPersonal = Utils.findRequiredViewAsType(source, R.id.rvPersonal, "field 'rvPersonal'", RecyclerView.class);
    target.groupPersonal = Utils.findRequiredViewAsType(source, R.id.groupPersonal, "field 'groupPersonal'", Group.class);
    target.constraintLayout6 = Utils.findRequiredViewAsType(source, R.id.constraintLayout6, "field 'constraintLayout6'", ConstraintLayout.class);
    // The layout id main_swipe differs from the field name mainSwipe; the quoted string names the
    // field in any failure.
    target.mainSwipe = Utils.findRequiredViewAsType(source, R.id.main_swipe, "field 'mainSwipe'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    VideoListActivity target = this.target;
    // Nulling target afterwards makes unbind a one-time call; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDemoReelTitle = null;
    target.tvAdd = null;
    target.imgMediaType = null;
    target.tvDemoDesc = null;
    target.tvDemoDesc2 = null;
    target.rvDemo = null;
    target.groupDemo = null;
    target.constraintLayout3 = null;
    target.tvSelfTapTitle = null;
    target.tvSelfTapDesc = null;
    target.tvSelfTapDesc2 = null;
    target.rvSelftapes = null;
    target.groupSelftapes = null;
    target.constraintLayout4 = null;
    target.tvPersonalTitle = null;
    target.tvPersonalDesc = null;
    target.tvPersonalDesc2 = null;
    target.rvPersonal = null;
    target.groupPersonal = null;
    target.constraintLayout6 = null;
    target.mainSwipe = null;
    target.toolbar = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // captured target once the bindings are cleared.
    tvAddClickView.setOnClickListener(null);
    tvAddClickView = null;
    imgMediaTypeClickView.setOnClickListener(null);
    imgMediaTypeClickView = null;
  }
}
