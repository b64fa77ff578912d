/*
 * Wires a GenericDialog's tvSubmit to onSubmitClicked when constructed and removes that wiring in
 * unbind. The target and view are held until unbind, which works only once.
 */
package com.ralvinor.selftapingapp.customdialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

/**
 * Routes clicks on tvSubmit to the dialog's onSubmitClicked. ButterKnife finds this class for
 * subclasses of GenericDialog too, since it walks up the class hierarchy.
 */
public class GenericDialog_ViewBinding implements Unbinder {
  private GenericDialog target;

  private View tvSubmitView;

  @UiThread
  public GenericDialog_ViewBinding(final GenericDialog target, View source) {
    this.target = target;

    View view;
    // Throws at construction if the layout under source lacks tvSubmit, rather than failing later
    // on a click.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onSubmitClicked'");
    tvSubmitView = view;
    // The debouncing listener drops rapid repeat clicks, so one fast double tap triggers one
    // submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
