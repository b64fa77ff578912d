/*
 * Binds AttachAudioActivity's views by id and attaches click listeners to Cancel and Save, keeping
 * those two views so that unbind can detach them. Cancel calls the no-argument onViewClicked,
 * while Save calls the overload that takes the view, which checks the id itself. Every lookup is a
 * required one, so a missing id fails when the binding is built.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class AttachAudioActivity_ViewBinding implements Unbinder {
  private AttachAudioActivity target;

  private View txtCancelView;

  private View txtSaveView;

  public AttachAudioActivity_ViewBinding(AttachAudioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttachAudioActivity_ViewBinding(final AttachAudioActivity target, View source) {
    this.target = target;

    View view;
    target.audioRecycler = Utils.findRequiredViewAsType(source, R.id.audioRecycler, "field 'audioRecycler'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.linlayVisible = Utils.findRequiredViewAsType(source, R.id.linlay_visible, "field 'linlayVisible'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onViewClicked'");
    target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", TextView.class);
    txtCancelView = view;
    // The debouncing listener keeps a quick double tap from running the handler twice, so finish
    // is not called twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSave, "field 'txtSave' and method 'onViewClicked'");
    target.txtSave = Utils.castView(view, R.id.txtSave, "field 'txtSave'", TextView.class);
    txtSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AttachAudioActivity target = this.target;
    // unbind may run only once; target is nulled immediately after this check, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audioRecycler = null;
    target.txtTitle = null;
    target.linlayVisible = null;
    target.txtCancel = null;
    target.txtSave = null;

    // The listeners are removed so that the views cannot call into the released activity after
    // unbind.
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    txtSaveView.setOnClickListener(null);
    txtSaveView = null;
  }
}
