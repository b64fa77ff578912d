/*
 * Connects SelectCitiesActivity's four view fields to views found by id and routes clicks on
 * txtCancel and txtSave to its onViewClicked. Both listeners are debouncing, so a rapid repeat
 * click is ignored. The two clicked views are kept in fields so that unbind can remove their
 * listeners. unbind nulls every field and may run only once.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class SelectCitiesActivity_ViewBinding implements Unbinder {
    private SelectCitiesActivity target;
    private View view2131363386;
    private View view2131363449;

    public SelectCitiesActivity_ViewBinding(SelectCitiesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectCitiesActivity_ViewBinding(final SelectCitiesActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout. Its message names both the
        // field and the method that depend on the view.
        view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onViewClicked'");
        // The same view fills the field and receives the listener, so castView only has to check
        // its type.
        target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", TextView.class);
        view2131363386 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on because onViewClicked switches on its id.
                target.onViewClicked(p0);
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txtSave, "field 'txtSave' and method 'onViewClicked'");
        target.txtSave = Utils.castView(view, R.id.txtSave, "field 'txtSave'", TextView.class);
        view2131363449 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.citiesRecycler = Utils.findRequiredViewAsType(source, R.id.citiesRecycler, "field 'citiesRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectCitiesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtCancel = null;
        target.txtTitle = null;
        target.txtSave = null;
        target.citiesRecycler = null;

        // The listeners are removed before the references are dropped, so the views no longer call
        // into the target.
        view2131363386.setOnClickListener(null);
        view2131363386 = null;
        view2131363449.setOnClickListener(null);
        view2131363449 = null;
    }
}
