/*
 * Exposes the toolbar and the country RecyclerView of activity_countrylist as final fields, looked
 * up once by id when a concrete subclass is built.
 */
package com.ralvinor.selftapingapp.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ralvinor.selftapingapp.R;

/**
 * Written by hand in place of what the data binding compiler makes from res/layout/activity_countrylist.xml (a plain
 * layout here, no annotation processor runs). Each field is the view with that id in the layout.
 * The layout declares no variable: its users fill the views themselves.
 * CountryListActivity reads this layout through kotlinx.android.synthetic, not through this class.
 */
public abstract class ActivityCountrylistBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView rvCountries;

  protected ActivityCountrylistBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    this.toolbar = root.findViewById(R.id.toolbar);
    // These lookups run after super(), which Java requires first; a missing id leaves the final
    // field null for the binding's whole lifetime.
    this.rvCountries = root.findViewById(R.id.rvCountries);
  }
}
