/*
 * Binds VoiceSkillsActivity's toolbar, placeholder image and text, skills list and swipe layout to
 * their layout views, and routes clicks on tvAdd to EditVoice. Each lookup casts the view to the
 * field's type and fails if a required view is missing. unbind may be called once: it nulls the
 * fields and removes the click listener.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class VoiceSkillsActivity_ViewBinding implements Unbinder {
  private VoiceSkillsActivity target;

  /**
   * Kept only so unbind can detach the click listener set on it.
   */
  private View tvAddView;

  public VoiceSkillsActivity_ViewBinding(VoiceSkillsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoiceSkillsActivity_ViewBinding(final VoiceSkillsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarMain, "field 'toolbar'", Toolbar.class);
    target.imgMediaType = Utils.findRequiredViewAsType(source, R.id.imgMediaType, "field 'imgMediaType'", ImageView.class);
    target.tvDemoDesc = Utils.findRequiredViewAsType(source, R.id.tvDemoDesc, "field 'tvDemoDesc'", TextView.class);
    target.recyclerVoiceSkills = Utils.findRequiredViewAsType(source, R.id.rvSkills, "field 'recyclerVoiceSkills'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.main_swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'EditVoice'");
    tvAddView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap opens the edit screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.EditVoice();
      }
    });
  }

  @Override
  public void unbind() {
    VoiceSkillsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imgMediaType = null;
    target.tvDemoDesc = null;
    target.recyclerVoiceSkills = null;
    target.swipeRefreshLayout = null;

    // Removing the listener stops it from holding the activity after unbind.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
