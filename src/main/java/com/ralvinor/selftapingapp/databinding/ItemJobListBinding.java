/*
 * Holds the container and ten child views of one item_job_list card, resolved once at construction
 * so the code filling each card sets text and images directly.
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
 * Written by hand in place of what the data binding compiler makes from res/layout/item_job_list.xml (a plain
 * layout here, no annotation processor runs). Each field is the view with that id in the layout.
 * The layout declares no variable: its users fill the views themselves.
 * ivProfilePhoto is a TextView: it shows the director's name when there is no logo.
 */
public abstract class ItemJobListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMain;

  /**
   * Declared as TextView to match the layout; changing the view type in the layout or here without
   * the other makes the lookup throw ClassCastException.
   */
  @NonNull
  public final TextView ivProfilePhoto;

  /**
   * A separate ImageView with its own id, distinct from the TextView ivProfilePhoto.
   */
  @NonNull
  public final ImageView ivProfilePhoto1;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivVerified;

  @NonNull
  public final TextView tvTime;

  /**
   * Only the reference is looked up here; any click handling on this icon is set by the binding's
   * users.
   */
  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTypes;

  @NonNull
  public final TextView tvRoles;

  protected ItemJobListBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    // Each lookup searches root and its descendants; an id missing from the layout leaves that
    // @NonNull field null.
    this.llMain = root.findViewById(R.id.llMain);
    this.ivProfilePhoto = root.findViewById(R.id.ivProfilePhoto);
    this.ivProfilePhoto1 = root.findViewById(R.id.ivProfilePhoto1);
    this.tvName = root.findViewById(R.id.tvName);
    this.ivVerified = root.findViewById(R.id.ivVerified);
    this.tvTime = root.findViewById(R.id.tvTime);
    this.ivBookmark = root.findViewById(R.id.ivBookmark);
    this.tvTitle = root.findViewById(R.id.tvTitle);
    this.tvDescription = root.findViewById(R.id.tvDescription);
    this.tvTypes = root.findViewById(R.id.tvTypes);
    this.tvRoles = root.findViewById(R.id.tvRoles);
  }
}
