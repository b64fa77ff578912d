/*
 * Binds and clears the five annotated views of EditSpacialSkillsActivity. The constructor looks up
 * each id in the source view and assigns the result to the matching field, failing if a view is
 * missing or of the wrong type. unbind nulls those fields.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class EditSpacialSkillsActivity_ViewBinding implements Unbinder {
  private EditSpacialSkillsActivity target;

  public EditSpacialSkillsActivity_ViewBinding(EditSpacialSkillsActivity target) {
    // With no source given, ids are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EditSpacialSkillsActivity_ViewBinding(EditSpacialSkillsActivity target, View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerVoiceSkills = Utils.findRequiredViewAsType(source, R.id.recyclerVoiceSkills, "field 'recyclerVoiceSkills'", RecyclerView.class);
    target.listItemSectionText = Utils.findRequiredViewAsType(source, R.id.list_item_section_text, "field 'listItemSectionText'", TextView.class);
    target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    EditSpacialSkillsActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.toolbar = null;
    target.recyclerVoiceSkills = null;
    target.listItemSectionText = null;
    target.clMain = null;
  }
}
