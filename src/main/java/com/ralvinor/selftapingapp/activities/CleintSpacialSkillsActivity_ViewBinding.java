/*
 * Connects CleintSpacialSkillsActivity's annotated fields to the views in its layout, and routes
 * taps on the tvAdd view to EditVoice. The one-argument constructor looks the views up from the
 * activity window's decor view. Each lookup throws if the id is missing or the view has the wrong
 * type. unbind clears the fields and the click listener, and it can run only once.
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

public class CleintSpacialSkillsActivity_ViewBinding implements Unbinder {
  private CleintSpacialSkillsActivity target;

  /**
   * Holds the tvAdd view so that unbind can remove its click listener.
   */
  private View view7f0b015f;

  public CleintSpacialSkillsActivity_ViewBinding(CleintSpacialSkillsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CleintSpacialSkillsActivity_ViewBinding(final CleintSpacialSkillsActivity target,
      View source) {
    this.target = target;

    View view;
    target.imgMediaType = Utils.findRequiredViewAsType(source, R.id.imgMediaType, "field 'imgMediaType'", ImageView.class);
    target.tvDemoDesc = Utils.findRequiredViewAsType(source, R.id.tvDemoDesc, "field 'tvDemoDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'EditVoice'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    view7f0b015f = view;
    // Each tap on tvAdd ends in EditVoice on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.EditVoice();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvSkills = Utils.findRequiredViewAsType(source, R.id.rvSkills, "field 'rvSkills'", RecyclerView.class);
    target.main_swipe = Utils.findRequiredViewAsType(source, R.id.main_swipe, "field 'main_swipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CleintSpacialSkillsActivity target = this.target;
    // target is set to null on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMediaType = null;
    target.tvDemoDesc = null;
    target.tvAdd = null;
    target.toolbar = null;
    target.rvSkills = null;
    target.main_swipe = null;

    view7f0b015f.setOnClickListener(null);
    view7f0b015f = null;
  }
}
