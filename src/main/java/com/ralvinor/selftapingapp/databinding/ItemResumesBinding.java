/*
 * Defines a binding base for item_resumes that keeps only the root, exposing no child views.
 */
package com.ralvinor.selftapingapp.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.ralvinor.selftapingapp.R;

/**
 * Written by hand in place of what the data binding compiler makes from res/layout/item_resumes.xml (a plain
 * layout here, no annotation processor runs). Each field is the view with that id in the layout.
 * The layout declares no variable: its users fill the views themselves.
 * Nothing in the app inflates or binds this layout.
 */
public abstract class ItemResumesBinding extends ViewDataBinding {
  /**
   * Passes the component, root and local field count straight to ViewDataBinding; with no ids to
   * look up, nothing else is stored.
   */
  protected ItemResumesBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
