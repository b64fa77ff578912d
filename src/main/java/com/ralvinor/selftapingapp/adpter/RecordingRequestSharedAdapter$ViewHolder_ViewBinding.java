/*
 * Connects the fields of RecordingRequestSharedAdapter.ViewHolder to the views of an inflated row
 * in the ButterKnife pattern. The constructor looks up and casts each view, and unbind sets the
 * same fields back to null.
 */
package com.ralvinor.selftapingapp.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class RecordingRequestSharedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecordingRequestSharedAdapter.ViewHolder target;

  public RecordingRequestSharedAdapter$ViewHolder_ViewBinding(
      RecordingRequestSharedAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so the row layout must supply all six views.
    target.imgThumbNail = Utils.findRequiredViewAsType(source, R.id.imgThumbNail, "field 'imgThumbNail'", ImageView.class);
    target.txtMediaTitle = Utils.findRequiredViewAsType(source, R.id.txtMediaTitle, "field 'txtMediaTitle'", TextView.class);
    target.imageView6 = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'imageView6'", ImageView.class);
    target.txtLable = Utils.findRequiredViewAsType(source, R.id.txt_lable, "field 'txtLable'", TextView.class);
    target.txtMediaLength = Utils.findRequiredViewAsType(source, R.id.txtMediaLength, "field 'txtMediaLength'", TextView.class);
    target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordingRequestSharedAdapter.ViewHolder target = this.target;
    // A second unbind throws. The target reference is dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgThumbNail = null;
    target.txtMediaTitle = null;
    target.imageView6 = null;
    target.txtLable = null;
    target.txtMediaLength = null;
    target.clMain = null;
  }
}
