/*
 * Looks up the views of the SubmissionVideoActivity layout by resource ID, stores them in the
 * activity's fields, and attaches four click handlers; unbind reverses all of it. Three clickable
 * views are stored both in an activity field and in a private field here. The add-media button
 * only has the private field, because the activity binds it as a method target alone. The private
 * fields let unbind detach each listener after the activity fields are cleared, and a second
 * unbind throws because target is already null.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class SubmissionVideoActivity_ViewBinding implements Unbinder {
  private SubmissionVideoActivity target;

  private View view2131363278;

  private View view2131362781;

  private View view2131361935;

  private View view2131361933;

  public SubmissionVideoActivity_ViewBinding(SubmissionVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can call its handlers.
   */
  public SubmissionVideoActivity_ViewBinding(final SubmissionVideoActivity target, View source) {
    this.target = target;

    View view;
    target.txtProject = Utils.findRequiredViewAsType(source, R.id.txtProject, "field 'txtProject'", TextView.class);
    // The side label, edit row, attach button and add-media button each call a handler that takes
    // no arguments, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.tvSide, "field 'tvSide' and method 'SideClick'");
    target.tvSide = Utils.castView(view, R.id.tvSide, "field 'tvSide'", TextView.class);
    view2131363278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SideClick();
      }
    });
    target.txtRole = Utils.findRequiredViewAsType(source, R.id.txtRole, "field 'txtRole'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlEdit, "field 'rlEdit' and method 'actionsClick'");
    target.rlEdit = Utils.castView(view, R.id.rlEdit, "field 'rlEdit'", RelativeLayout.class);
    view2131362781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionsClick();
      }
    });
    // These three fields are bound as Button, so a view of another class at any of these IDs makes
    // the lookup throw.
    target.txtSubmitted = Utils.findRequiredViewAsType(source, R.id.txtSubmitted, "field 'txtSubmitted'", android.widget.Button.class);
    target.txtShareMediaManage = Utils.findRequiredViewAsType(source, R.id.txtShareMediaManage, "field 'txtShareMediaManage'", android.widget.Button.class);
    target.txtPending = Utils.findRequiredViewAsType(source, R.id.txtPending, "field 'txtPending'", android.widget.Button.class);
    view = Utils.findRequiredView(source, R.id.btnAttach, "field 'btnAttach' and method 'AttachClick'");
    target.btnAttach = Utils.castView(view, R.id.btnAttach, "field 'btnAttach'", android.widget.Button.class);
    view2131361935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AttachClick();
      }
    });
    // Several field names differ from their IDs: txtEmptyView uses emptyView and toolbar uses
    // myToolbar.
    target.txtEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'txtEmptyView'", TextView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.myToolbar, "field 'toolbar'", Toolbar.class);
    target.lstMediaList = Utils.findRequiredViewAsType(source, R.id.lstMediaList, "field 'lstMediaList'", RecyclerView.class);
    target.txtSpace = Utils.findRequiredViewAsType(source, R.id.txt_space, "field 'txtSpace'", TextView.class);
    // viewHide is bound as a plain View, so any widget type at that ID is accepted.
    target.viewHide = Utils.findRequiredView(source, R.id.view_hide, "field 'viewHide'");
    // Only the listener needs this view, and the description names just the method, so a missing
    // ID is reported against addMediaClick.
    view = Utils.findRequiredView(source, R.id.btnAddMedia, "method 'addMediaClick'");
    view2131361933 = view;
    // The debouncing listener ignores a further click that lands before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addMediaClick();
      }
    });
  }

  @Override
  public void unbind() {
    SubmissionVideoActivity target = this.target;
    // target marks whether the bindings are live, so a repeated unbind fails instead of acting
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its old views after unbind.
    target.txtProject = null;
    target.tvSide = null;
    target.txtRole = null;
    target.rlEdit = null;
    target.txtSubmitted = null;
    target.txtShareMediaManage = null;
    target.txtPending = null;
    target.btnAttach = null;
    target.txtEmptyView = null;
    target.mSwipeLayout = null;
    target.toolbar = null;
    target.lstMediaList = null;
    target.txtSpace = null;
    target.viewHide = null;

    // Each listener is detached through its retained reference, because btnAddMedia has no
    // activity field and the other fields were just cleared.
    view2131363278.setOnClickListener(null);
    view2131363278 = null;
    view2131362781.setOnClickListener(null);
    view2131362781 = null;
    view2131361935.setOnClickListener(null);
    view2131361935 = null;
    view2131361933.setOnClickListener(null);
    view2131361933 = null;
  }
}
