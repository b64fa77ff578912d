/*
 * Connects OptionsActivity's annotated fields and its click handler to the views of an inflated
 * layout. The constructor looks each view up by id, casts it to the field's type, and for the
 * eight clickable rows installs a debouncing listener that forwards to target.onViewClicked. The
 * clickable views are also kept in private fields so unbind can later detach their listeners.
 * unbind is one-shot: it nulls the activity's view fields and this object's references, and a
 * second call throws.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class OptionsActivity_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound flag: unbind sets it to null, and a null value makes any later unbind
     * call throw.
     */
    private OptionsActivity target;

    private View view7f0a0646;
    private View view7f0a066a;
    private View view7f0a063e;
    private View view7f0a0668;
    private View view7f0a0689;
    private View view7f0a0659;
    private View view7f0a0687;
    private View view7f0a06aa;

    /**
     * Uses the window's decor view as the search root, so lookups cover all of the window's
     * content; setContentView must already have run.
     */
    public OptionsActivity_ViewBinding(OptionsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The description strings name the field and method being bound and are used in the error
     * raised when a required view is missing or has the wrong type.
     */
    public OptionsActivity_ViewBinding(final OptionsActivity target, View source) {
        this.target = target;

        View view;
        target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Lookup and cast are separate steps because the same view both fills the field and
        // receives the listener.
        view = Utils.findRequiredView(source, R.id.txtEditProfile, "field 'txtEditProfile' and method 'onViewClicked'");
        target.txtEditProfile = Utils.castView(view, R.id.txtEditProfile, "field 'txtEditProfile'", TextView.class);
        view7f0a0646 = view;
        // The debouncing wrapper limits rapid repeat taps, so a quick double tap on a row does not
        // normally run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtProfileInformation, "field 'txtProfileInformation' and method 'onViewClicked'");
        target.txtProfileInformation = Utils.castView(view, R.id.txtProfileInformation, "field 'txtProfileInformation'", TextView.class);
        view7f0a066a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtChangePassword, "field 'txtChangePassword' and method 'onViewClicked'");
        target.txtChangePassword = Utils.castView(view, R.id.txtChangePassword, "field 'txtChangePassword'", TextView.class);
        view7f0a063e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtPrivacyPolicy, "field 'txtPrivacyPolicy' and method 'onViewClicked'");
        target.txtPrivacyPolicy = Utils.castView(view, R.id.txtPrivacyPolicy, "field 'txtPrivacyPolicy'", TextView.class);
        view7f0a0668 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtTerms, "field 'txtTerms' and method 'onViewClicked'");
        target.txtTerms = Utils.castView(view, R.id.txtTerms, "field 'txtTerms'", TextView.class);
        view7f0a0689 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The version label is bound but not clickable, so it gets no listener and no private
        // reference.
        target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txtVersion, "field 'txtVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txtLogout, "field 'txtLogout' and method 'onViewClicked'");
        target.txtLogout = Utils.castView(view, R.id.txtLogout, "field 'txtLogout'", TextView.class);
        view7f0a0659 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtSubscription, "field 'txtSubscription' and method 'onViewClicked'");
        target.txtSubscription = Utils.castView(view, R.id.txtSubscription, "field 'txtSubscription'", TextView.class);
        view7f0a0687 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The unit rows and switches are bound only here; their listeners are attached by the
        // activity itself in onCreate.
        target.tvHeightUnit = Utils.findRequiredViewAsType(source, R.id.tvHeightUnit, "field 'tvHeightUnit'", TextView.class);
        target.tvWeightUnit = Utils.findRequiredViewAsType(source, R.id.tvWeightUnit, "field 'tvWeightUnit'", TextView.class);
        target.switchPassword = Utils.findRequiredViewAsType(source, R.id.switch_password, "field 'switchPassword'", SwitchCompat.class);
        target.switchHdVideo = Utils.findRequiredViewAsType(source, R.id.switch_hd_video, "field 'switchHdVideo'", SwitchCompat.class);
        target.switchAllowSync = Utils.findRequiredViewAsType(source, R.id.switchAllowSync, "field 'switchAllowSync'", SwitchCompat.class);
        target.switchVolumeBoost = Utils.findRequiredViewAsType(source, R.id.switch_volume_boost, "field 'switchVolumeBoost'", SwitchCompat.class);
        target.switchOriginalVideos = Utils.findRequiredViewAsType(source, R.id.switch_original_videos, "field 'switchOriginalVideos'", SwitchCompat.class);
        // The breakdowns row has no field in the activity; it is looked up only to attach the
        // click listener.
        view = Utils.findRequiredView(source, R.id.txt_open_breakdowns, "method 'onViewClicked'");
        view7f0a06aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field cleared first, so a repeated unbind fails
        // fast instead of touching stale views.
        OptionsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field leaves the activity holding no view references after unbind.
        target.llMain = null;
        target.toolbar = null;
        target.txtEditProfile = null;
        target.txtProfileInformation = null;
        target.txtChangePassword = null;
        target.txtPrivacyPolicy = null;
        target.txtTerms = null;
        target.txtVersion = null;
        target.txtLogout = null;
        target.txtSubscription = null;
        target.tvHeightUnit = null;
        target.tvWeightUnit = null;
        target.switchPassword = null;
        target.switchHdVideo = null;
        target.switchAllowSync = null;
        target.switchVolumeBoost = null;
        target.switchOriginalVideos = null;

        // Each listener captures the target, so clearing it before dropping the view reference
        // stops any view that outlives the binding from holding the activity.
        view7f0a0646.setOnClickListener(null);
        view7f0a0646 = null;
        view7f0a066a.setOnClickListener(null);
        view7f0a066a = null;
        view7f0a063e.setOnClickListener(null);
        view7f0a063e = null;
        view7f0a0668.setOnClickListener(null);
        view7f0a0668 = null;
        view7f0a0689.setOnClickListener(null);
        view7f0a0689 = null;
        view7f0a0659.setOnClickListener(null);
        view7f0a0659 = null;
        view7f0a0687.setOnClickListener(null);
        view7f0a0687 = null;
        view7f0a06aa.setOnClickListener(null);
        view7f0a06aa = null;
    }
}
