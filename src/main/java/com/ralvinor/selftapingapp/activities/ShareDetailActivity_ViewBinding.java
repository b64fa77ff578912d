/*
 * Connects ShareDetailActivity's view fields to views found in its layout and sends clicks on five
 * of them to onViewClicked. The constructor looks up each required view; for the advance link and
 * the resume, photo, video and audio rows it also keeps the view in its own field and installs a
 * listener that forwards the click. unbind reverses this: it nulls every bound field on the
 * activity and removes the five listeners through the kept views, because the activity's fields
 * are already cleared by then. ShareDetailActivity creates it through ButterKnife.bind in
 * onCreate.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class ShareDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ShareDetailActivity target;

  /**
   * This field and the four below are kept only so unbind can remove each clickable view's
   * listener after the activity's own field has been nulled.
   */
  private View advanceClickView;

  private View resumeClickView;

  private View photosClickView;

  private View videoClickView;

  private View audioClickView;

  public ShareDetailActivity_ViewBinding(ShareDetailActivity target) {
    // Uses the decor view as the search root, which needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public ShareDetailActivity_ViewBinding(final ShareDetailActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views use findRequiredView and then castView so the same View instance can be both
    // stored and given a listener; the description string names the field and the method for the
    // exception thrown when the view is missing or of another type.
    view = Utils.findRequiredView(source, R.id.txt_advance, "field 'txtAdvance' and method 'onViewClicked'");
    target.txtAdvance = Utils.castView(view, R.id.txt_advance, "field 'txtAdvance'", TextView.class);
    advanceClickView = view;
    // DebouncingOnClickListener drops repeat clicks fired in quick succession, so a double tap
    // does not open the target screen twice; each accepted click goes to onViewClicked, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and cast in one step; a missing id or a wrong type throws
    // IllegalStateException with this description.
    target.txtSubject = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'txtSubject'", TextView.class);
    target.txtDateTime = Utils.findRequiredViewAsType(source, R.id.txt_date_time, "field 'txtDateTime'", TextView.class);
    target.txtNote = Utils.findRequiredViewAsType(source, R.id.txt_note, "field 'txtNote'", TextView.class);
    target.reclerEmail = Utils.findRequiredViewAsType(source, R.id.recler_email, "field 'reclerEmail'", RecyclerView.class);
    target.txtResumeCount = Utils.findRequiredViewAsType(source, R.id.txt_resume_count, "field 'txtResumeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linlay_resume, "field 'linlayResume' and method 'onViewClicked'");
    target.linlayResume = Utils.castView(view, R.id.linlay_resume, "field 'linlayResume'", LinearLayout.class);
    resumeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtPhotosCount = Utils.findRequiredViewAsType(source, R.id.txt_photos_count, "field 'txtPhotosCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linlay_photos, "field 'linlayPhotos' and method 'onViewClicked'");
    target.linlayPhotos = Utils.castView(view, R.id.linlay_photos, "field 'linlayPhotos'", LinearLayout.class);
    photosClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtVideoCount = Utils.findRequiredViewAsType(source, R.id.txt_video_count, "field 'txtVideoCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linlay_video, "field 'linlayVideo' and method 'onViewClicked'");
    target.linlayVideo = Utils.castView(view, R.id.linlay_video, "field 'linlayVideo'", LinearLayout.class);
    videoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtAudioCount = Utils.findRequiredViewAsType(source, R.id.txt_audio_count, "field 'txtAudioCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linlay_audio, "field 'linlayAudio' and method 'onViewClicked'");
    target.linlayAudio = Utils.castView(view, R.id.linlay_audio, "field 'linlayAudio'", LinearLayout.class);
    audioClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar views are bound here and set up later in the activity's onCreate, which relies
    // on these fields being non-null.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'txtTitle'", TextView.class);
    target.txtSave = Utils.findRequiredViewAsType(source, R.id.txt_save, "field 'txtSave'", TextView.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.myToolbar, "field 'myToolbar'", Toolbar.class);
    target.linlayVisible = Utils.findRequiredViewAsType(source, R.id.linlay_visible, "field 'linlayVisible'", LinearLayout.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShareDetailActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAdvance = null;
    target.txtSubject = null;
    target.txtDateTime = null;
    target.txtNote = null;
    target.reclerEmail = null;
    target.txtResumeCount = null;
    target.linlayResume = null;
    target.txtPhotosCount = null;
    target.linlayPhotos = null;
    target.txtVideoCount = null;
    target.linlayVideo = null;
    target.txtAudioCount = null;
    target.linlayAudio = null;
    target.txtTitle = null;
    target.txtSave = null;
    target.myToolbar = null;
    target.linlayVisible = null;
    target.mSwipeLayout = null;

    // Listeners are removed through the kept views because target.txtAdvance and the row fields
    // were set to null just above.
    advanceClickView.setOnClickListener(null);
    advanceClickView = null;
    resumeClickView.setOnClickListener(null);
    resumeClickView = null;
    photosClickView.setOnClickListener(null);
    photosClickView = null;
    videoClickView.setOnClickListener(null);
    videoClickView = null;
    audioClickView.setOnClickListener(null);
    audioClickView = null;
  }
}
