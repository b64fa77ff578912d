/*
 * Gives adapters direct references to the four views of one states-filter row, each found by id
 * once when the binding is built. ItemStatesFilterBindingImpl adds the ViewDataBinding handling
 * and passes zero observed fields.
 */
package com.ralvinor.selftapingapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ralvinor.selftapingapp.R;

/**
 * Written by hand in place of what the data binding compiler makes from res/layout/item_states_filter.xml (a plain
 * layout here, no annotation processor runs). Each field is the view with that id in the layout.
 * The layout declares no variable: its users fill the views themselves.
 */
public abstract class ItemStatesFilterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivToggle;

  @NonNull
  public final RecyclerView rvCities;

  protected ItemStatesFilterBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    this.llMain = root.findViewById(R.id.llMain);
    this.tvName = root.findViewById(R.id.tvName);
    this.ivToggle = root.findViewById(R.id.ivToggle);
    this.rvCities = root.findViewById(R.id.rvCities);
  }
}
