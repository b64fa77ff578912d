/*
 * Gives an audition detail screen typed, final references to the views of its layout, all looked
 * up once in the constructor from the root view. The class is abstract, and
 * ActivityAuditionDetailBindingImpl supplies the ViewDataBinding bookkeeping. Callers use these
 * fields to set text, visibility and listeners.
 */
package com.ralvinor.selftapingapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.ralvinor.selftapingapp.R;

/**
 * Written by hand in place of what the data binding compiler makes from res/layout/activity_audition_detail.xml (a plain
 * layout here, no annotation processor runs). Each field is the view with that id in the layout.
 * The layout declares no variable: its users fill the views themselves.
 */
public abstract class ActivityAuditionDetailBinding extends ViewDataBinding {
  /**
   * Views are public final fields rather than getters, so callers reach them directly, as in
   * binding.tvProjectName.setText(...).
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDirectorName;

  @NonNull
  public final LinearLayout llAuditionConfirmation;

  /**
   * llAuditionRquestied and tvLabelAudtionRequested are looked up under ids with exactly that
   * spelling.
   */
  @NonNull
  public final LinearLayout llAuditionRquestied;

  @NonNull
  public final TextView tvLabelAudtionRequested;

  @NonNull
  public final LinearLayout llAddToCalendar;

  /**
   * Typed as AppCompatButton, so the view with this id must be that class or a subclass. Any other
   * type makes the constructor's assignment throw ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnGotoAudition;

  @NonNull
  public final TextView tvHomeCheck;

  @NonNull
  public final TextView tvInfoSheet;

  /**
   * ivInfosheetNew and ivVideoNew are found like the text views; this class never changes their
   * visibility.
   */
  @NonNull
  public final ImageView ivInfosheetNew;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final LinearLayout llVideoDirection;

  @NonNull
  public final AppCompatButton btnVideoDirection;

  @NonNull
  public final ImageView ivVideoNew;

  @NonNull
  public final TextView tvRoleDetailTitle;

  @NonNull
  public final TextView tvRoleDetail;

  @NonNull
  public final TextView tvRoleDescription;

  @NonNull
  public final TextView tvSide;

  @NonNull
  public final TextView tvRoleSide;

  @NonNull
  public final TextView tvView;

  @NonNull
  public final LinearLayout llKeyRates;

  @NonNull
  public final TextView tvShootingStarts;

  @NonNull
  public final TextView tvShootFinish;

  @NonNull
  public final TextView tvRateUnion;

  @NonNull
  public final TextView tvCallBackNote;

  @NonNull
  public final TextView tvSubmittedBy;

  /**
   * localFieldCount goes straight to ViewDataBinding, which sizes its observable-field tracking by
   * it; the Impl passes 0 because nothing is observed. Fields are final and set only here, so they
   * always point at views under this one root. A new inflation needs a new binding.
   */
  protected ActivityAuditionDetailBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    // Each lookup searches root and all its descendants by id. Every id must be in the layout,
    // because a missing view leaves its field null and the first use of it fails.
    this.toolbar = root.findViewById(R.id.toolbar);
    this.tvProjectName = root.findViewById(R.id.tvProjectName);
    this.tvRoleName = root.findViewById(R.id.tvRoleName);
    this.tvDate = root.findViewById(R.id.tvDate);
    this.tvDirectorName = root.findViewById(R.id.tvDirectorName);
    this.llAuditionConfirmation = root.findViewById(R.id.llAuditionConfirmation);
    this.llAuditionRquestied = root.findViewById(R.id.llAuditionRquestied);
    this.tvLabelAudtionRequested = root.findViewById(R.id.tvLabelAudtionRequested);
    this.llAddToCalendar = root.findViewById(R.id.llAddToCalendar);
    this.btnGotoAudition = root.findViewById(R.id.btnGotoAudition);
    this.tvHomeCheck = root.findViewById(R.id.tvHomeCheck);
    this.tvInfoSheet = root.findViewById(R.id.tvInfoSheet);
    this.ivInfosheetNew = root.findViewById(R.id.ivInfosheetNew);
    // The only lookup whose id differs from its field name: tv_status in the layout, tvStatus
    // here. Renaming either side must keep the pair matched.
    this.tvStatus = root.findViewById(R.id.tv_status);
    this.llVideoDirection = root.findViewById(R.id.llVideoDirection);
    this.btnVideoDirection = root.findViewById(R.id.btnVideoDirection);
    this.ivVideoNew = root.findViewById(R.id.ivVideoNew);
    this.tvRoleDetailTitle = root.findViewById(R.id.tvRoleDetailTitle);
    this.tvRoleDetail = root.findViewById(R.id.tvRoleDetail);
    this.tvRoleDescription = root.findViewById(R.id.tvRoleDescription);
    this.tvSide = root.findViewById(R.id.tvSide);
    this.tvRoleSide = root.findViewById(R.id.tvRoleSide);
    this.tvView = root.findViewById(R.id.tvView);
    this.llKeyRates = root.findViewById(R.id.llKeyRates);
    this.tvShootingStarts = root.findViewById(R.id.tvShootingStarts);
    this.tvShootFinish = root.findViewById(R.id.tvShootFinish);
    this.tvRateUnion = root.findViewById(R.id.tvRateUnion);
    this.tvCallBackNote = root.findViewById(R.id.tvCallBackNote);
    this.tvSubmittedBy = root.findViewById(R.id.tvSubmittedBy);
  }
}
