/*
 * Concrete binding for the upcoming-audition row with no variables or observed fields.
 * Construction registers it on the root view and sets the dirty flag. The scheduled rebind runs
 * executeBindings, which just clears that flag, so hasPendingBindings is true from construction
 * until the first rebind.
 */
package com.ralvinor.selftapingapp.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The concrete binding DataBinderMapperImpl creates for item_upcoming_audition (hand-written, see {@link ItemUpcomingAuditionBinding}).
 */
public class ItemUpcomingAuditionBindingImpl extends ItemUpcomingAuditionBinding {
  /** Non-zero while a rebind is pending. Guarded by this. */
  private long mDirtyFlags = -1;

  public ItemUpcomingAuditionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The layout tag only serves DataBinderMapperImpl's check; generated bindings clear it.
    root.setTag(null);
    // Lets DataBindingUtil.getBinding(root) find this binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A value of 0x1L marks a rebind as pending; hasPendingBindings only tests for non-zero.
      mDirtyFlags = 0x1L;
    }
    // This asks ViewDataBinding to run executeBindings later instead of at once.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  /**
   * Returning false for every id tells the caller that no variable was set.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variable.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound.
    return false;
  }

  @Override
  protected void executeBindings() {
    // The layout binds nothing; its users set every view.
    synchronized (this) {
      // Clearing the flag is the only work a rebind does here, and it ends the pending state.
      mDirtyFlags = 0;
    }
  }
}
