/*
 * Binds the views of the SkillSearchActivity layout to the activity's fields and connects two
 * clickable images to its onViewClicked handler, then reverses all of that in unbind. The
 * constructor looks up each view by resource ID inside a source view and casts it to the field's
 * type. It also keeps the two clickable views in private fields so that unbind can detach their
 * listeners later. unbind may run only once per binding, because a second call finds target
 * already cleared and throws.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class SkillSearchActivity_ViewBinding implements Unbinder {
  private SkillSearchActivity target;

  private View view2131362389;

  private View view2131362368;

  /**
   * Uses the activity window's decor view as the search root, so setContentView must have run
   * first or the required lookups throw for the missing IDs.
   */
  public SkillSearchActivity_ViewBinding(SkillSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SkillSearchActivity_ViewBinding(final SkillSearchActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message when the ID is missing from
    // source or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept here so unbind can still remove the listener after it has set the activity's ivBack
    // field to null.
    view2131362389 = view;
    // Both the back and cross images share onViewClicked, which tells them apart by the view
    // passed in; the debouncing listener ignores a further click that lands before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchJob = Utils.findRequiredViewAsType(source, R.id.searchJob, "field 'searchJob'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_cross, "field 'ivCross' and method 'onViewClicked'");
    target.ivCross = Utils.castView(view, R.id.iv_cross, "field 'ivCross'", ImageView.class);
    view2131362368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.myToolbar, "field 'myToolbar'", Toolbar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llNoJobsResult = Utils.findRequiredViewAsType(source, R.id.ll_noJobsResult, "field 'llNoJobsResult'", LinearLayout.class);
    target.tvAgentAgencySearchMessage = Utils.findRequiredViewAsType(source, R.id.tvAgentAgencySearchMessage, "field 'tvAgentAgencySearchMessage'", TextView.class);
    target.llNoAgencyMsg = Utils.findRequiredViewAsType(source, R.id.ll_no_agency_msg, "field 'llNoAgencyMsg'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.frameProgress = Utils.findRequiredViewAsType(source, R.id.frame_progress, "field 'frameProgress'", FrameLayout.class);
    target.searchToolbar = Utils.findRequiredViewAsType(source, R.id.searchToolbar, "field 'searchToolbar'", RelativeLayout.class);
    target.listSkills = Utils.findRequiredViewAsType(source, R.id.list_skills, "field 'listSkills'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SkillSearchActivity target = this.target;
    // target doubles as the marker of whether the bindings are live, so a second unbind fails
    // loudly instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its old views after unbind.
    target.ivBack = null;
    target.searchJob = null;
    target.ivCross = null;
    target.myToolbar = null;
    target.toolbar = null;
    target.llNoJobsResult = null;
    target.tvAgentAgencySearchMessage = null;
    target.llNoAgencyMsg = null;
    target.progress = null;
    target.frameProgress = null;
    target.searchToolbar = null;
    target.listSkills = null;

    // Listeners are removed through the retained references because the target fields were just
    // set to null.
    view2131362389.setOnClickListener(null);
    view2131362389 = null;
    view2131362368.setOnClickListener(null);
    view2131362368 = null;
  }
}
