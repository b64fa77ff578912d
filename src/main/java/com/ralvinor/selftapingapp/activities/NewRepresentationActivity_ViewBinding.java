/*
 * Fills the view fields of NewRepresentationActivity from a layout and sends taps on the save view
 * to the activity's onViewClicked. The constructor finds each view by id under a source view and
 * stores it on the target. unbind later nulls those fields and detaches the one click listener.
 * The one-argument constructor searches the activity window, so the content view must already be
 * set.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class NewRepresentationActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; unbind sets this to null, and a null value marks the binding as
   * cleared.
   */
  private NewRepresentationActivity target;

  /**
   * Kept only so unbind can remove the click listener, whose anonymous class holds a reference to
   * the activity.
   */
  private View txtSaveClick;

  public NewRepresentationActivity_ViewBinding(NewRepresentationActivity target) {
    // Uses the window's decor view as the search root, so any id in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public NewRepresentationActivity_ViewBinding(final NewRepresentationActivity target, View source
      ) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // is not of the given class, so a layout missing any of these views fails here rather than
    // later.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.myToolbar, "field 'myToolbar'", Toolbar.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    target.edtAgencyName = Utils.findRequiredViewAsType(source, R.id.edtAgencyName, "field 'edtAgencyName'", EditText.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.edtAgentName = Utils.findRequiredViewAsType(source, R.id.edtAgentName, "field 'edtAgentName'", EditText.class);
    target.llSelectedAgent = Utils.findRequiredViewAsType(source, R.id.llSelectedAgent, "field 'llSelectedAgent'", LinearLayout.class);
    target.edtAgentFullName = Utils.findRequiredViewAsType(source, R.id.edtAgentFullName, "field 'edtAgentFullName'", EditText.class);
    target.edtAgentContactNumber = Utils.findRequiredViewAsType(source, R.id.edtAgentContactNumber, "field 'edtAgentContactNumber'", EditText.class);
    target.edtAgentEmail = Utils.findRequiredViewAsType(source, R.id.edtAgentEmail, "field 'edtAgentEmail'", EditText.class);
    target.llNewAgent = Utils.findRequiredViewAsType(source, R.id.llNewAgent, "field 'llNewAgent'", LinearLayout.class);
    target.btnRead = Utils.findRequiredViewAsType(source, R.id.btnRead, "field 'btnRead'", Button.class);
    // Fetched uncast first because the same instance is both cast into txtSave and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.txtSave, "field 'txtSave' and method 'onViewClicked'");
    target.txtSave = Utils.castView(view, R.id.txtSave, "field 'txtSave'", TextView.class);
    txtSaveClick = view;
    // The debouncing listener drops further clicks on any debounced view until the main thread has
    // finished handling the first, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, com.stripe.android.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.llSelectedAgency = Utils.findRequiredViewAsType(source, R.id.llSelectedAgency, "field 'llSelectedAgency'", LinearLayout.class);
    target.edtNewAgencyName = Utils.findRequiredViewAsType(source, R.id.edtNewAgencyName, "field 'edtNewAgencyName'", EditText.class);
    target.llNewAgency = Utils.findRequiredViewAsType(source, R.id.llNewAgency, "field 'llNewAgency'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewRepresentationActivity target = this.target;
    // A second call throws here; without this guard it would fail later on the already-null
    // txtSaveClick.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.myToolbar = null;
    target.txtHeader = null;
    target.edtAgencyName = null;
    target.llMain = null;
    target.edtAgentName = null;
    target.llSelectedAgent = null;
    target.edtAgentFullName = null;
    target.edtAgentContactNumber = null;
    target.edtAgentEmail = null;
    target.llNewAgent = null;
    target.btnRead = null;
    target.txtSave = null;
    target.scrollView = null;
    target.llSelectedAgency = null;
    target.edtNewAgencyName = null;
    target.llNewAgency = null;

    // Detaching the listener breaks the path from the view back to the activity through the
    // anonymous class.
    txtSaveClick.setOnClickListener(null);
    txtSaveClick = null;
  }
}
