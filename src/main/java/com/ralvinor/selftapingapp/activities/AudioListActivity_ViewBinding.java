/*
 * Connects AudioListActivity's view fields to views under a root view and sends clicks on two of
 * them to the activity. tvAdd goes to onAddMediaCliced and imgMediaType goes to onViewClicked. The
 * views form three similar blocks (demo, self tapes, personal), each with a title, two
 * descriptions, a RecyclerView, a Group and a ConstraintLayout, plus a swipe-refresh container and
 * a toolbar. Unbind clears every field and detaches both listeners, and it may be called only
 * once.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class AudioListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Unbind clears it, and that is how a second unbind is
   * detected.
   */
  private AudioListActivity target;

  /**
   * Kept only so unbind can remove the listener on the add view.
   */
  private View view7f0a0511;

  /**
   * Kept only so unbind can remove the listener on the media-type image.
   */
  private View view7f0a0210;

  @UiThread
  public AudioListActivity_ViewBinding(AudioListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioListActivity_ViewBinding(final AudioListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the view is missing or has a
    // different type, so the layout must contain every id used here.
    target.tvDemoReelTitle = Utils.findRequiredViewAsType(source, R.id.tvDemoReelTitle, "field 'tvDemoReelTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onAddMediaCliced'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    view7f0a0511 = view;
    // The debouncing listener ignores clicks in quick succession, so a double tap on add calls
    // onAddMediaCliced once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddMediaCliced();
      }
    });
    target.rvDemo = Utils.findRequiredViewAsType(source, R.id.rvDemo, "field 'rvDemo'", RecyclerView.class);
    // The image is both bound to a field and made clickable. The handler takes no parameter, so it
    // can't tell which view was tapped.
    view = Utils.findRequiredView(source, R.id.imgMediaType, "field 'imgMediaType' and method 'onViewClicked'");
    target.imgMediaType = Utils.castView(view, R.id.imgMediaType, "field 'imgMediaType'", ImageView.class);
    view7f0a0210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvDemoDesc = Utils.findRequiredViewAsType(source, R.id.tvDemoDesc, "field 'tvDemoDesc'", TextView.class);
    target.tvDemoDesc2 = Utils.findRequiredViewAsType(source, R.id.tvDemoDesc2, "field 'tvDemoDesc2'", TextView.class);
    // A Group lets the activity show or hide the views it references in one call.
    target.groupDemo = Utils.findRequiredViewAsType(source, R.id.groupDemo, "field 'groupDemo'", Group.class);
    target.constraintLayout3 = Utils.findRequiredViewAsType(source, R.id.constraintLayout3, "field 'constraintLayout3'", ConstraintLayout.class);
    // The self-tape block repeats the demo block's pattern: title, two descriptions, list, group
    // and container.
    target.tvSelfTapTitle = Utils.findRequiredViewAsType(source, R.id.tvSelfTapTitle, "field 'tvSelfTapTitle'", TextView.class);
    target.tvSelfTapDesc = Utils.findRequiredViewAsType(source, R.id.tvSelfTapDesc, "field 'tvSelfTapDesc'", TextView.class);
    target.tvSelfTapDesc2 = Utils.findRequiredViewAsType(source, R.id.tvSelfTapDesc2, "field 'tvSelfTapDesc2'", TextView.class);
    target.rvSelftapes = Utils.findRequiredViewAsType(source, R.id.rvSelftapes, "field 'rvSelftapes'", RecyclerView.class);
    target.groupSelftapes = Utils.findRequiredViewAsType(source, R.id.groupSelftapes, "field 'groupSelftapes'", Group.class);
    target.constraintLayout4 = Utils.findRequiredViewAsType(source, R.id.constraintLayout4, "field 'constraintLayout4'", ConstraintLayout.class);
    // The personal block follows the same pattern.
    target.tvPersonalTitle = Utils.findRequiredViewAsType(source, R.id.tvPersonalTitle, "field 'tvPersonalTitle'", TextView.class);
    target.tvPersonalDesc = Utils.findRequiredViewAsType(source, R.id.tvPersonalDesc, "field 'tvPersonalDesc'", TextView.class);
    target.tvPersonalDesc2 = Utils.findRequiredViewAsType(source, R.id.tvPersonalDesc2, "field 'tvPersonalDesc2'", TextView.class);
    target.rvPersonal = Utils.findRequiredViewAsType(source, R.id.rvPersonal, "field 'rvPersonal'", RecyclerView.class);
    target.groupPersonal = Utils.findRequiredViewAsType(source, R.id.groupPersonal, "field 'groupPersonal'", Group.class);
    target.constraintLayout6 = Utils.findRequiredViewAsType(source, R.id.constraintLayout6, "field 'constraintLayout6'", ConstraintLayout.class);
    // A SwipeRefreshLayout is looked up here like any other required view.
    target.mainSwipe = Utils.findRequiredViewAsType(source, R.id.main_swipe, "field 'mainSwipe'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioListActivity target = this.target;
    // Stops a second unbind before it touches fields and listener references that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null so the activity no longer points at the views after
    // unbind.
    target.tvDemoReelTitle = null;
    target.tvAdd = null;
    target.rvDemo = null;
    target.imgMediaType = null;
    target.tvDemoDesc = null;
    target.tvDemoDesc2 = null;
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

    // Removing the listeners drops the views' references to the activity held through the click
    // callbacks.
    view7f0a0511.setOnClickListener(null);
    view7f0a0511 = null;
    view7f0a0210.setOnClickListener(null);
    view7f0a0210 = null;
  }
}
