/*
 * Binds sixteen views of EditVoiceSkillsActivity's layout to its fields by id and type, and nulls
 * them all again in unbind. The activity's onCreate reaches this through ButterKnife.bind(this),
 * so every field is usable right after that call.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class EditVoiceSkillsActivity_ViewBinding implements Unbinder {
  private EditVoiceSkillsActivity target;

  public EditVoiceSkillsActivity_ViewBinding(EditVoiceSkillsActivity target) {
    // Searches from the window's decor view, which holds the layout set by setContentView, so
    // binding must come after that call.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field if its id is missing from the layout or the
   * view has another type, so every view here is required.
   */
  public EditVoiceSkillsActivity_ViewBinding(EditVoiceSkillsActivity target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.main_swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarMain = Utils.findRequiredViewAsType(source, R.id.toolbarMain, "field 'toolbarMain'", Toolbar.class);
    target.recyclerVoiceSkills = Utils.findRequiredViewAsType(source, R.id.rvSkills, "field 'recyclerVoiceSkills'", RecyclerView.class);
    target.tvDemoReelTitle = Utils.findRequiredViewAsType(source, R.id.tvDemoReelTitle, "field 'tvDemoReelTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    target.tvDemoDesc = Utils.findRequiredViewAsType(source, R.id.tvDemoDesc, "field 'tvDemoDesc'", TextView.class);
    target.imgMediaType = Utils.findRequiredViewAsType(source, R.id.imgMediaType, "field 'imgMediaType'", ImageView.class);
    target.containerSearch = Utils.findRequiredViewAsType(source, R.id.containerSearch, "field 'containerSearch'", LinearLayout.class);
    target.searchDefault = Utils.findRequiredViewAsType(source, R.id.searchDefault, "field 'searchDefault'", LinearLayout.class);
    target.listContainer = Utils.findRequiredViewAsType(source, R.id.listContainer, "field 'listContainer'", ConstraintLayout.class);
    target.containerToolbar = Utils.findRequiredViewAsType(source, R.id.containerToolbar, "field 'containerToolbar'", FrameLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.ivCancel, "field 'ivCancel'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditVoiceSkillsActivity target = this.target;
    // Unbinding twice throws, since the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected even while the activity object is
    // still held.
    target.swipeRefreshLayout = null;
    target.toolbar = null;
    target.toolbarMain = null;
    target.recyclerVoiceSkills = null;
    target.tvDemoReelTitle = null;
    target.tvMessage = null;
    target.tvAdd = null;
    target.tvDemoDesc = null;
    target.imgMediaType = null;
    target.containerSearch = null;
    target.searchDefault = null;
    target.listContainer = null;
    target.containerToolbar = null;
    target.etSearch = null;
    target.ivBack = null;
    target.ivCancel = null;
  }
}
