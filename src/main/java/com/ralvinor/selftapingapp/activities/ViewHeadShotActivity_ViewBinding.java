/*
 * Binds an activity's layout views to its fields and wires its click handling, then releases them
 * on request. The constructor looks up each required view by id under the source view and assigns
 * it to the target. The edit and delete containers both send clicks to the target's onViewClicked,
 * and their views are kept so unbind can detach those listeners. unbind may run only once, since a
 * second call throws.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class ViewHeadShotActivity_ViewBinding implements Unbinder {
    private ViewHeadShotActivity target;

    private View view7f0a027f;

    private View view7f0a027e;

    /**
     * Uses the activity's window decor view as the search root, so the activity's content view
     * must already be set.
     */
    public ViewHeadShotActivity_ViewBinding(ViewHeadShotActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ViewHeadShotActivity_ViewBinding(final ViewHeadShotActivity target, View source) {
        this.target = target;

        View view;
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.myToolbar, "field 'toolbar'", Toolbar.class);
        target.imgHeadShot = Utils.findRequiredViewAsType(source, R.id.imgHeadShot, "field 'imgHeadShot'", ImageView.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
        target.linlayHeadshot = Utils.findRequiredViewAsType(source, R.id.linlayHeadshot, "field 'linlayHeadshot'", LinearLayout.class);
        // Throws if the id is absent; the description names both the field and the handler so the
        // error message can point at either.
        view = Utils.findRequiredView(source, R.id.linlayEdit, "field 'linlayEdit' and method 'onViewClicked'");
        target.linlayEdit = Utils.castView(view, R.id.linlayEdit, "field 'linlayEdit'", LinearLayout.class);
        // Kept only so unbind can remove this listener later.
        view7f0a027f = view;
        // The debouncing listener drops a click that comes before the previous one has been reset,
        // so a quick double tap fires once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linlayDelete, "field 'linlayDelete' and method 'onViewClicked'");
        target.linlayDelete = Utils.castView(view, R.id.linlayDelete, "field 'linlayDelete'", LinearLayout.class);
        view7f0a027e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAgentName = Utils.findRequiredViewAsType(source, R.id.tvAgentName, "field 'tvAgentName'", TextView.class);
        target.llHeadShotDetail = Utils.findRequiredViewAsType(source, R.id.llHeadShotDetail, "field 'llHeadShotDetail'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ViewHeadShotActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.toolbar = null;
        target.imgHeadShot = null;
        target.llMain = null;
        target.linlayHeadshot = null;
        target.linlayEdit = null;
        target.linlayDelete = null;
        target.tvAgentName = null;
        target.llHeadShotDetail = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which still
        // reference the activity.
        view7f0a027f.setOnClickListener(null);
        view7f0a027f = null;
        view7f0a027e.setOnClickListener(null);
        view7f0a027e = null;
    }
}
