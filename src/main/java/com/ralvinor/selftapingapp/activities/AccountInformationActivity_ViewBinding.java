/*
 * Binds AccountInformationActivity's view fields by resource ID and wires its Cancel and Save
 * views to onViewClicked. The one-argument constructor binds against the window's decor view, so
 * it must run after setContentView. unbind nulls every bound field, detaches both click listeners
 * and may run only once.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class AccountInformationActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields; set to null once unbinding starts.
     */
    private AccountInformationActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these two views.
     */
    private View txtCancelView;
    private View txtSaveView;

    public AccountInformationActivity_ViewBinding(AccountInformationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccountInformationActivity_ViewBinding(final AccountInformationActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this ID; the description string names the field and method in
        // that error.
        view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onViewClicked'");
        target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", TextView.class);
        txtCancelView = view;
        // The debouncing listener drops repeat clicks until the main thread has posted back after
        // the first, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txtSave, "field 'txtSave' and method 'onViewClicked'");
        target.txtSave = Utils.castView(view, R.id.txtSave, "field 'txtSave'", TextView.class);
        txtSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Cast to TextView to match the field's declared type, so any TextView subclass in the
        // layout satisfies it.
        target.edtLegalName = Utils.findRequiredViewAsType(source, R.id.edtLegalName, "field 'edtLegalName'", TextView.class);
        target.edtBillingAddress = Utils.findRequiredViewAsType(source, R.id.edtBillingAddress, "field 'edtBillingAddress'", EditText.class);
        target.edtApartment = Utils.findRequiredViewAsType(source, R.id.edtApartment, "field 'edtApartment'", EditText.class);
        target.edtCity = Utils.findRequiredViewAsType(source, R.id.edtCity, "field 'edtCity'", EditText.class);
        target.edtProvince = Utils.findRequiredViewAsType(source, R.id.edtProvince, "field 'edtProvince'", EditText.class);
        target.edtCountry = Utils.findRequiredViewAsType(source, R.id.edtCountry, "field 'edtCountry'", EditText.class);
        target.edtZipCode = Utils.findRequiredViewAsType(source, R.id.edtZipCode, "field 'edtZipCode'", EditText.class);
        target.radUseBilling = Utils.findRequiredViewAsType(source, R.id.radUseBilling, "field 'radUseBilling'", RadioButton.class);
        target.switchEmailInvoice = Utils.findRequiredViewAsType(source, R.id.switchEmailInvoice, "field 'switchEmailInvoice'", Switch.class);
        target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        AccountInformationActivity target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtCancel = null;
        target.txtTitle = null;
        target.txtSave = null;
        target.edtLegalName = null;
        target.edtBillingAddress = null;
        target.edtApartment = null;
        target.edtCity = null;
        target.edtProvince = null;
        target.edtCountry = null;
        target.edtZipCode = null;
        target.radUseBilling = null;
        target.switchEmailInvoice = null;
        target.clMain = null;

        txtCancelView.setOnClickListener(null);
        txtCancelView = null;
        txtSaveView.setOnClickListener(null);
        txtSaveView = null;
    }
}
