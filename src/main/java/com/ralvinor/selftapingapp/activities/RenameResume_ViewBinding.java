/*
 * Connects RenameResume's views to its fields and click handler. The constructor finds each view
 * by id in the source view and assigns it to the activity. It also attaches debounced click
 * listeners to the cancel and save views, and both listeners forward to onViewClicked. unbind
 * reverses this by nulling the activity's view fields and detaching the two listeners. The two
 * clickable views are kept as fields only so that unbind can reach them.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class RenameResume_ViewBinding implements Unbinder {
  private RenameResume target;

  private View txtCancelView;

  private View txtSaveView;

  public RenameResume_ViewBinding(RenameResume target) {
    // Without an explicit source, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RenameResume_ViewBinding(final RenameResume target, View source) {
    this.target = target;

    View view;
    // The description string is used in the failure message when the id is missing or the view has
    // another type.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onViewClicked'");
    target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", TextView.class);
    txtCancelView = view;
    // The debouncing listener drops rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtSave, "field 'txtSave' and method 'onViewClicked'");
    target.txtSave = Utils.castView(view, R.id.txtSave, "field 'txtSave'", TextView.class);
    txtSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edtRenameResumes = Utils.findRequiredViewAsType(source, R.id.edtRenameResumes, "field 'edtRenameResumes'", EditText.class);
  }

  @Override
  public void unbind() {
    RenameResume target = this.target;
    // Clearing target right after this check makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.txtCancel = null;
    target.txtTitle = null;
    target.txtSave = null;
    target.edtRenameResumes = null;

    // Detaching the listeners stops the views from keeping the activity reachable through their
    // click handlers.
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    txtSaveView.setOnClickListener(null);
    txtSaveView = null;
  }
}
