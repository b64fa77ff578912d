/*
 * Looks up the seven annotated views of an AgencyListActivity by id under the given root view,
 * casts each to its field's type, and stores it in the activity; unbind sets them back to null. No
 * click listeners are attached here, because the activity registers its own in onCreate. unbind
 * clears target first, so a second call throws IllegalStateException.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class AgencyListActivity_ViewBinding implements Unbinder {
  private AgencyListActivity target;

  /**
   * The one-argument form searches the activity window's decor view, so every bound id must be
   * present in that tree or the lookup throws.
   */
  @UiThread
  public AgencyListActivity_ViewBinding(AgencyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgencyListActivity_ViewBinding(AgencyListActivity target, View source) {
    this.target = target;

    target.listAgency = Utils.findRequiredViewAsType(source, R.id.listAgency, "field 'listAgency'", ListView.class);
    target.searchAgency = Utils.findRequiredViewAsType(source, R.id.searchAgency, "field 'searchAgency'", SearchView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.llNoAgencyMsg = Utils.findRequiredViewAsType(source, R.id.llNoAgencyMsg, "field 'llNoAgencyMsg'", LinearLayout.class);
    target.tvAgentAgencySearchMessage = Utils.findRequiredViewAsType(source, R.id.tvAgentAgencySearchMessage, "field 'tvAgentAgencySearchMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgencyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listAgency = null;
    target.searchAgency = null;
    target.etSearch = null;
    target.ivBack = null;
    target.progressBar = null;
    target.llNoAgencyMsg = null;
    target.tvAgentAgencySearchMessage = null;
  }
}
