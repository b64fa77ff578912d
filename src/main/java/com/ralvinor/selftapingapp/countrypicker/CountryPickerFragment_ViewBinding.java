/*
 * Binds CountryPickerFragment's annotated fields to views in the inflated layout and clears them
 * again in unbind. findRequiredViewAsType throws if an ID is absent or the view has another type,
 * and the field name passed in appears in the message.
 */
package com.ralvinor.selftapingapp.countrypicker;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class CountryPickerFragment_ViewBinding implements Unbinder {
    private CountryPickerFragment target;

    public CountryPickerFragment_ViewBinding(CountryPickerFragment target, View source) {
        this.target = target;

        target.lvCountry = Utils.findRequiredViewAsType(source, R.id.lvCountry, "field 'lvCountry'", RecyclerView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.myToolbar, "field 'toolbar'", Toolbar.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.framProgress = Utils.findRequiredViewAsType(source, R.id.framProgress, "field 'framProgress'", FrameLayout.class);
        // line is declared as a plain View, so the lookup needs no type check.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    public void unbind() {
        CountryPickerFragment target = this.target;
        // Bindings can be cleared only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first means the binding no longer holds the fragment, even while
        // the fields are being cleared.
        this.target = null;

        target.lvCountry = null;
        target.txtTitle = null;
        target.toolbar = null;
        target.progress = null;
        target.framProgress = null;
        target.line = null;
    }
}
