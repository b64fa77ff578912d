/*
 * Binds the project detail screen's six view fields to views found by id and sets no click
 * handlers. The one-argument constructor searches the activity's whole window by using its decor
 * view as the root. unbind clears the fields once and throws on a second call.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class ProjectDetailActivitity_ViewBinding implements Unbinder {
  private ProjectDetailActivitity target;

  @UiThread
  public ProjectDetailActivitity_ViewBinding(ProjectDetailActivitity target) {
    // The decor view holds the content given to setContentView, so this must run after the layout
    // is set, as the ButterKnife.bind(this) call in onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailActivitity_ViewBinding(ProjectDetailActivitity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtSave = Utils.findRequiredViewAsType(source, R.id.txt_save, "field 'txtSave'", TextView.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.myToolbar, "field 'myToolbar'", Toolbar.class);
    target.txtProject = Utils.findRequiredViewAsType(source, R.id.txtProject, "field 'txtProject'", TextView.class);
    target.txtRolename = Utils.findRequiredViewAsType(source, R.id.txtRolename, "field 'txtRolename'", TextView.class);
    target.txtAgents = Utils.findRequiredViewAsType(source, R.id.txtAgents, "field 'txtAgents'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailActivitity target = this.target;
    // The target is nulled before the fields so that a repeated call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtSave = null;
    target.myToolbar = null;
    target.txtProject = null;
    target.txtRolename = null;
    target.txtAgents = null;
  }
}
