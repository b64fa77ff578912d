/*
 * Finds SettingsActivity's header views, the language entry and the five switches under the given
 * root and stores them in the activity's fields. A debouncing click listener on txtChangeLanguage
 * calls changeLanguage. Only txtChangeLanguage gets a listener here; the switches and imgLeft get
 * theirs in onCreate after binding. unbind nulls every field, removes that one listener, and
 * throws if called again.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.CWBTextView;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View view2131363389;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.imgLeft, "field 'imgLeft'", ImageView.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtChangeLanguage, "field 'txtChangeLanguage' and method 'changeLanguage'");
    // castView checks that the found view is a CWBTextView and throws with the field named in the
    // message if it is another widget.
    target.txtChangeLanguage = Utils.castView(view, R.id.txtChangeLanguage, "field 'txtChangeLanguage'", CWBTextView.class);
    view2131363389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLanguage();
      }
    });
    target.switchRememberPassword = Utils.findRequiredViewAsType(source, R.id.switchRememberPassword, "field 'switchRememberPassword'", Switch.class);
    target.switchHDVideo = Utils.findRequiredViewAsType(source, R.id.switchHDVideo, "field 'switchHDVideo'", Switch.class);
    target.switchAllowSync = Utils.findRequiredViewAsType(source, R.id.switchAllowSync, "field 'switchAllowSync'", Switch.class);
    target.switchSoftFilter = Utils.findRequiredViewAsType(source, R.id.switchSoftFilter, "field 'switchSoftFilter'", Switch.class);
    // switchSaveGallery is required too, so the layout must contain it even though onCreate does
    // not set it up.
    target.switchSaveGallery = Utils.findRequiredViewAsType(source, R.id.switchSaveGallery, "field 'switchSaveGallery'", Switch.class);
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.txtHeader = null;
    target.txtChangeLanguage = null;
    target.switchRememberPassword = null;
    target.switchHDVideo = null;
    target.switchAllowSync = null;
    target.switchSoftFilter = null;
    target.switchSaveGallery = null;

    // view2131363389 is the same view as txtChangeLanguage. It is kept separately because that
    // field has already been nulled above.
    view2131363389.setOnClickListener(null);
    view2131363389 = null;
  }
}
