/*
 * Holds the flag image and name text of one item_country row, resolved once at construction so
 * each bind just sets the image and text without a tree search.
 */
package com.ralvinor.selftapingapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.ralvinor.selftapingapp.R;

/**
 * Written by hand in place of what the data binding compiler makes from res/layout/item_country.xml (a plain
 * layout here, no annotation processor runs). Each field is the view with that id in the layout.
 * The layout declares no variable: its users fill the views themselves.
 * The countrypicker adapters inflate this layout with a plain LayoutInflater.
 */
public abstract class ItemCountryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final TextView name;

  protected ItemCountryBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    // Both ids must exist under root with these view types; otherwise findViewById yields null for
    // the field or the assignment throws ClassCastException.
    this.ivFlag = root.findViewById(R.id.ivFlag);
    this.name = root.findViewById(R.id.name);
  }
}
