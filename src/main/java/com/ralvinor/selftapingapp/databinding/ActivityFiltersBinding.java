/*
 * Exposes the twenty-six views of activity_filters as final fields: a toolbar, several sections
 * each held as a shimmer* and an ll* LinearLayout, the text and image views inside those sections,
 * two switches and an apply button. The constructor resolves every id once against the root, and
 * the fields stay fixed after that.
 */
package com.ralvinor.selftapingapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.ralvinor.selftapingapp.R;

/**
 * Written by hand in place of what the data binding compiler makes from res/layout/activity_filters.xml (a plain
 * layout here, no annotation processor runs). Each field is the view with that id in the layout.
 * The layout declares no variable: its users fill the views themselves.
 * FiltersActivity reads this layout through kotlinx.android.synthetic, not through this class.
 */
public abstract class ActivityFiltersBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  /**
   * The shimmer* and ll* LinearLayouts are separate views; nothing here shows or hides either one,
   * so their visibility is left to the layout and its users.
   */
  @NonNull
  public final LinearLayout shimmerSortOptions;

  @NonNull
  public final LinearLayout llSortOptions;

  @NonNull
  public final TextView tvSortType;

  @NonNull
  public final LinearLayout shimmerProjectType;

  @NonNull
  public final LinearLayout llProjectTypes;

  /**
   * tvAll, tvFtv, tvCommercial and tvTheatre are plain TextViews, so any chosen project type has
   * to be tracked outside these views.
   */
  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvFtv;

  @NonNull
  public final TextView tvCommercial;

  @NonNull
  public final TextView tvTheatre;

  @NonNull
  public final LinearLayout shimmerRoleFilters;

  @NonNull
  public final LinearLayout llRoleFilters;

  @NonNull
  public final TextView tvRoleType;

  @NonNull
  public final TextView tvRoleGender;

  /**
   * ivGender and ivRoleAge are ImageViews kept beside tvRoleGender and tvRoleAge; the binding sets
   * no image on them.
   */
  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final TextView tvRoleAge;

  @NonNull
  public final ImageView ivRoleAge;

  @NonNull
  public final LinearLayout shimmerUnionFilters;

  @NonNull
  public final LinearLayout llUnionFilters;

  @NonNull
  public final TextView tvUnionFilters;

  @NonNull
  public final LinearLayout shimmerProduction;

  @NonNull
  public final LinearLayout llProduction;

  @NonNull
  public final TextView tvLocation;

  /**
   * Both switches are SwitchCompat, so their state is read through isChecked and through change
   * listeners added by the layout's users.
   */
  @NonNull
  public final SwitchCompat switchUnpaidJobs;

  @NonNull
  public final SwitchCompat switchUnverifiedJobs;

  @NonNull
  public final AppCompatButton btnApplyFilter;

  protected ActivityFiltersBinding(Object bindingComponent, View root, int localFieldCount) {
    // Every lookup walks the view tree from root on its own, so their order does not matter; each
    // id must match a view of the declared type, or the generic findViewById cast throws
    // ClassCastException.
    super(bindingComponent, root, localFieldCount);
    this.toolbar = root.findViewById(R.id.toolbar);
    this.shimmerSortOptions = root.findViewById(R.id.shimmerSortOptions);
    this.llSortOptions = root.findViewById(R.id.llSortOptions);
    this.tvSortType = root.findViewById(R.id.tvSortType);
    this.shimmerProjectType = root.findViewById(R.id.shimmerProjectType);
    this.llProjectTypes = root.findViewById(R.id.llProjectTypes);
    this.tvAll = root.findViewById(R.id.tvAll);
    this.tvFtv = root.findViewById(R.id.tvFtv);
    this.tvCommercial = root.findViewById(R.id.tvCommercial);
    this.tvTheatre = root.findViewById(R.id.tvTheatre);
    this.shimmerRoleFilters = root.findViewById(R.id.shimmerRoleFilters);
    this.llRoleFilters = root.findViewById(R.id.llRoleFilters);
    this.tvRoleType = root.findViewById(R.id.tvRoleType);
    this.tvRoleGender = root.findViewById(R.id.tvRoleGender);
    this.ivGender = root.findViewById(R.id.ivGender);
    this.tvRoleAge = root.findViewById(R.id.tvRoleAge);
    this.ivRoleAge = root.findViewById(R.id.ivRoleAge);
    this.shimmerUnionFilters = root.findViewById(R.id.shimmerUnionFilters);
    this.llUnionFilters = root.findViewById(R.id.llUnionFilters);
    this.tvUnionFilters = root.findViewById(R.id.tvUnionFilters);
    this.shimmerProduction = root.findViewById(R.id.shimmerProduction);
    this.llProduction = root.findViewById(R.id.llProduction);
    this.tvLocation = root.findViewById(R.id.tvLocation);
    this.switchUnpaidJobs = root.findViewById(R.id.switchUnpaidJobs);
    this.switchUnverifiedJobs = root.findViewById(R.id.switchUnverifiedJobs);
    this.btnApplyFilter = root.findViewById(R.id.btnApplyFilter);
  }
}
