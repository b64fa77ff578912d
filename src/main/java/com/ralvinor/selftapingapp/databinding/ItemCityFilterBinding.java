/*
 * Keeps the row container and name text of one item_city_filter entry, found once when the binding
 * is made, for the adapter code that fills them.
 */
package com.ralvinor.selftapingapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.ralvinor.selftapingapp.R;

/**
 * Written by hand in place of what the data binding compiler makes from res/layout/item_city_filter.xml (a plain
 * layout here, no annotation processor runs). Each field is the view with that id in the layout.
 * The layout declares no variable: its users fill the views themselves.
 */
public abstract class ItemCityFilterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvName;

  protected ItemCityFilterBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    // findViewById searches root and its children; a missing id or a view of another type breaks
    // the @NonNull field.
    this.llMain = root.findViewById(R.id.llMain);
    this.tvName = root.findViewById(R.id.tvName);
  }
}
