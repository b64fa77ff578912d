/*
 * Connects a NewVideoFragment to its inflated layout through ButterKnife, with the same view ids
 * and handlers as the audio variant. The constructor resolves the demo, self-tape and personal
 * sections' titles, descriptions, RecyclerViews, Groups and ConstraintLayouts, plus the
 * swipe-refresh container, into the fragment's fields. It also attaches debounced listeners to the
 * add text and the media-type image. unbind nulls every field and removes both listeners. It can
 * succeed only once per binding; after that it throws IllegalStateException.
 */
package com.ralvinor.selftapingapp.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class NewVideoFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null value marks the binding as released and makes later unbind calls
   * fail.
   */
  private NewVideoFragment target;

  /**
   * Raw references to the two clickable views, held so their listeners can be removed after the
   * fragment's own fields are cleared.
   */
  private View tvAddView;
  private View imgMediaTypeView;

  public NewVideoFragment_ViewBinding(final NewVideoFragment target, View source) {
    this.target = target;

    View view;
    target.tvDemoReelTitle = Utils.findRequiredViewAsType(source, R.id.tvDemoReelTitle, "field 'tvDemoReelTitle'", TextView.class);
    // findRequiredView fails immediately when tvAdd is absent, and the description string appears
    // in that failure.
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onAddMediaCliced'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    // Debouncing suppresses further clicks until the main thread re-enables them, so repeated taps
    // reach onAddMediaCliced once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddMediaCliced();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMediaType, "field 'imgMediaType' and method 'onViewClicked'");
    target.imgMediaType = Utils.castView(view, R.id.imgMediaType, "field 'imgMediaType'", ImageView.class);
    imgMediaTypeView = view;
    // Same debounced wiring for the media-type image, which calls the fragment's no-argument
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvDemoDesc = Utils.findRequiredViewAsType(source, R.id.tvDemoDesc, "field 'tvDemoDesc'", TextView.class);
    target.tvDemoDesc2 = Utils.findRequiredViewAsType(source, R.id.tvDemoDesc2, "field 'tvDemoDesc2'", TextView.class);
    // rvDemo is looked up after the image here, but lookup order has no effect since each find is
    // independent.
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
    // The last required lookup; if main_swipe is missing, the fragment is left with every earlier
    // field already assigned.
    target.mainSwipe = Utils.findRequiredViewAsType(source, R.id.main_swipe, "field 'mainSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewVideoFragment target = this.target;
    // The guard relies on target being cleared next, so a second unbind throws instead of
    // repeating the cleanup.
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

    // Detaches listeners via the stored raw views, since target.tvAdd and target.imgMediaType are
    // already null.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    imgMediaTypeView.setOnClickListener(null);
    imgMediaTypeView = null;
  }
}
