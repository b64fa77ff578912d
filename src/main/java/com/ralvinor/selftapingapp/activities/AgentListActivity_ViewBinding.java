/*
 * Binds AgentListActivity's six view fields to views found by id, and sets them back to null on
 * unbind. The one-argument constructor searches the activity's decor view, while the two-argument
 * one searches any root view it is given. Each lookup is a required one, so a layout missing any
 * of these ids fails as soon as the binding is created.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class AgentListActivity_ViewBinding implements Unbinder {
  private AgentListActivity target;

  public AgentListActivity_ViewBinding(AgentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentListActivity_ViewBinding(AgentListActivity target, View source) {
    this.target = target;

    target.listAgency = Utils.findRequiredViewAsType(source, R.id.listAgency, "field 'listAgency'", ListView.class);
    target.searchAgency = Utils.findRequiredViewAsType(source, R.id.searchAgency, "field 'searchAgency'", SearchView.class);
    target.llNoAgencyMsg = Utils.findRequiredViewAsType(source, R.id.llNoAgencyMsg, "field 'llNoAgencyMsg'", LinearLayout.class);
    target.tvAgentAgencySearchMessage = Utils.findRequiredViewAsType(source, R.id.tvAgentAgencySearchMessage, "field 'tvAgentAgencySearchMessage'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    AgentListActivity target = this.target;
    // unbind may run only once; target is nulled right after this check, so a second call throws
    // instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listAgency = null;
    target.searchAgency = null;
    target.llNoAgencyMsg = null;
    target.tvAgentAgencySearchMessage = null;
    target.ivBack = null;
    target.etSearch = null;
  }
}
