/*
 * Wires the profile screen's views into a ProfileFragment. The constructor looks up each required
 * view by id in the inflated layout, casts it to the declared type and stores it in the fragment's
 * fields. Eight of those views also get a debouncing click listener that forwards every tap to the
 * fragment's single onViewClicked, so that method must branch on the clicked view's id. The
 * clickable views are also kept in this object's own fields so unbind can detach their listeners
 * later. unbind may run only once, and afterwards the fragment's view fields are null.
 */
package com.ralvinor.selftapingapp.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound. It is set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private ProfileFragment target;

  /**
   * Kept only so unbind can remove the click listener from clMain. The other *View fields below
   * exist for the same reason.
   */
  private View clMainView;

  private View txtRepresentationView;

  private View txtBasicProfileView;

  private View txtSpokenLanguageView;

  private View txtVoiceSkillView;

  private View txtUnionView;

  private View txtPreferredMethodView;

  private View txtSpacialSkillView;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the layout lacks this id or
    // the view has a different type. A layout change that drops an id therefore fails here, during
    // construction, rather than later when the field is used.
    target.swipe_container = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipe_container'", SwipeRefreshLayout.class);
    target.imgHeadshot = Utils.findRequiredViewAsType(source, R.id.imgHeadshot, "field 'imgHeadshot'", ImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txtPhoneNumber, "field 'txtPhoneNumber'", TextView.class);
    target.txtEmailAddress = Utils.findRequiredViewAsType(source, R.id.txtEmailAddress, "field 'txtEmailAddress'", TextView.class);
    // For clickable views, the lookup and the cast are split so the raw View can be stored for
    // unbind and also given a listener. The description string names both the field and the method
    // so an error message shows which binding failed.
    view = Utils.findRequiredView(source, R.id.clMain, "field 'clMain' and method 'onViewClicked'");
    target.clMain = Utils.castView(view, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
    clMainView = view;
    // All eight listeners call the same onViewClicked with the tapped view, so the fragment tells
    // them apart by id. The debouncing listener drops a repeat tap that arrives before the
    // previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtRepresentation, "field 'txtRepresentation' and method 'onViewClicked'");
    target.txtRepresentation = Utils.castView(view, R.id.txtRepresentation, "field 'txtRepresentation'", TextView.class);
    txtRepresentationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtBasicProfile, "field 'txtBasicProfile' and method 'onViewClicked'");
    target.txtBasicProfile = Utils.castView(view, R.id.txtBasicProfile, "field 'txtBasicProfile'", TextView.class);
    txtBasicProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSpokenLanguage, "field 'txtSpokenLanguage' and method 'onViewClicked'");
    target.txtSpokenLanguage = Utils.castView(view, R.id.txtSpokenLanguage, "field 'txtSpokenLanguage'", TextView.class);
    txtSpokenLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtVoiceSkill, "field 'txtVoiceSkill' and method 'onViewClicked'");
    target.txtVoiceSkill = Utils.castView(view, R.id.txtVoiceSkill, "field 'txtVoiceSkill'", TextView.class);
    txtVoiceSkillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtUnion, "field 'txtUnion' and method 'onViewClicked'");
    target.txtUnion = Utils.castView(view, R.id.txtUnion, "field 'txtUnion'", TextView.class);
    txtUnionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtPreferredMethod, "field 'txtPreferredMethod' and method 'onViewClicked'");
    target.txtPreferredMethod = Utils.castView(view, R.id.txtPreferredMethod, "field 'txtPreferredMethod'", TextView.class);
    txtPreferredMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // linlaySkill gets no listener, so no View is stored for it and unbind only clears its field.
    target.linlaySkill = Utils.findRequiredViewAsType(source, R.id.linlaySkill, "field 'linlaySkill'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txtSpacialSkill, "field 'txtSpacialSkill' and method 'onViewClicked'");
    target.txtSpacialSkill = Utils.castView(view, R.id.txtSpacialSkill, "field 'txtSpacialSkill'", TextView.class);
    txtSpacialSkillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the old view hierarchy be released when the fragment
    // outlives its view.
    target.swipe_container = null;
    target.imgHeadshot = null;
    target.txtUserName = null;
    target.txtPhoneNumber = null;
    target.txtEmailAddress = null;
    target.clMain = null;
    target.txtRepresentation = null;
    target.txtBasicProfile = null;
    target.txtSpokenLanguage = null;
    target.txtVoiceSkill = null;
    target.txtUnion = null;
    target.txtPreferredMethod = null;
    target.linlaySkill = null;
    target.txtSpacialSkill = null;

    // Removing each listener breaks the reference the view holds back to the fragment through the
    // anonymous listener.
    clMainView.setOnClickListener(null);
    clMainView = null;
    txtRepresentationView.setOnClickListener(null);
    txtRepresentationView = null;
    txtBasicProfileView.setOnClickListener(null);
    txtBasicProfileView = null;
    txtSpokenLanguageView.setOnClickListener(null);
    txtSpokenLanguageView = null;
    txtVoiceSkillView.setOnClickListener(null);
    txtVoiceSkillView = null;
    txtUnionView.setOnClickListener(null);
    txtUnionView = null;
    txtPreferredMethodView.setOnClickListener(null);
    txtPreferredMethodView = null;
    txtSpacialSkillView.setOnClickListener(null);
    txtSpacialSkillView = null;
  }
}
