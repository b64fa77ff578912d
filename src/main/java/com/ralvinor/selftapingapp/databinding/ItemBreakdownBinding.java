/*
 * Holds the title, count and description views of one item_breakdown row, found once at
 * construction so callers fill them without searching the tree again.
 */
package com.ralvinor.selftapingapp.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.ralvinor.selftapingapp.R;

/**
 * Written by hand in place of what the data binding compiler makes from res/layout/item_breakdown.xml (a plain
 * layout here, no annotation processor runs). Each field is the view with that id in the layout.
 * The layout declares no variable: its users fill the views themselves.
 */
public abstract class ItemBreakdownBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDescription;

  protected ItemBreakdownBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    // Each lookup searches root and its children; the layout must keep this id on a TextView, or
    // the field ends up null or the cast fails.
    this.tvTitle = root.findViewById(R.id.tvTitle);
    this.tvCount = root.findViewById(R.id.tvCount);
    this.tvDescription = root.findViewById(R.id.tvDescription);
  }
}
