/*
 * Exposes one adapter_skill_search row: a header TextView and a RecyclerView nested inside the
 * row, both found once by id when the row's binding is built.
 */
package com.ralvinor.selftapingapp.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ralvinor.selftapingapp.R;

/**
 * Written by hand in place of what the data binding compiler makes from res/layout/adapter_skill_search.xml (a plain
 * layout here, no annotation processor runs). Each field is the view with that id in the layout.
 * The layout declares no variable: its users fill the views themselves.
 */
public abstract class AdapterSkillSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSkillHeader;

  @NonNull
  public final RecyclerView listSkillDetail;

  protected AdapterSkillSearchBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    this.tvSkillHeader = root.findViewById(R.id.tvSkillHeader);
    // The nested list is only located here; its adapter and contents come from whoever binds the
    // row.
    this.listSkillDetail = root.findViewById(R.id.listSkillDetail);
  }
}
