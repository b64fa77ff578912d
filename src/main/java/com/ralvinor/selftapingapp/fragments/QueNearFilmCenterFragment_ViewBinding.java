/*
 * Binds the film-center question screen's views into a QueNearFilmCenterFragment. Taps on
 * btnNearFilm and tvSelectList are routed to its onViewClicked, which branches on the view id. The
 * two clickable views are also kept here so unbind can remove their listeners, and unbind may run
 * only once.
 */
package com.ralvinor.selftapingapp.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class QueNearFilmCenterFragment_ViewBinding implements Unbinder {
  private QueNearFilmCenterFragment target;

  private View btnNearFilmView;

  private View tvSelectListView;

  public QueNearFilmCenterFragment_ViewBinding(final QueNearFilmCenterFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvLabelFilmCenter = Utils.findRequiredViewAsType(source, R.id.tvLabelFilmCenter, "field 'tvLabelFilmCenter'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Looked up as a plain View first so the same object can be cast into the fragment's field,
    // kept for unbind and given the debouncing listener.
    view = Utils.findRequiredView(source, R.id.btnNearFilm, "field 'btnNearFilm' and method 'onViewClicked'");
    target.btnNearFilm = Utils.castView(view, R.id.btnNearFilm, "field 'btnNearFilm'", FloatingActionButton.class);
    btnNearFilmView = view;
    // Both listeners forward to the same onViewClicked. Debouncing drops a repeat tap that arrives
    // before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectList, "field 'tvSelectList' and method 'onViewClicked'");
    target.tvSelectList = Utils.castView(view, R.id.tvSelectList, "field 'tvSelectList'", TextView.class);
    tvSelectListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    QueNearFilmCenterFragment target = this.target;
    // Throws on a second call because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabelFilmCenter = null;
    target.tvTitle = null;
    target.btnNearFilm = null;
    target.tvSelectList = null;

    // Clearing the listeners drops each view's reference back to the fragment, which the anonymous
    // listeners hold.
    btnNearFilmView.setOnClickListener(null);
    btnNearFilmView = null;
    tvSelectListView.setOnClickListener(null);
    tvSelectListView = null;
  }
}
