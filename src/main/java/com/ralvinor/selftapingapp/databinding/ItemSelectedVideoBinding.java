/*
 * Defines the binding base for one item_selected_video row. It resolves the thumbnail, title,
 * media name, length and encoding texts and the remove checkbox once in the constructor, and it
 * stores the row's MediaManageModel. The getter returns whatever the subclass's setter last
 * stored, so callers can read the row's model back from the binding.
 */
package com.ralvinor.selftapingapp.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.model.MediaManageModel;

/**
 * Written by hand in place of what the data binding compiler makes from res/layout/item_selected_video.xml (a plain
 * layout here, no annotation processor runs). Each field is the view with that id in the layout.
 * The layout's variable is {@code mediaManageModel}; {@link ItemSelectedVideoBindingImpl} shows it.
 */
public abstract class ItemSelectedVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtMediaName;

  @NonNull
  public final TextView txtMediaLength;

  @NonNull
  public final TextView txtEncoding;

  @NonNull
  public final CheckBox cbRemove;

  /**
   * Null until a setter call; written by the subclass's setMediaManageModel and read by its
   * executeBindings.
   */
  @Nullable
  protected MediaManageModel mMediaManageModel;

  protected ItemSelectedVideoBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    this.ivImage = root.findViewById(R.id.ivImage);
    this.tvTitle = root.findViewById(R.id.tvTitle);
    this.txtMediaName = root.findViewById(R.id.txtMediaName);
    this.txtMediaLength = root.findViewById(R.id.txtMediaLength);
    this.txtEncoding = root.findViewById(R.id.txtEncoding);
    // Each id must exist under root with the declared type, or the field is null or the cast
    // throws.
    this.cbRemove = root.findViewById(R.id.cbRemove);
  }

  @Nullable
  public MediaManageModel getMediaManageModel() {
    return mMediaManageModel;
  }

  public abstract void setMediaManageModel(@Nullable MediaManageModel mediaManageModel);
}
