/*
 * Looks up ResumeDetailsActivity's eight bound views under a root view and clears them again on
 * unbind. The one-argument constructor uses the activity window's decor view as the root. Each
 * lookup is required, so a missing id or wrong view type throws during binding. No click listeners
 * are set here; the activity attaches its own to the switch and the toolbar's save action.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ResumeDetailsActivity_ViewBinding implements Unbinder {
  private ResumeDetailsActivity target;

  public ResumeDetailsActivity_ViewBinding(ResumeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResumeDetailsActivity_ViewBinding(ResumeDetailsActivity target, View source) {
    this.target = target;

    // The same R.id.toolbar view is also fetched by the activity's setupToolbar, so both
    // references point to one toolbar.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", Toolbar.class);
    target.edtShareNote = Utils.findRequiredViewAsType(source, R.id.edtShareNote, "field 'edtShareNote'", TextInputEditText.class);
    target.tvAccessType = Utils.findRequiredViewAsType(source, R.id.tvAccessType, "field 'tvAccessType'", TextView.class);
    target.swAccessType = Utils.findRequiredViewAsType(source, R.id.swAccessType, "field 'swAccessType'", SwitchCompat.class);
    target.linlaygone = Utils.findRequiredViewAsType(source, R.id.linlaygone, "field 'linlaygone'", LinearLayout.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.tvHeaderName = Utils.findRequiredViewAsType(source, R.id.tvHeaderName, "field 'tvHeaderName'", TextView.class);
    target.tlName = Utils.findRequiredViewAsType(source, R.id.tlName, "field 'tlName'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    ResumeDetailsActivity target = this.target;
    // A null target means unbind already ran; calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.edtShareNote = null;
    target.tvAccessType = null;
    target.swAccessType = null;
    target.linlaygone = null;
    target.txtStatus = null;
    target.tvHeaderName = null;
    target.tlName = null;
  }
}
