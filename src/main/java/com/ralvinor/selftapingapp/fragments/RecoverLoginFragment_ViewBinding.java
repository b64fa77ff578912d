/*
 * Binds RecoverLoginFragment's toolbar, title, input layout, email field and submit button to
 * views by id, and routes debounced clicks on the button to loginClick. unbind clears those fields
 * and the stored button's listener, and it throws if the binding was already cleared.
 */
package com.ralvinor.selftapingapp.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

public class RecoverLoginFragment_ViewBinding implements Unbinder {
  private RecoverLoginFragment target;

  private View view7f090048;

  public RecoverLoginFragment_ViewBinding(final RecoverLoginFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.myToolbar, "field 'toolbar'", Toolbar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.tiUserName = Utils.findRequiredViewAsType(source, R.id.tiUserName, "field 'tiUserName'", TextInputLayout.class);
    // The field edtUserName is looked up by the edtEmail id, so the layout must have an EditText
    // with that id.
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtUserName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'loginClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", FloatingActionButton.class);
    // Kept so that unbind can detach the listener set on the next line.
    view7f090048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
  }

  @Override
  public void unbind() {
    RecoverLoginFragment target = this.target;
    // target becomes null after the first unbind, so a second call is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtTitle = null;
    target.tiUserName = null;
    target.edtUserName = null;
    target.btnLogin = null;

    view7f090048.setOnClickListener(null);
    view7f090048 = null;
  }
}
