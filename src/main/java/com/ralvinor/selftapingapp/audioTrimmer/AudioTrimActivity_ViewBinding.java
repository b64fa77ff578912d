/*
 * Fills the trimmer's view fields by id and gives the play, cancel and done views click listeners
 * that forward to onViewClicked. The views holding listeners are kept so unbind can detach them.
 * unbind then nulls the activity's fields and this object's own, and it may run only once.
 */
package com.ralvinor.selftapingapp.audioTrimmer;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

/**
 * Binds the audio trimmer's title, play button, range texts and seek bars, and routes cancel,
 * save and play clicks to onViewClicked.
 */
public class AudioTrimActivity_ViewBinding implements Unbinder {
  private AudioTrimActivity target;

  private View imgPlayView;
  private View txtCancelView;
  private View txtDoneView;

  @UiThread
  public AudioTrimActivity_ViewBinding(AudioTrimActivity target) {
    // The decor view is the window's root, so ids are searched through the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioTrimActivity_ViewBinding(final AudioTrimActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw with the given description if the id is
    // missing or the view has another type, so a layout mismatch shows up at bind time.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgPlay, "field 'imgPlay' and method 'onViewClicked'");
    target.imgPlay = Utils.castView(view, R.id.imgPlay, "field 'imgPlay'", ImageView.class);
    imgPlayView = view;
    // DebouncingOnClickListener drops a further click that arrives before the main thread has
    // handled the first, so a double tap on save cannot start two trims.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.time_current, "field 'txtStart'", TextView.class);
    target.txtEnd = Utils.findRequiredViewAsType(source, R.id.time_total, "field 'txtEnd'", TextView.class);
    target.seekBarStart = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBarStart'", SeekBar.class);
    target.seekBarEnd = Utils.findRequiredViewAsType(source, R.id.songProgressBar, "field 'seekBarEnd'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.txtCancel, "method 'onViewClicked'");
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtDone, "method 'onViewClicked'");
    txtDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioTrimActivity target = this.target;
    // target is cleared by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.imgPlay = null;
    target.txtStart = null;
    target.txtEnd = null;
    target.seekBarStart = null;
    target.seekBarEnd = null;

    imgPlayView.setOnClickListener(null);
    imgPlayView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    txtDoneView.setOnClickListener(null);
    txtDoneView = null;
  }
}
