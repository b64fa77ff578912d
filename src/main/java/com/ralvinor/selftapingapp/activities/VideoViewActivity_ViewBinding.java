/*
 * Connects VideoViewActivity's eight annotated view fields to their layout views by resource id
 * and later clears them. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches a given root. Each lookup fails if the id is missing or the view has
 * another type. unbind nulls every field and can run only once.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class VideoViewActivity_ViewBinding implements Unbinder {
  private VideoViewActivity target;

  public VideoViewActivity_ViewBinding(VideoViewActivity target) {
    // Looks views up in the whole activity window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public VideoViewActivity_ViewBinding(VideoViewActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the view is missing or of the wrong
    // type.
    target.clipHistoryRecycler = Utils.findRequiredViewAsType(source, R.id.clipHistoryRecycler, "field 'clipHistoryRecycler'", RecyclerView.class);
    target.txtMediaType = Utils.findRequiredViewAsType(source, R.id.txtMediaType, "field 'txtMediaType'", TextView.class);
    target.tvVideoDetailsSec = Utils.findRequiredViewAsType(source, R.id.tvVideoDetailsSec, "field 'tvVideoDetailsSec'", TextView.class);
    target.txtVideoTitle = Utils.findRequiredViewAsType(source, R.id.txtVideoTitle, "field 'txtVideoTitle'", TextView.class);
    target.txtUpdatedOn = Utils.findRequiredViewAsType(source, R.id.txtUpdatedOn, "field 'txtUpdatedOn'", TextView.class);
    target.rgPrvPubSec = Utils.findRequiredViewAsType(source, R.id.rgPrvPubSec, "field 'rgPrvPubSec'", RadioGroup.class);
    target.rbCheckPublic = Utils.findRequiredViewAsType(source, R.id.rbCheckPublic, "field 'rbCheckPublic'", RadioButton.class);
    target.rbCheckPrivate = Utils.findRequiredViewAsType(source, R.id.rbCheckPrivate, "field 'rbCheckPrivate'", RadioButton.class);
  }

  @Override
  public void unbind() {
    VideoViewActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clipHistoryRecycler = null;
    target.txtMediaType = null;
    target.tvVideoDetailsSec = null;
    target.txtVideoTitle = null;
    target.txtUpdatedOn = null;
    target.rgPrvPubSec = null;
    target.rbCheckPublic = null;
    target.rbCheckPrivate = null;
  }
}
