/*
 * Finds clMain in the given source view and attaches a debounced click listener that calls the
 * adapter's onViewClicked. unbind detaches the listener and drops both references.
 */
package com.ralvinor.selftapingapp.adpter;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class RecordingRequestSharedAdapter_ViewBinding implements Unbinder {
  private RecordingRequestSharedAdapter target;

  private View clMainView;

  public RecordingRequestSharedAdapter_ViewBinding(final RecordingRequestSharedAdapter target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if clMain is absent from the source view, naming onViewClicked in
    // its message.
    view = Utils.findRequiredView(source, R.id.clMain, "method 'onViewClicked'");
    clMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws; otherwise the listener is removed and the view reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    clMainView.setOnClickListener(null);
    clMainView = null;
  }
}
