/*
 * Binds ManageAudioActivity's view fields to views in its layout through ButterKnife's Unbinder
 * contract, and sends five clickable views to activity methods. The two-argument constructor looks
 * up each view by resource id and stores it in the matching activity field. For each clickable
 * view it also keeps a private reference, so the listener can be detached later. unbind() reverses
 * all of this once: it nulls every activity field and removes each listener. A second call throws
 * IllegalStateException.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class ManageAudioActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here means the bindings were already cleared, which unbind checks
   * first.
   */
  private ManageAudioActivity target;

  /**
   * Each ...ClickedView field exists only so unbind can remove that view's listener; it holds the
   * same object the activity field points at.
   */
  private View linlayDetailClickedView;

  private View shareClickedView;

  private View submittedClickedView;

  private View pendingClickedView;

  private View emptyAddMediaClickedView;

  public ManageAudioActivity_ViewBinding(ManageAudioActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity, or the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public ManageAudioActivity_ViewBinding(final ManageAudioActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted text is used in that error message.
    target.txtProject = Utils.findRequiredViewAsType(source, R.id.txtProject, "field 'txtProject'", TextView.class);
    target.txtRole = Utils.findRequiredViewAsType(source, R.id.txtRole, "field 'txtRole'", TextView.class);
    // Clickable views are fetched once as a plain View, then cast for the field, so the field and
    // the listener share one object.
    view = Utils.findRequiredView(source, R.id.linlay_detail, "field 'linlayDetail' and method 'onViewClicked'");
    target.linlayDetail = Utils.castView(view, R.id.linlay_detail, "field 'linlayDetail'", LinearLayout.class);
    linlayDetailClickedView = view;
    // ButterKnife's debouncing listener drops further clicks, across all debounced views, until a
    // runnable posted to the view re-enables them, so a quick double tap calls the activity method
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtShareMediaManage, "field 'txtShareMediaManage' and method 'sharedClicked'");
    target.txtShareMediaManage = Utils.castView(view, R.id.txtShareMediaManage, "field 'txtShareMediaManage'", Button.class);
    shareClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sharedClicked();
      }
    });
    // btnAction and btnAddMedia are bound as fields only; no click handler is attached to them
    // here.
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btnActions, "field 'btnAction'", Button.class);
    target.btnAddMedia = Utils.findRequiredViewAsType(source, R.id.btnAddMedia, "field 'btnAddMedia'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txtSubmitted, "field 'txtSubmitted' and method 'submittedList'");
    target.txtSubmitted = Utils.castView(view, R.id.txtSubmitted, "field 'txtSubmitted'", Button.class);
    submittedClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submittedList();
      }
    });
    target.recResumes = Utils.findRequiredViewAsType(source, R.id.recResumes, "field 'recResumes'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txtPending, "field 'txtPending' and method 'pendingList'");
    target.txtPending = Utils.castView(view, R.id.txtPending, "field 'txtPending'", Button.class);
    pendingClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pendingList();
      }
    });
    target.txtEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'txtEmptyView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmptyViewAddMedia, "field 'tvEmptyViewAddMedia' and method 'onClickTvEmptyViewAddMedia'");
    target.tvEmptyViewAddMedia = Utils.castView(view, R.id.tvEmptyViewAddMedia, "field 'tvEmptyViewAddMedia'", TextView.class);
    emptyAddMediaClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTvEmptyViewAddMedia();
      }
    });
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.myToolbar, "field 'toolbar'", Toolbar.class);
    target.txtResume = Utils.findRequiredViewAsType(source, R.id.txt_resume, "field 'txtResume'", TextView.class);
    target.lstMediaList = Utils.findRequiredViewAsType(source, R.id.lstMediaList, "field 'lstMediaList'", RecyclerView.class);
    target.lstShareList = Utils.findRequiredViewAsType(source, R.id.lstShareList, "field 'lstShareList'", RecyclerView.class);
    // viewHide is stored as a plain View because no target class is given for it.
    target.viewHide = Utils.findRequiredView(source, R.id.view_hide, "field 'viewHide'");
    target.txtSpace = Utils.findRequiredViewAsType(source, R.id.txt_space, "field 'txtSpace'", TextView.class);
    target.imgRightclick = Utils.findRequiredViewAsType(source, R.id.img_rightclick, "field 'imgRightclick'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before any other work, so a repeated unbind fails
    // at the check instead of touching released views.
    ManageAudioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references into a view hierarchy that may be torn
    // down after this point.
    target.txtProject = null;
    target.txtRole = null;
    target.linlayDetail = null;
    target.txtShareMediaManage = null;
    target.btnAction = null;
    target.btnAddMedia = null;
    target.txtSubmitted = null;
    target.recResumes = null;
    target.txtPending = null;
    target.txtEmptyView = null;
    target.tvEmptyViewAddMedia = null;
    target.mSwipeLayout = null;
    target.toolbar = null;
    target.txtResume = null;
    target.lstMediaList = null;
    target.lstShareList = null;
    target.viewHide = null;
    target.txtSpace = null;
    target.imgRightclick = null;

    // Listeners are removed because each anonymous listener captures target, which would otherwise
    // stay reachable from the views.
    linlayDetailClickedView.setOnClickListener(null);
    linlayDetailClickedView = null;
    shareClickedView.setOnClickListener(null);
    shareClickedView = null;
    submittedClickedView.setOnClickListener(null);
    submittedClickedView = null;
    pendingClickedView.setOnClickListener(null);
    pendingClickedView = null;
    emptyAddMediaClickedView.setOnClickListener(null);
    emptyAddMediaClickedView = null;
  }
}
