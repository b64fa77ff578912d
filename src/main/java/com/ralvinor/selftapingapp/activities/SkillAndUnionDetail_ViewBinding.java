/*
 * Connects SkillAndUnionDetail's annotated fields to its layout. It finds the toolbar, both text
 * views and the button in the given root view and stores them in the activity. Button clicks go
 * through a debouncing listener to onDeleteClick. unbind clears those fields and the click
 * listener, and it can run only once.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class SkillAndUnionDetail_ViewBinding implements Unbinder {
  private SkillAndUnionDetail target;

  private View btnDeleteView;

  public SkillAndUnionDetail_ViewBinding(SkillAndUnionDetail target) {
    // Without an explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SkillAndUnionDetail_ViewBinding(SkillAndUnionDetail target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    View view;
    // The button view is kept in btnDeleteView so unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.button, "field 'btnDelete' and method 'onDeleteClick'");
    target.btnDelete = Utils.castView(view, R.id.button, "field 'btnDelete'", AppCompatButton.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    SkillAndUnionDetail target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvHeader = null;
    target.tvDetail = null;
    target.btnDelete = null;

    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
