/*
 * Gives PhotosActivity the Unbinder it keeps. The constructor looks up each bound view in the
 * given root (the window's decor view by default), stores it in the activity's field and routes
 * clicks on llAddMedia to onViewClicked. unbind later clears those fields and the click listener.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class PhotosActivity_ViewBinding implements Unbinder {
  private PhotosActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View llAddMediaView;

  public PhotosActivity_ViewBinding(PhotosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotosActivity_ViewBinding(final PhotosActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing from the layout or has another type, so
    // a layout change fails at bind time rather than later.
    target.imgAddImage = Utils.findRequiredViewAsType(source, R.id.imgAddImage, "field 'imgAddImage'", ImageView.class);
    target.imagesRecycler = Utils.findRequiredViewAsType(source, R.id.images_recycler, "field 'imagesRecycler'", RecyclerView.class);
    target.agencyRecycler = Utils.findRequiredViewAsType(source, R.id.agency_recycler, "field 'agencyRecycler'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.llAddMedia, "field 'llAddMedia' and method 'onViewClicked'");
    target.llAddMedia = Utils.castView(view, R.id.llAddMedia, "field 'llAddMedia'", LinearLayout.class);
    llAddMediaView = view;
    // The debouncing listener drops a tap that comes right after another one, so a double tap does
    // not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.swipe_container = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipe_container'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PhotosActivity target = this.target;
    // A second unbind throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAddImage = null;
    target.imagesRecycler = null;
    target.agencyRecycler = null;
    target.llAddMedia = null;
    target.swipe_container = null;

    llAddMediaView.setOnClickListener(null);
    llAddMediaView = null;
  }
}
