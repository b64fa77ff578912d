/*
 * Wires a TrimmerActivity to its layout. The constructor fills six view fields from required ids
 * and sends both cancel and done clicks to onViewClicked with the tapped view, which switches on
 * its id. unbind clears the fields, detaches both listeners and throws if it is called a second
 * time. The layout must be set first, since a missing id makes the lookup throw.
 */
package com.ralvinor.selftapingapp.videoTrimmer;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

/**
 * Binds the trimmer's title, preview, range texts and seek bars, and routes cancel and save clicks
 * to onViewClicked.
 */
public class TrimmerActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the marker that unbind has not run yet.
   */
  private TrimmerActivity target;

  /**
   * Both click views are kept only so unbind can remove their listeners.
   */
  private View txtCancelView;
  private View txtDoneView;

  @UiThread
  public TrimmerActivity_ViewBinding(TrimmerActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrimmerActivity_ViewBinding(final TrimmerActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    // Layout ids and field names differ here: time_current goes to txtStart, seekBar to
    // seekBarStart and songProgressBar to seekBarEnd. Renaming either side must keep these pairs.
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.time_current, "field 'txtStart'", TextView.class);
    target.txtEnd = Utils.findRequiredViewAsType(source, R.id.time_total, "field 'txtEnd'", TextView.class);
    target.seekBarStart = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBarStart'", SeekBar.class);
    target.seekBarEnd = Utils.findRequiredViewAsType(source, R.id.songProgressBar, "field 'seekBarEnd'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.txtCancel, "method 'onViewClicked'");
    txtCancelView = view;
    // Passes the tapped view on, so onViewClicked can tell cancel from done by its id. Debouncing
    // drops a second tap before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtDone, "method 'onViewClicked'");
    txtDoneView = view;
    // Same routing for done. One debounced tap here starts one trim.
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
    TrimmerActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.videoView = null;
    target.txtStart = null;
    target.txtEnd = null;
    target.seekBarStart = null;
    target.seekBarEnd = null;

    // Removing the listeners breaks the views' links to the anonymous classes that hold the
    // activity.
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    txtDoneView.setOnClickListener(null);
    txtDoneView = null;
  }
}
