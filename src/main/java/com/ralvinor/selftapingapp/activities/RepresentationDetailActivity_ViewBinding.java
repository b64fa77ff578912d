/*
 * Connects RepresentationDetailActivity's annotated view fields to views found under a root view
 * and routes delete-button clicks to onViewClicked. The one-argument constructor uses the activity
 * window's decor view as that root. Every lookup is required, so a missing id or a view of the
 * wrong type throws while binding rather than later. unbind nulls every field and detaches the
 * click listener. It works only once, and a second call throws IllegalStateException.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class RepresentationDetailActivity_ViewBinding implements Unbinder {
  private RepresentationDetailActivity target;

  /**
   * Keeps the delete button's view so unbind can remove its listener.
   */
  private View view7f0a009a;

  public RepresentationDetailActivity_ViewBinding(RepresentationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepresentationDetailActivity_ViewBinding(final RepresentationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.myToolbar, "field 'myToolbar'", Toolbar.class);
    target.txtAgentName = Utils.findRequiredViewAsType(source, R.id.txtAgentName, "field 'txtAgentName'", TextView.class);
    target.txtAgentContactNumber = Utils.findRequiredViewAsType(source, R.id.txtAgentContactNumber, "field 'txtAgentContactNumber'", TextView.class);
    target.txtAgencyName = Utils.findRequiredViewAsType(source, R.id.txtAgencyName, "field 'txtAgencyName'", TextView.class);
    // The plain lookup is used here because the raw view also needs a listener; castView then
    // checks that it is a Button before storing it in the field.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    view7f0a009a = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so a fast double tap does not open two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llAgency = Utils.findRequiredViewAsType(source, R.id.llAgency, "field 'llAgency'", LinearLayout.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.llEmail, "field 'llEmail'", LinearLayout.class);
    target.llAgentContact = Utils.findRequiredViewAsType(source, R.id.llAgentContact, "field 'llAgentContact'", LinearLayout.class);
    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.txtSubtitle, "field 'txtSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RepresentationDetailActivity target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.txtTitle = null;
    target.myToolbar = null;
    target.txtAgentName = null;
    target.txtAgentContactNumber = null;
    target.txtAgencyName = null;
    target.btnDelete = null;
    target.llAgency = null;
    target.txtEmail = null;
    target.llEmail = null;
    target.llAgentContact = null;
    target.txtSubtitle = null;

    // Detaching the listener stops the button from holding a reference back to the activity after
    // unbinding.
    view7f0a009a.setOnClickListener(null);
    view7f0a009a = null;
  }
}
