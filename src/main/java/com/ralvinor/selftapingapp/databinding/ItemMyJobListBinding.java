/*
 * Holds the six views of one item_my_job_list row (the container, a type icon, and the title,
 * name, time and expired texts), resolved once in the constructor for the code that fills each
 * row.
 */
package com.ralvinor.selftapingapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.ralvinor.selftapingapp.R;

/**
 * Written by hand in place of what the data binding compiler makes from res/layout/item_my_job_list.xml (a plain
 * layout here, no annotation processor runs). Each field is the view with that id in the layout.
 * The layout declares no variable: its users fill the views themselves.
 */
public abstract class ItemMyJobListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Only the reference is kept; whether the expired label shows is up to the code that fills the
   * row.
   */
  @NonNull
  public final TextView tvExpired;

  protected ItemMyJobListBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    // A missing id gives a null field despite @NonNull; the wrong view type throws here.
    this.llMain = root.findViewById(R.id.llMain);
    this.ivType = root.findViewById(R.id.ivType);
    this.tvTitle = root.findViewById(R.id.tvTitle);
    this.tvName = root.findViewById(R.id.tvName);
    this.tvTime = root.findViewById(R.id.tvTime);
    this.tvExpired = root.findViewById(R.id.tvExpired);
  }
}
