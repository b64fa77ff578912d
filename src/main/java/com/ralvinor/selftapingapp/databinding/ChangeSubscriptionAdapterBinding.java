/*
 * Exposes the RadioButton and plan name TextView of one change_subscription_adapter row, looked up
 * once by id when the row's binding is built.
 */
package com.ralvinor.selftapingapp.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.ralvinor.selftapingapp.R;

/**
 * Written by hand in place of what the data binding compiler makes from res/layout/change_subscription_adapter.xml (a plain
 * layout here, no annotation processor runs). Each field is the view with that id in the layout.
 * The layout declares no variable: its users fill the views themselves.
 */
public abstract class ChangeSubscriptionAdapterBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rb;

  @NonNull
  public final TextView tvPlanName;

  protected ChangeSubscriptionAdapterBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    // Each inflated row gets its own rb; this class groups nothing, so keeping one choice across
    // rows is up to the code that binds them.
    this.rb = root.findViewById(R.id.rb);
    this.tvPlanName = root.findViewById(R.id.tvPlanName);
  }
}
