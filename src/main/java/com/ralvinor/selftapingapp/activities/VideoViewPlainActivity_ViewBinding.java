/*
 * Binds txtVideoTitle of VideoViewPlainActivity. The one-argument constructor searches the
 * activity's decor view, the lookup fails if the view is missing, and unbind clears the field.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class VideoViewPlainActivity_ViewBinding implements Unbinder {
  private VideoViewPlainActivity target;

  @UiThread
  public VideoViewPlainActivity_ViewBinding(VideoViewPlainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoViewPlainActivity_ViewBinding(VideoViewPlainActivity target, View source) {
    this.target = target;

    target.txtVideoTitle = Utils.findRequiredViewAsType(source, R.id.txtVideoTitle, "field 'txtVideoTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoViewPlainActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtVideoTitle = null;
  }
}
