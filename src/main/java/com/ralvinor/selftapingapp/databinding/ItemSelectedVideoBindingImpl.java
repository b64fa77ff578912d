/*
 * Shows a MediaManageModel in an item_selected_video row. setVariable or setMediaManageModel
 * stores the model, raises dirty bit 0x1 and schedules a rebind, while invalidateAll raises 0x2.
 * executeBindings snapshots and clears the bits under the lock, then writes the model's name and
 * length into the row's texts.
 */
package com.ralvinor.selftapingapp.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.ralvinor.selftapingapp.BR;
import com.ralvinor.selftapingapp.model.MediaManageModel;

/**
 * The concrete binding DataBinderMapperImpl creates for item_selected_video (hand-written, see {@link ItemSelectedVideoBinding}).
 */
public class ItemSelectedVideoBindingImpl extends ItemSelectedVideoBinding {
  /** Bit 0x1: the variable changed; bit 0x2: invalidateAll. Guarded by this. */
  private long mDirtyFlags = -1;

  public ItemSelectedVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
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
      // Assigns rather than ORs, replacing any pending 0x1; executeBindings treats either bit
      // alike, so the pass still runs.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.mediaManageModel == variableId) {
      // A value of another type throws ClassCastException here; null passes through as a cleared
      // model.
      setMediaManageModel((MediaManageModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setMediaManageModel(@Nullable MediaManageModel mediaManageModel) {
    this.mMediaManageModel = mediaManageModel;
    synchronized (this) {
      // OR keeps an 0x2 from invalidateAll: construction followed by a set leaves the flags at
      // 0x3.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.mediaManageModel);
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and clear happen together, so a set arriving during the pass raises the flag
      // again and gets its own pass.
      mDirtyFlags = 0;
    }
    MediaManageModel model = mMediaManageModel;
    if ((dirtyFlags & 0x3L) != 0) {
      // The row names the chosen media and its length; ActivitySubmitJob styles tvTitle and wires
      // the clicks itself. The encoding badge stays as laid out (gone) unless a caller shows it.
      String name = model != null ? model.getMediaName() : null;
      String length = model != null ? model.getMediaLength() : null;
      // With a null model both strings are null, which TextView shows as empty text.
      tvTitle.setText(name);
      txtMediaName.setText(name);
      txtMediaLength.setText(length);
    }
  }
}
