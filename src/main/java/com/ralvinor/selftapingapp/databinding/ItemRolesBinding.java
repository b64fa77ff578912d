/*
 * Holds the views of one item_roles row: title, role, description and count texts, a submit
 * button, and a status group made of a container, an icon and a status label typed as
 * AppCompatTextView, all found once at construction.
 */
package com.ralvinor.selftapingapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.ralvinor.selftapingapp.R;

/**
 * Written by hand in place of what the data binding compiler makes from res/layout/item_roles.xml (a plain
 * layout here, no annotation processor runs). Each field is the view with that id in the layout.
 * The layout declares no variable: its users fill the views themselves.
 */
public abstract class ItemRolesBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final ImageView ivStatus;

  /**
   * Typed AppCompatTextView, unlike btnSubmit; the layout's view with this id must match or the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btnStatus;

  protected ItemRolesBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    // Lookups search root and its children; an id absent from the layout leaves its @NonNull field
    // null.
    this.tvTitle = root.findViewById(R.id.tvTitle);
    this.tvRole = root.findViewById(R.id.tvRole);
    this.tvDescription = root.findViewById(R.id.tvDescription);
    this.tvCount = root.findViewById(R.id.tvCount);
    this.btnSubmit = root.findViewById(R.id.btnSubmit);
    this.llStatus = root.findViewById(R.id.llStatus);
    this.ivStatus = root.findViewById(R.id.ivStatus);
    this.btnStatus = root.findViewById(R.id.btnStatus);
  }
}
