/*
 * Binds four views of the SpacialActivityList layout to the activity's annotated fields and clears
 * them again in unbind. The one-argument constructor searches the activity's decor view, so the
 * content view must already be set, and a missing ID or wrong type throws. Because no click
 * handlers are involved, unbind only nulls the fields, and a second call throws
 * IllegalStateException.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class SpacialActivityList_ViewBinding implements Unbinder {
  private SpacialActivityList target;

  public SpacialActivityList_ViewBinding(SpacialActivityList target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched by ID for every field below.
   */
  public SpacialActivityList_ViewBinding(SpacialActivityList target, View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerVoiceSkills = Utils.findRequiredViewAsType(source, R.id.recyclerVoiceSkills, "field 'recyclerVoiceSkills'", RecyclerView.class);
    target.listItemSectionText = Utils.findRequiredViewAsType(source, R.id.list_item_section_text, "field 'listItemSectionText'", TextView.class);
  }

  @Override
  public void unbind() {
    SpacialActivityList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.toolbar = null;
    target.recyclerVoiceSkills = null;
    target.listItemSectionText = null;
  }
}
