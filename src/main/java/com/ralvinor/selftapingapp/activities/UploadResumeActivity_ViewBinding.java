/*
 * Looks up the upload screen's title field, representation list and access switch by id and
 * assigns them to its fields, then clears them again on unbind. The one-argument constructor
 * searches from the activity window's decor view. findRequiredViewAsType fails if an id is absent
 * or has the wrong view type, and its description string names the field in that failure.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class UploadResumeActivity_ViewBinding implements Unbinder {
    private UploadResumeActivity target;

    public UploadResumeActivity_ViewBinding(UploadResumeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UploadResumeActivity_ViewBinding(UploadResumeActivity target, View source) {
        this.target = target;

        target.edtResumeName = Utils.findRequiredViewAsType(source, R.id.edtResumeName, "field 'edtResumeName'", EditText.class);
        target.recyclerRepresenter = Utils.findRequiredViewAsType(source, R.id.recyclerRepresenter, "field 'recyclerRepresenter'", RecyclerView.class);
        target.swAccessType = Utils.findRequiredViewAsType(source, R.id.swAccessType, "field 'swAccessType'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        UploadResumeActivity target = this.target;
        // A null target marks the bindings as already cleared, so a second unbind throws instead
        // of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtResumeName = null;
        target.recyclerRepresenter = null;
        target.swAccessType = null;
    }
}
