/*
 * Wires a SyncFileActivity to its layout. The constructor looks up four required views by id,
 * stores them in the activity's fields and hooks the back view's clicks to onBackClicked. unbind
 * undoes all of this and may run only once. Butterknife's findRequired helpers throw when an id is
 * missing, so the layout must already be set when the binding is built.
 */
package com.ralvinor.selftapingapp.sync;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

/**
 * Binds the device picker's title, progress, empty text and list, and routes the back arrow to
 * onBackClicked.
 */
public class SyncFileActivity_ViewBinding implements Unbinder {
  private SyncFileActivity target;

  /**
   * Kept only so unbind can remove the click listener it attached.
   */
  private View ivBackView;

  @UiThread
  public SyncFileActivity_ViewBinding(SyncFileActivity target) {
    // The decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SyncFileActivity_ViewBinding(final SyncFileActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.listContainer = Utils.findRequiredViewAsType(source, R.id.listContainer, "field 'listContainer'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBackClicked'");
    ivBackView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so onBackClicked does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SyncFileActivity target = this.target;
    // The cleared target is the marker, so a second unbind throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.progressBar = null;
    target.tvNoData = null;
    target.listContainer = null;

    // Dropping the listener breaks the view's link to the anonymous class, which holds the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
