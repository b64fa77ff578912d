/*
 * Connects CleintSpacialSkillsDetailActivity's annotated view fields to the views in its layout,
 * and later clears them again. The constructor looks up each view by id under the given root and
 * assigns it to the field of the same name. unbind nulls those fields and drops the reference to
 * the activity. No click listeners are attached here, because the activity sets its own.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class CleintSpacialSkillsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null once unbind has run, which marks this binding as
   * spent.
   */
  private CleintSpacialSkillsDetailActivity target;

  public CleintSpacialSkillsDetailActivity_ViewBinding(CleintSpacialSkillsDetailActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CleintSpacialSkillsDetailActivity_ViewBinding(CleintSpacialSkillsDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup needs the view to exist and have the stated type; otherwise ButterKnife throws
    // with the quoted field name in its message. Renaming an id in the layout therefore needs the
    // matching change here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgStar1 = Utils.findRequiredViewAsType(source, R.id.imgStar1, "field 'imgStar1'", ImageView.class);
    target.imgStar21 = Utils.findRequiredViewAsType(source, R.id.imgStar21, "field 'imgStar21'", ImageView.class);
    target.imgStar22 = Utils.findRequiredViewAsType(source, R.id.imgStar22, "field 'imgStar22'", ImageView.class);
    target.imgStar31 = Utils.findRequiredViewAsType(source, R.id.imgStar31, "field 'imgStar31'", ImageView.class);
    target.imgStar32 = Utils.findRequiredViewAsType(source, R.id.imgStar32, "field 'imgStar32'", ImageView.class);
    target.imgStar3 = Utils.findRequiredViewAsType(source, R.id.imgStar3, "field 'imgStar3'", ImageView.class);
    target.btnDelte = Utils.findRequiredViewAsType(source, R.id.btnDelte, "field 'btnDelte'", Button.class);
    target.linlayBiginner = Utils.findRequiredViewAsType(source, R.id.linlayBiginner, "field 'linlayBiginner'", LinearLayout.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    target.linlayintermediate = Utils.findRequiredViewAsType(source, R.id.linlayintermediate, "field 'linlayintermediate'", LinearLayout.class);
    target.linlayProfessionals = Utils.findRequiredViewAsType(source, R.id.linlayProfessionals, "field 'linlayProfessionals'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CleintSpacialSkillsDetailActivity target = this.target;
    // A second unbind fails at once instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imgStar1 = null;
    target.imgStar21 = null;
    target.imgStar22 = null;
    target.imgStar31 = null;
    target.imgStar32 = null;
    target.imgStar3 = null;
    target.btnDelte = null;
    target.linlayBiginner = null;
    target.line = null;
    target.linlayintermediate = null;
    target.linlayProfessionals = null;
  }
}
