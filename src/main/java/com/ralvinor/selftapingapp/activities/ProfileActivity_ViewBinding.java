/*
 * Connects the profile fragment's fields to views inside its inflated layout and forwards taps on
 * seven views to the fragment's onViewClicked method. The constructor finds each view by id in the
 * given root and casts it to the field's type. For each clickable view it installs a debouncing
 * listener and keeps the view in a field. unbind later uses those fields to detach every listener
 * and clears all references, so it can run only once per binding.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it both to release the fragment and to detect a second
   * call.
   */
  private ProfileActivity target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove its listener; they are set
   * in the constructor and cleared in unbind.
   */
  private View view2131361903;

  private View view2131361904;

  private View view2131362229;

  private View view2131362236;

  private View view2131362347;

  private View view2131362350;

  private View view2131362352;

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, and the quoted text names the field in that error.
    target.imgHeadshot = Utils.findRequiredViewAsType(source, R.id.imgHeadshot, "field 'imgHeadshot'", ImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.imageView11 = Utils.findRequiredViewAsType(source, R.id.imageView11, "field 'imageView11'", ImageView.class);
    target.txtEmailAddress = Utils.findRequiredViewAsType(source, R.id.txtEmailAddress, "field 'txtEmailAddress'", TextView.class);
    // For a view that is both a field and a click target, the view is looked up once, cast for the
    // field, stored for unbind and then given its listener.
    view = Utils.findRequiredView(source, R.id.txtRepresentation, "field 'txtRepresentation' and method 'onViewClicked'");
    target.txtRepresentation = Utils.castView(view, R.id.txtRepresentation, "field 'txtRepresentation'", TextView.class);
    view2131362347 = view;
    // DebouncingOnClickListener drops further taps, on any such listener, until the main thread
    // has handled the current one, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtBasicProfile, "field 'txtBasicProfile' and method 'onViewClicked'");
    target.txtBasicProfile = Utils.castView(view, R.id.txtBasicProfile, "field 'txtBasicProfile'", TextView.class);
    view2131361903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtUnion, "field 'txtUnion' and method 'onViewClicked'");
    target.txtUnion = Utils.castView(view, R.id.txtUnion, "field 'txtUnion'", TextView.class);
    view2131362352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtPreferredMethod, "field 'txtPreferredMethod' and method 'onViewClicked'");
    target.txtPreferredMethod = Utils.castView(view, R.id.txtPreferredMethod, "field 'txtPreferredMethod'", TextView.class);
    view2131362236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clMain, "field 'clMain' and method 'onViewClicked'");
    target.clMain = Utils.castView(view, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
    view2131361904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txtPhoneNumber, "field 'txtPhoneNumber'", TextView.class);
    // The spoken-language and voice-skill views get a listener only, because no field in the
    // fragment holds them.
    view = Utils.findRequiredView(source, R.id.txtSpokenLanguage, "method 'onViewClicked'");
    view2131362350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtVoiceSkill, "method 'onViewClicked'");
    view2131362229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind fails fast here instead of calling setOnClickListener on view fields that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the fragment instance outlives its
    // layout.
    target.imgHeadshot = null;
    target.txtUserName = null;
    target.imageView11 = null;
    target.txtEmailAddress = null;
    target.txtRepresentation = null;
    target.txtBasicProfile = null;
    target.txtUnion = null;
    target.txtPreferredMethod = null;
    target.clMain = null;
    target.txtPhoneNumber = null;

    // Each listener is removed before its field is cleared, since every listener holds a reference
    // to the fragment.
    view2131362347.setOnClickListener(null);
    view2131362347 = null;
    view2131361903.setOnClickListener(null);
    view2131361903 = null;
    view2131362352.setOnClickListener(null);
    view2131362352 = null;
    view2131362236.setOnClickListener(null);
    view2131362236 = null;
    view2131361904.setOnClickListener(null);
    view2131361904 = null;
    view2131362350.setOnClickListener(null);
    view2131362350 = null;
    view2131362229.setOnClickListener(null);
    view2131362229 = null;
  }
}
