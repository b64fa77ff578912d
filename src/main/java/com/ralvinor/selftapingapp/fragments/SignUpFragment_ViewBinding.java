/*
 * Connects SignUpFragment to its layout. It looks up each required view under source and assigns
 * the bound fields. It attaches a TextWatcher to each of the four edit fields, which calls the
 * matching clear-error method. It attaches debounced click listeners that call nextClick and
 * returnToLogin. Each view that gets a listener, and each watcher, is kept in a field, so that
 * unbind can detach exactly those instances before clearing every reference. Any missing view, or
 * one of the wrong type, makes the constructor fail. Unbind may run only once.
 */
package com.ralvinor.selftapingapp.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;
import com.google.android.material.textfield.TextInputLayout;

public class SignUpFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, and checked there to reject a second call.
   */
  private SignUpFragment target;

  /**
   * The first-name field as found, kept so its watcher can be removed in unbind.
   */
  private View view7f0a0162;

  /**
   * The exact watcher instance has to be kept, because removeTextChangedListener needs that same
   * object.
   */
  private TextWatcher view7f0a0162TextWatcher;

  private View view7f0a0163;

  private TextWatcher view7f0a0163TextWatcher;

  private View view7f0a015f;

  private TextWatcher view7f0a015fTextWatcher;

  private View view7f0a016a;

  private TextWatcher view7f0a016aTextWatcher;

  /**
   * The next button, kept only so unbind can clear its click listener.
   */
  private View view7f0a00a2;

  private View view7f0a0676;

  /**
   * target is final so the anonymous listeners below can capture it.
   */
  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.myToolbar, "field 'toolbar'", Toolbar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    // A single lookup serves both the field and the listener. The description string only feeds
    // the error message when the view is absent.
    view = Utils.findRequiredView(source, R.id.edtFirstName, "field 'edtFirstName' and method 'clearFirstNameError'");
    target.edtFirstName = Utils.castView(view, R.id.edtFirstName, "field 'edtFirstName'", EditText.class);
    view7f0a0162 = view;
    // Only onTextChanged acts. It fires on every change to the text, including text set from code.
    view7f0a0162TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.clearFirstNameError();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a0162TextWatcher);
    // Plain field bindings with no listener, so nothing is kept for them beyond the field itself.
    target.tiFirstName = Utils.findRequiredViewAsType(source, R.id.tiFirstName, "field 'tiFirstName'", TextInputLayout.class);
    target.tiLastName = Utils.findRequiredViewAsType(source, R.id.tiLastName, "field 'tiLastName'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.edtLastName, "field 'edtLastName' and method 'clearLastNameError'");
    target.edtLastName = Utils.castView(view, R.id.edtLastName, "field 'edtLastName'", EditText.class);
    view7f0a0163 = view;
    view7f0a0163TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.clearLastNameError();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a0163TextWatcher);
    target.tiEmail = Utils.findRequiredViewAsType(source, R.id.tiEmail, "field 'tiEmail'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.edtEmail, "field 'edtEmail' and method 'clearEmailError'");
    target.edtEmail = Utils.castView(view, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    view7f0a015f = view;
    view7f0a015fTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.clearEmailError();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a015fTextWatcher);
    target.tiPassword = Utils.findRequiredViewAsType(source, R.id.tiPassword, "field 'tiPassword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.edtPassword, "field 'edtPassword' and method 'clearPasswordError'");
    target.edtPassword = Utils.castView(view, R.id.edtPassword, "field 'edtPassword'", EditText.class);
    view7f0a016a = view;
    view7f0a016aTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.clearPasswordError();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a016aTextWatcher);
    // This view has a method binding only, so no fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'nextClick'");
    view7f0a00a2 = view;
    // DebouncingOnClickListener ignores further taps until the current one is handled, so a quick
    // double tap calls nextClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtReturnToLogin, "method 'returnToLogin'");
    view7f0a0676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnToLogin();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a second call fails at the check above.
    this.target = null;

    // Releases the fragment's references to the views.
    target.toolbar = null;
    target.txtTitle = null;
    target.edtFirstName = null;
    target.tiFirstName = null;
    target.tiLastName = null;
    target.edtLastName = null;
    target.tiEmail = null;
    target.edtEmail = null;
    target.tiPassword = null;
    target.edtPassword = null;

    ((TextView) view7f0a0162).removeTextChangedListener(view7f0a0162TextWatcher);
    view7f0a0162TextWatcher = null;
    view7f0a0162 = null;
    ((TextView) view7f0a0163).removeTextChangedListener(view7f0a0163TextWatcher);
    view7f0a0163TextWatcher = null;
    view7f0a0163 = null;
    ((TextView) view7f0a015f).removeTextChangedListener(view7f0a015fTextWatcher);
    view7f0a015fTextWatcher = null;
    view7f0a015f = null;
    ((TextView) view7f0a016a).removeTextChangedListener(view7f0a016aTextWatcher);
    view7f0a016aTextWatcher = null;
    view7f0a016a = null;

    // Clearing the click listeners means a tap after unbind can no longer reach the fragment.
    view7f0a00a2.setOnClickListener(null);
    view7f0a00a2 = null;
    view7f0a0676.setOnClickListener(null);
    view7f0a0676 = null;
  }
}
