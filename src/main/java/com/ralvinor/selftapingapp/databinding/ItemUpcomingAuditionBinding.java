/*
 * Holds the seven views of one upcoming-audition row so an adapter can fill them without searching
 * the tree again. The constructor looks each one up by id once, right after ViewDataBinding's
 * setup, and ItemUpcomingAuditionBindingImpl passes zero observed fields.
 */
package com.ralvinor.selftapingapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.ralvinor.selftapingapp.R;

/**
 * Written by hand in place of what the data binding compiler makes from res/layout/item_upcoming_audition.xml (a plain
 * layout here, no annotation processor runs). Each field is the view with that id in the layout.
 * The layout declares no variable: its users fill the views themselves.
 */
public abstract class ItemUpcomingAuditionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final TextView tvAuditionName;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public final TextView tvAuditionDate;

  @NonNull
  public final TextView tvAuditionPlace;

  @NonNull
  public final TextView tvConfirmed;

  @NonNull
  public final TextView tvGoToAudition;

  protected ItemUpcomingAuditionBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    this.imageView14 = root.findViewById(R.id.imageView14);
    this.tvAuditionName = root.findViewById(R.id.tvAuditionName);
    this.tvRoleName = root.findViewById(R.id.tvRoleName);
    this.tvAuditionDate = root.findViewById(R.id.tvAuditionDate);
    this.tvAuditionPlace = root.findViewById(R.id.tvAuditionPlace);
    this.tvConfirmed = root.findViewById(R.id.tvConfirmed);
    this.tvGoToAudition = root.findViewById(R.id.tvGoToAudition);
  }
}
