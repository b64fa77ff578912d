/*
 * Exposes the toolbar, the two plan heading texts and the upgrade button of
 * activity_upgrade_screen as final fields, looked up once by id when a concrete subclass is
 * constructed.
 */
package com.ralvinor.selftapingapp.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.ralvinor.selftapingapp.R;

/**
 * Written by hand in place of what the data binding compiler makes from res/layout/activity_upgrade_screen.xml (a plain
 * layout here, no annotation processor runs). Each field is the view with that id in the layout.
 * The layout declares no variable: its users fill the views themselves.
 * UpgradeActivity reads this layout through kotlinx.android.synthetic, not through this class.
 */
public abstract class ActivityUpgradeScreenBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPlanHeader;

  @NonNull
  public final TextView tvPlanSubHeader;

  @NonNull
  public final AppCompatButton btnUpgradeNow;

  protected ActivityUpgradeScreenBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    this.toolbar = root.findViewById(R.id.toolbar);
    // Both headings are plain TextViews whose text comes from the screen's users; the binding
    // writes nothing into them.
    this.tvPlanHeader = root.findViewById(R.id.tvPlanHeader);
    this.tvPlanSubHeader = root.findViewById(R.id.tvPlanSubHeader);
    // The view under this id must be an AppCompatButton or a subclass, or the generic findViewById
    // assignment throws ClassCastException.
    this.btnUpgradeNow = root.findViewById(R.id.btnUpgradeNow);
  }
}
