/*
 * Exposes the toolbar and the contact button of activity_contact_support_upgrade as final fields,
 * found once by id in the constructor.
 */
package com.ralvinor.selftapingapp.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.ralvinor.selftapingapp.R;

/**
 * Written by hand in place of what the data binding compiler makes from res/layout/activity_contact_support_upgrade.xml (a plain
 * layout here, no annotation processor runs). Each field is the view with that id in the layout.
 * The layout declares no variable: its users fill the views themselves.
 * ContactSupport reads this layout through kotlinx.android.synthetic, not through this class.
 */
public abstract class ActivityContactSupportUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbarPlan;

  @NonNull
  public final AppCompatButton btnContactSupport;

  protected ActivityContactSupportUpgradeBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    // This layout's toolbar uses the id toolbarPlan rather than toolbar, so a lookup copied from
    // the other bindings would leave this field null.
    this.toolbarPlan = root.findViewById(R.id.toolbarPlan);
    // A view under btnContactSupport that is not an AppCompatButton makes this assignment throw
    // ClassCastException.
    this.btnContactSupport = root.findViewById(R.id.btnContactSupport);
  }
}
