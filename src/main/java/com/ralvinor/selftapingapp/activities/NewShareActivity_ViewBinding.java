/*
 * Fills the view fields of NewShareActivity from a layout and routes taps on six views to the
 * single onViewClicked method. Those six are the advance and send texts and the resume, photo,
 * video and audio rows. onViewClicked receives the tapped view and must tell them apart by it. The
 * constructor finds every view by id under a source view and stores it on the target; unbind nulls
 * those fields and removes the six listeners. The one-argument constructor searches the activity
 * window, so the content view must already be set.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;
import com.hootsuite.nachos.NachoTextView;

public class NewShareActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private NewShareActivity target;

  /**
   * Each of the Click fields holds a clicked view only so unbind can detach its listener later.
   */
  private View txtAdvanceClick;

  private View tvSendShareClick;

  private View linlayResumeClick;

  private View linlayPhotosClick;

  private View linlayVideoClick;

  private View linlayAudioClick;

  public NewShareActivity_ViewBinding(NewShareActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's content layout
    // is reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  public NewShareActivity_ViewBinding(final NewShareActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched uncast first, so one instance becomes both the typed field and
    // the listener's owner. A missing id or wrong class throws IllegalStateException, and the
    // message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.txt_advance, "field 'txtAdvance' and method 'onViewClicked'");
    target.txtAdvance = Utils.castView(view, R.id.txt_advance, "field 'txtAdvance'", TextView.class);
    txtAdvanceClick = view;
    // All six listeners share the debounce. A tap on one of them is ignored while a click on any
    // debounced view is still being handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view itself, so onViewClicked can branch on its id to choose the
        // action.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSendShare, "field 'tvSendShare' and method 'onViewClicked'");
    target.tvSendShare = Utils.castView(view, R.id.tvSendShare, "field 'tvSendShare'", TextView.class);
    tvSendShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only display state are fetched and cast in one step and get no listener.
    target.txtResume = Utils.findRequiredViewAsType(source, R.id.txt_resume, "field 'txtResume'", TextView.class);
    target.agencyRv = Utils.findRequiredViewAsType(source, R.id.agency_rv, "field 'agencyRv'", RecyclerView.class);
    target.txtResumeCount = Utils.findRequiredViewAsType(source, R.id.txt_resume_count, "field 'txtResumeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linlay_resume, "field 'linlayResume' and method 'onViewClicked'");
    target.linlayResume = Utils.castView(view, R.id.linlay_resume, "field 'linlayResume'", LinearLayout.class);
    linlayResumeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtPhotosCount = Utils.findRequiredViewAsType(source, R.id.txt_photos_count, "field 'txtPhotosCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linlay_photos, "field 'linlayPhotos' and method 'onViewClicked'");
    target.linlayPhotos = Utils.castView(view, R.id.linlay_photos, "field 'linlayPhotos'", LinearLayout.class);
    linlayPhotosClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtVideoCount = Utils.findRequiredViewAsType(source, R.id.txt_video_count, "field 'txtVideoCount'", TextView.class);
    target.txtAudioCount = Utils.findRequiredViewAsType(source, R.id.txt_audio_count, "field 'txtAudioCount'", TextView.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.myToolbar, "field 'myToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.linlay_video, "field 'linlayVideo' and method 'onViewClicked'");
    target.linlayVideo = Utils.castView(view, R.id.linlay_video, "field 'linlayVideo'", LinearLayout.class);
    linlayVideoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linlay_audio, "field 'linlayAudio' and method 'onViewClicked'");
    target.linlayAudio = Utils.castView(view, R.id.linlay_audio, "field 'linlayAudio'", LinearLayout.class);
    linlayAudioClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgMedia = Utils.findRequiredViewAsType(source, R.id.imgMedia, "field 'imgMedia'", ImageView.class);
    target.framlayout = Utils.findRequiredViewAsType(source, R.id.framlayout, "field 'framlayout'", FrameLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.linlaytuch = Utils.findRequiredViewAsType(source, R.id.linlaytuch, "field 'linlaytuch'", LinearLayout.class);
    // Typed as a NachoTextView, so the layout must declare that class or a subclass under this id,
    // or the cast check throws.
    target.nachoTextView = Utils.findRequiredViewAsType(source, R.id.nacho_text_view, "field 'nachoTextView'", NachoTextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.linlaymain = Utils.findRequiredViewAsType(source, R.id.linlaymain, "field 'linlaymain'", LinearLayout.class);
    target.linlayagent = Utils.findRequiredViewAsType(source, R.id.linlayagent, "field 'linlayagent'", LinearLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", RadioButton.class);
    target.edtShareNote = Utils.findRequiredViewAsType(source, R.id.edtShareNote, "field 'edtShareNote'", EditText.class);
    target.edtShareSubject = Utils.findRequiredViewAsType(source, R.id.edtShareSubject, "field 'edtShareSubject'", EditText.class);
  }

  @Override
  public void unbind() {
    NewShareActivity target = this.target;
    // Guards against a second call, which would otherwise reach the already-null Click fields and
    // throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from keeping the view tree reachable after unbind.
    target.txtAdvance = null;
    target.tvSendShare = null;
    target.txtResume = null;
    target.agencyRv = null;
    target.txtResumeCount = null;
    target.linlayResume = null;
    target.txtPhotosCount = null;
    target.linlayPhotos = null;
    target.txtVideoCount = null;
    target.txtAudioCount = null;
    target.myToolbar = null;
    target.linlayVideo = null;
    target.linlayAudio = null;
    target.imgMedia = null;
    target.framlayout = null;
    target.txtTitle = null;
    target.linlaytuch = null;
    target.nachoTextView = null;
    target.scrollview = null;
    target.linlaymain = null;
    target.linlayagent = null;
    target.txtName = null;
    target.rb = null;
    target.edtShareNote = null;
    target.edtShareSubject = null;

    // Each anonymous listener captures the activity, so a listener left attached would keep the
    // activity reachable from its view.
    txtAdvanceClick.setOnClickListener(null);
    txtAdvanceClick = null;
    tvSendShareClick.setOnClickListener(null);
    tvSendShareClick = null;
    linlayResumeClick.setOnClickListener(null);
    linlayResumeClick = null;
    linlayPhotosClick.setOnClickListener(null);
    linlayPhotosClick = null;
    linlayVideoClick.setOnClickListener(null);
    linlayVideoClick = null;
    linlayAudioClick.setOnClickListener(null);
    linlayAudioClick = null;
  }
}
