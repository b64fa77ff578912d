/*
 * Holds the header texts (title, count, description) and the nested roles RecyclerView of one
 * item_roles_parent row, found once when the binding is built.
 */
package com.ralvinor.selftapingapp.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ralvinor.selftapingapp.R;

/**
 * Written by hand in place of what the data binding compiler makes from res/layout/item_roles_parent.xml (a plain
 * layout here, no annotation processor runs). Each field is the view with that id in the layout.
 * The layout declares no variable: its users fill the views themselves.
 */
public abstract class ItemRolesParentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final RecyclerView rvRoles;

  protected ItemRolesParentBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    // A missing id or a mismatched view type makes the field null or throws.
    this.tvTitle = root.findViewById(R.id.tvTitle);
    this.tvCount = root.findViewById(R.id.tvCount);
    this.tvDescription = root.findViewById(R.id.tvDescription);
    // Only the nested RecyclerView is located; its adapter and layout manager are left to the code
    // filling the row.
    this.rvRoles = root.findViewById(R.id.rvRoles);
  }
}
