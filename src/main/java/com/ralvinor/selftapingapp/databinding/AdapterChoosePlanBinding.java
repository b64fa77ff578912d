/*
 * Exposes the four TextViews of one adapter_choose_plan row, resolved once by id when the row's
 * binding is created, so an adapter can reuse them on every bind without searching again.
 */
package com.ralvinor.selftapingapp.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.ralvinor.selftapingapp.R;

/**
 * Written by hand in place of what the data binding compiler makes from res/layout/adapter_choose_plan.xml (a plain
 * layout here, no annotation processor runs). Each field is the view with that id in the layout.
 * The layout declares no variable: its users fill the views themselves.
 */
public abstract class AdapterChoosePlanBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvPerTime;

  @NonNull
  public final TextView tvDetail;

  protected AdapterChoosePlanBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    // Lookups start from the row root, so they find only views inside this row, never those of
    // neighbouring rows.
    this.tvTime = root.findViewById(R.id.tvTime);
    this.tvAmount = root.findViewById(R.id.tvAmount);
    this.tvPerTime = root.findViewById(R.id.tvPerTime);
    this.tvDetail = root.findViewById(R.id.tvDetail);
  }
}
