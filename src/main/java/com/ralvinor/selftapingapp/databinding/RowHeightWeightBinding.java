/*
 * Holds the three views of one height/weight row (its LinearLayout, its name text and its
 * RadioButton), each found by id once when the binding is built. RowHeightWeightBindingImpl passes
 * zero observed fields.
 */
package com.ralvinor.selftapingapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.ralvinor.selftapingapp.R;

/**
 * Written by hand in place of what the data binding compiler makes from res/layout/row_height_weight.xml (a plain
 * layout here, no annotation processor runs). Each field is the view with that id in the layout.
 * The layout declares no variable: its users fill the views themselves.
 * HeightWeightAdapter1 inflates this layout with a plain LayoutInflater.
 */
public abstract class RowHeightWeightBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout14;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RadioButton rb;

  protected RowHeightWeightBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    this.linearLayout14 = root.findViewById(R.id.linearLayout14);
    this.tvName = root.findViewById(R.id.tvName);
    this.rb = root.findViewById(R.id.rb);
  }
}
