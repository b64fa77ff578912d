/*
 * Binds AddNewProjectActivity's view fields by id from a source view. Cancel and save clicks are
 * routed to the activity's onViewClicked through debouncing listeners. The one-argument
 * constructor uses the activity window's decor view as the source. unbind clears the fields and
 * listeners and works only once; a second call throws IllegalStateException.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class AddNewProjectActivity_ViewBinding implements Unbinder {
  private AddNewProjectActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View txtCancelView;

  private View txtSaveView;

  public AddNewProjectActivity_ViewBinding(AddNewProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddNewProjectActivity_ViewBinding(final AddNewProjectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source view, naming the field and
    // method in its message.
    view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onViewClicked'");
    target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", TextView.class);
    txtCancelView = view;
    // The debouncing listener ignores rapid repeat clicks before passing the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSave, "field 'txtSave' and method 'onViewClicked'");
    target.txtSave = Utils.castView(view, R.id.txtSave, "field 'txtSave'", TextView.class);
    txtSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views get no click handlers; each is only looked up and cast to its field
    // type.
    target.edtProjectTitle = Utils.findRequiredViewAsType(source, R.id.edtProjectTitle, "field 'edtProjectTitle'", EditText.class);
    target.edtRole = Utils.findRequiredViewAsType(source, R.id.edtRole, "field 'edtRole'", EditText.class);
    target.switchVideo = Utils.findRequiredViewAsType(source, R.id.switchVideo, "field 'switchVideo'", Switch.class);
    target.switchAudio = Utils.findRequiredViewAsType(source, R.id.switchAudio, "field 'switchAudio'", Switch.class);
    target.lstAgentList = Utils.findRequiredViewAsType(source, R.id.lstAgentList, "field 'lstAgentList'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.switchemail = Utils.findRequiredViewAsType(source, R.id.switchemail, "field 'switchemail'", Switch.class);
  }

  @Override
  public void unbind() {
    AddNewProjectActivity target = this.target;
    // Clearing target first is what makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCancel = null;
    target.txtSave = null;
    target.edtProjectTitle = null;
    target.edtRole = null;
    target.switchVideo = null;
    target.switchAudio = null;
    target.lstAgentList = null;
    target.txtTitle = null;
    target.switchemail = null;

    // Removing the listeners stops the views from holding a reference back to the activity.
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    txtSaveView.setOnClickListener(null);
    txtSaveView = null;
  }
}
