/*
 * Binds HomeActivity's view fields and click handlers to the views of its layout and later
 * releases them. The constructor finds each required view by id, casts it to the field's type and
 * stores it on the activity. It attaches debouncing click listeners for the share text and the
 * right-hand icon. unbind clears those fields and listeners.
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
import com.ralvinor.selftapingapp.helper.BottomNavigationViewEx;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    private View view7f0a05c4;

    private View view7f0a01e7;

    /**
     * With only the activity given, views are searched from its window's decor view.
     */
    public HomeActivity_ViewBinding(HomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes the lookup throw, and the message names the quoted field.
        target.llMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'llMain'", LinearLayout.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'shareClick'");
        target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
        view7f0a05c4 = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
        // handing off to shareClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_right, "field 'ic_right' and method 'rightClick'");
        target.ic_right = Utils.castView(view, R.id.ic_right, "field 'ic_right'", ImageView.class);
        view7f0a01e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rightClick();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.myToolbar, "field 'toolbar'", Toolbar.class);
        target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationViewEx.class);
    }

    /**
     * A second call throws because target is already null; otherwise it nulls the six fields and
     * removes both click listeners.
     */
    @Override
    public void unbind() {
        HomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llMain = null;
        target.txtTitle = null;
        target.tvShare = null;
        target.ic_right = null;
        target.toolbar = null;
        target.navigation = null;

        view7f0a05c4.setOnClickListener(null);
        view7f0a05c4 = null;
        view7f0a01e7.setOnClickListener(null);
        view7f0a01e7 = null;
    }
}
