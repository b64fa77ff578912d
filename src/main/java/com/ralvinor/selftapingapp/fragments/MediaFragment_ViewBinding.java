/*
 * Connects a MediaFragment to its inflated layout through ButterKnife. The constructor looks up
 * each required view under source, stores it in the fragment's fields, and attaches debounced
 * click listeners to the video tab, the audio tab and the add-image view. unbind undoes this by
 * nulling the fragment's fields and then detaching those three listeners. A binding supports a
 * single unbind after construction; a second call throws IllegalStateException.
 */
package com.ralvinor.selftapingapp.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class MediaFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MediaFragment target;

  /**
   * Raw references to the three clickable views, kept apart from the fragment's typed fields so
   * unbind can still detach their listeners after those fields are cleared.
   */
  private View txtVideoView;
  private View txtAudioView;
  private View imgAddImageView;

  public MediaFragment_ViewBinding(final MediaFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description text names
    // the field and handler in that error, so a layout missing txtVideo fails at bind time rather
    // than on first use.
    view = Utils.findRequiredView(source, R.id.txtVideo, "field 'txtVideo' and method 'onViewClicked'");
    target.txtVideo = Utils.castView(view, R.id.txtVideo, "field 'txtVideo'", TextView.class);
    txtVideoView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // burst of taps reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The video and audio tabs share the one-argument onViewClicked and pass the clicked view;
        // the add-image view below uses the no-argument overload instead.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtAudio, "field 'txtAudio' and method 'onViewClicked'");
    target.txtAudio = Utils.castView(view, R.id.txtAudio, "field 'txtAudio'", TextView.class);
    txtAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listener, so lookup and cast are combined into one call and no raw
    // reference is kept for unbind.
    target.linlay = Utils.findRequiredViewAsType(source, R.id.linlay, "field 'linlay'", LinearLayout.class);
    target.videoRecycler = Utils.findRequiredViewAsType(source, R.id.videoRecycler, "field 'videoRecycler'", RecyclerView.class);
    target.audioRecycler = Utils.findRequiredViewAsType(source, R.id.audioRecycler, "field 'audioRecycler'", RecyclerView.class);
    target.videoSwipeContainer = Utils.findRequiredViewAsType(source, R.id.video_swipe_container, "field 'videoSwipeContainer'", SwipeRefreshLayout.class);
    target.audioSwipeContainer = Utils.findRequiredViewAsType(source, R.id.audio_swipe_container, "field 'audioSwipeContainer'", SwipeRefreshLayout.class);
    target.tvEmptyViewMedia = Utils.findRequiredViewAsType(source, R.id.tvEmptyViewMedia, "field 'tvEmptyViewMedia'", TextView.class);
    target.tvEmptyViewMediaType = Utils.findRequiredViewAsType(source, R.id.tvEmptyViewMediaType, "field 'tvEmptyViewMediaType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgAddImage, "field 'imgAddImage' and method 'onViewClicked'");
    target.imgAddImage = Utils.castView(view, R.id.imgAddImage, "field 'imgAddImage'", ImageView.class);
    imgAddImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mainSwipe = Utils.findRequiredViewAsType(source, R.id.main_swipe, "field 'mainSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MediaFragment target = this.target;
    // Reading the field into a local and clearing it before the rest of the work makes any later
    // call fail here instead of writing to a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtVideo = null;
    target.txtAudio = null;
    target.linlay = null;
    target.videoRecycler = null;
    target.audioRecycler = null;
    target.videoSwipeContainer = null;
    target.audioSwipeContainer = null;
    target.tvEmptyViewMedia = null;
    target.tvEmptyViewMediaType = null;
    target.imgAddImage = null;
    target.mainSwipe = null;

    // Listeners are removed through the saved raw references because the fragment's typed fields
    // were already set to null above.
    txtVideoView.setOnClickListener(null);
    txtVideoView = null;
    txtAudioView.setOnClickListener(null);
    txtAudioView = null;
    imgAddImageView.setOnClickListener(null);
    imgAddImageView = null;
  }
}
