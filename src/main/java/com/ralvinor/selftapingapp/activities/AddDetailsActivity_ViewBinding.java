/*
 * Binds AddDetailsActivity's annotated view fields to views in its layout and clears them again.
 * The one-argument constructor uses the window's decor view as the search root. The two-argument
 * constructor looks up each view by id and expected type; a missing or mismatched view fails with
 * the field name in the message. unbind nulls every field and may run only once.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class AddDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AddDetailsActivity target;

  public AddDetailsActivity_ViewBinding(AddDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddDetailsActivity_ViewBinding(AddDetailsActivity target, View source) {
    this.target = target;

    // The toolbar is looked up by a raw numeric id, which must match the one used by the
    // activity's @BindView and findViewById.
    target.myToolbar = Utils.findRequiredViewAsType(source, 2131363065, "field 'myToolbar'", Toolbar.class);
    target.txtSpace = Utils.findRequiredViewAsType(source, R.id.txt_space, "field 'txtSpace'", TextView.class);
    target.txtRole = Utils.findRequiredViewAsType(source, R.id.txtRole, "field 'txtRole'", TextView.class);
    target.imgMedia = Utils.findRequiredViewAsType(source, R.id.imgMedia, "field 'imgMedia'", ImageView.class);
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
    AddDetailsActivity target = this.target;
    // A second unbind throws IllegalStateException instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.txtSpace = null;
    target.txtRole = null;
    target.imgMedia = null;
    target.edtShareNote = null;
    target.tvAccessType = null;
    target.swAccessType = null;
    target.linlaygone = null;
    target.txtStatus = null;
    target.tvHeaderName = null;
    target.tlName = null;
  }
}
