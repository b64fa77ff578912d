/*
 * Connects a NewAudioFragment to its inflated layout through ButterKnife. The constructor resolves
 * each required view under source into the fragment's fields; these cover the demo, self-tape and
 * personal sections, each with title and description texts, a RecyclerView, a Group and a
 * ConstraintLayout, plus a swipe-refresh container. The add text and the media-type image also get
 * debounced click listeners that call the fragment's handlers. unbind clears every field and
 * detaches both listeners. It may run only once; a repeated call throws IllegalStateException.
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

public class NewAudioFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private NewAudioFragment target;

  /**
   * Raw views carrying listeners, kept so unbind can detach them after the fragment's typed fields
   * are already null.
   */
  private View tvAddView;
  private View imgMediaTypeView;

  public NewAudioFragment_ViewBinding(final NewAudioFragment target, View source) {
    this.target = target;

    View view;
    target.tvDemoReelTitle = Utils.findRequiredViewAsType(source, R.id.tvDemoReelTitle, "field 'tvDemoReelTitle'", TextView.class);
    // Throws at bind time if tvAdd is missing from source, with the description naming both the
    // field and its handler in the error.
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onAddMediaCliced'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    // Debounced so a rapid series of taps triggers onAddMediaCliced once until the main thread
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddMediaCliced();
      }
    });
    // Views bound with findRequiredViewAsType get no listener, so no raw reference is stored for
    // them.
    target.rvDemo = Utils.findRequiredViewAsType(source, R.id.rvDemo, "field 'rvDemo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgMediaType, "field 'imgMediaType' and method 'onViewClicked'");
    target.imgMediaType = Utils.castView(view, R.id.imgMediaType, "field 'imgMediaType'", ImageView.class);
    imgMediaTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The image calls the no-argument onViewClicked, so the handler is not told which view was
        // tapped.
        target.onViewClicked();
      }
    });
    target.tvDemoDesc = Utils.findRequiredViewAsType(source, R.id.tvDemoDesc, "field 'tvDemoDesc'", TextView.class);
    target.tvDemoDesc2 = Utils.findRequiredViewAsType(source, R.id.tvDemoDesc2, "field 'tvDemoDesc2'", TextView.class);
    // The Group is bound as its own field so the fragment can address the demo section's member
    // views through one reference.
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
    target.mainSwipe = Utils.findRequiredViewAsType(source, R.id.main_swipe, "field 'mainSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewAudioFragment target = this.target;
    // Copying the field into a local and clearing it first turns any later unbind into an
    // exception rather than a second release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listener removal uses the saved raw views because the matching typed fields on target were
    // nulled above.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    imgMediaTypeView.setOnClickListener(null);
    imgMediaTypeView = null;
  }
}
