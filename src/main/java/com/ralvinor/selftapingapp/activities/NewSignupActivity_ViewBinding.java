/*
 * Fills the four view fields of NewSignupActivity from a layout and clears them again on unbind;
 * no click listeners are involved.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class NewSignupActivity_ViewBinding implements Unbinder {
  private NewSignupActivity target;

  public NewSignupActivity_ViewBinding(NewSignupActivity target) {
    // Searches the whole window from its decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public NewSignupActivity_ViewBinding(NewSignupActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field when the id is missing or the view has another
    // class.
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.signUpProgress = Utils.findRequiredViewAsType(source, R.id.signUpProgress, "field 'signUpProgress'", ProgressBar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.myToolbar, "field 'myToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    NewSignupActivity target = this.target;
    // A second unbind throws here instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frame = null;
    target.signUpProgress = null;
    target.txtTitle = null;
    target.myToolbar = null;
  }
}
