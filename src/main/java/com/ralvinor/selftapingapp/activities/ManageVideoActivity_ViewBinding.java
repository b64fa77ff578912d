/*
 * Binds ManageVideoActivity's view fields to views in its layout through ButterKnife's Unbinder
 * contract, and sends seven clickable views to activity methods. The two-argument constructor
 * finds each view by resource id, assigns the activity field and, for clickable views, keeps a
 * private reference to detach the listener later. unbind() must run at most once: it nulls every
 * field and removes every listener, and a second call throws IllegalStateException.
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

public class ManageVideoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on that to detect a repeated call.
   */
  private ManageVideoActivity target;

  /**
   * The seven ...ClickedView fields are kept only so unbind can clear each listener; they alias
   * views also held by activity fields, except addMediaClickedView.
   */
  private View actionsClickedView;

  private View submittedClickedView;

  private View shareClickedView;

  private View pendingClickedView;

  private View emptyAddMediaClickedView;

  private View linlayDetailClickedView;

  private View addMediaClickedView;

  public ManageVideoActivity_ViewBinding(ManageVideoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ManageVideoActivity_ViewBinding(final ManageVideoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another class; the quoted
    // description names the field in that error.
    target.txtProject = Utils.findRequiredViewAsType(source, R.id.txtProject, "field 'txtProject'", TextView.class);
    target.txtRole = Utils.findRequiredViewAsType(source, R.id.txtRole, "field 'txtRole'", TextView.class);
    // Unlike the plain field lookups, clickable views are fetched as View first, cast for the
    // field, then given a listener on the same object.
    view = Utils.findRequiredView(source, R.id.btnActions, "field 'btnAction' and method 'actionsClick'");
    target.btnAction = Utils.castView(view, R.id.btnActions, "field 'btnAction'", Button.class);
    actionsClickedView = view;
    // The debouncing listener ignores further clicks on any debounced view until a posted runnable
    // re-enables them, so a double tap on the actions button calls actionsClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSubmitted, "field 'txtSubmitted' and method 'submittedList'");
    target.txtSubmitted = Utils.castView(view, R.id.txtSubmitted, "field 'txtSubmitted'", Button.class);
    submittedClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submittedList();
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
    // recResumes, mSwipeLayout and toolbar are bound without listeners; any interaction with them
    // is set up by the activity.
    target.recResumes = Utils.findRequiredViewAsType(source, R.id.recResumes, "field 'recResumes'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.myToolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.linlay_detail, "field 'linlayDetail' and method 'onViewClicked'");
    target.linlayDetail = Utils.castView(view, R.id.linlay_detail, "field 'linlayDetail'", LinearLayout.class);
    linlayDetailClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.txtResume = Utils.findRequiredViewAsType(source, R.id.txt_resume, "field 'txtResume'", TextView.class);
    target.lstMediaList = Utils.findRequiredViewAsType(source, R.id.lstMediaList, "field 'lstMediaList'", RecyclerView.class);
    target.txtSpace = Utils.findRequiredViewAsType(source, R.id.txt_space, "field 'txtSpace'", TextView.class);
    target.lstShareList = Utils.findRequiredViewAsType(source, R.id.lstShareList, "field 'lstShareList'", RecyclerView.class);
    // viewHide stays a plain View since no cast class is given.
    target.viewHide = Utils.findRequiredView(source, R.id.view_hide, "field 'viewHide'");
    target.imgRightclick = Utils.findRequiredViewAsType(source, R.id.img_rightclick, "field 'imgRightclick'", ImageView.class);
    // btnAddMedia is looked up only for its click; no activity field receives it, so the private
    // field is the only reference this class keeps.
    view = Utils.findRequiredView(source, R.id.btnAddMedia, "method 'addMediaClick'");
    addMediaClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addMediaClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local and null the field at once, so a second call fails at the null check
    // rather than clearing released views.
    ManageVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after unbinding.
    target.txtProject = null;
    target.txtRole = null;
    target.btnAction = null;
    target.txtSubmitted = null;
    target.txtShareMediaManage = null;
    target.txtPending = null;
    target.txtEmptyView = null;
    target.tvEmptyViewAddMedia = null;
    target.recResumes = null;
    target.mSwipeLayout = null;
    target.toolbar = null;
    target.linlayDetail = null;
    target.txtResume = null;
    target.lstMediaList = null;
    target.txtSpace = null;
    target.lstShareList = null;
    target.viewHide = null;
    target.imgRightclick = null;

    // Each listener captures target, so it is detached to stop the views from keeping the activity
    // reachable.
    actionsClickedView.setOnClickListener(null);
    actionsClickedView = null;
    submittedClickedView.setOnClickListener(null);
    submittedClickedView = null;
    shareClickedView.setOnClickListener(null);
    shareClickedView = null;
    pendingClickedView.setOnClickListener(null);
    pendingClickedView = null;
    emptyAddMediaClickedView.setOnClickListener(null);
    emptyAddMediaClickedView = null;
    linlayDetailClickedView.setOnClickListener(null);
    linlayDetailClickedView = null;
    addMediaClickedView.setOnClickListener(null);
    addMediaClickedView = null;
  }
}
