/*
 * Exposes the section containers of fragment_breakdown and the breakdown RecyclerView as final
 * fields, found once by id when a concrete subclass is built. llExpired with tvExpired,
 * llUnverifiedPoster, and the TV and commercial sections are separate views under one root, and
 * the binding sets none of their visibility or text.
 */
package com.ralvinor.selftapingapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ralvinor.selftapingapp.R;

/**
 * Written by hand in place of what the data binding compiler makes from res/layout/fragment_breakdown.xml (a plain
 * layout here, no annotation processor runs). Each field is the view with that id in the layout.
 * The layout declares no variable: its users fill the views themselves.
 * The rows inside llTvBreakdown and llCommercialBreakdown share ids (tvDeadline, tvProductName ...), so
 * BreakdownFragment looks them up inside each section; they have no field here.
 */
public abstract class FragmentBreakdownBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llExpired;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final LinearLayout llUnverifiedPoster;

  @NonNull
  public final LinearLayout llTvBreakdown;

  @NonNull
  public final LinearLayout llCommercialBreakdown;

  @NonNull
  public final RecyclerView rvBreakdown;

  protected FragmentBreakdownBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    this.llMain = root.findViewById(R.id.llMain);
    this.llExpired = root.findViewById(R.id.llExpired);
    this.tvExpired = root.findViewById(R.id.tvExpired);
    this.llUnverifiedPoster = root.findViewById(R.id.llUnverifiedPoster);
    // findViewById returns the first match in a depth-first search, so a lookup of a shared row id
    // from root would reach only the first section; searching each section view keeps them apart.
    this.llTvBreakdown = root.findViewById(R.id.llTvBreakdown);
    this.llCommercialBreakdown = root.findViewById(R.id.llCommercialBreakdown);
    this.rvBreakdown = root.findViewById(R.id.rvBreakdown);
  }
}
