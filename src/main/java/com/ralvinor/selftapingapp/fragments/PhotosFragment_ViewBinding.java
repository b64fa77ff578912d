/*
 * Binds a photos screen's views into fields of its target and wires a click handler, then clears
 * them again. The constructor looks up each view by resource id under a root view, casts it to the
 * field's type and assigns it on the target. The constructor also attaches a debounced click
 * listener on tvAdd that calls target.onViewClicked(). unbind() must be called at most once: it
 * nulls every field it set, detaches the click listener and marks the binding as cleared.
 */
package com.ralvinor.selftapingapp.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class PhotosFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind() uses null here to detect a second call.
     */
    private PhotosFragment target;
    /**
     * Kept separately so unbind() can still detach the listener after target.tvAdd has been
     * nulled.
     */
    private View tvAddView;


    public PhotosFragment_ViewBinding(PhotosFragment target) {
        // Searches the whole window, using the decor view of the target's window as the root.
        this(target, target.getWindow().getDecorView());
    }

    public PhotosFragment_ViewBinding(final PhotosFragment target, View source) {
        this.target = target;

        View view;
        // The required lookup throws if the id is absent or the view has another type; the quoted
        // text names the field in that error.
        target.imagesRecycler = Utils.findRequiredViewAsType(source, R.id.images_recycler, "field 'imagesRecycler'", RecyclerView.class);
        target.agencyRecycler = Utils.findRequiredViewAsType(source, R.id.agency_recycler, "field 'agencyRecycler'", RecyclerView.class);
        // Fetched as a plain View first because one lookup serves both the tvAdd field and the
        // click handler.
        view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
        tvAddView = view;
        // The debouncing base class filters rapid repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.llUnverifiedPoster = Utils.findRequiredViewAsType(source, R.id.llUnverifiedPoster, "field 'llUnverifiedPoster'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.swipe_container = Utils.findRequiredViewAsType(source, R.id.main_swipe, "field 'swipe_container'", SwipeRefreshLayout.class);
        target.linlay_nophoto = Utils.findRequiredViewAsType(source, R.id.linlay_nophoto, "field 'linlay_nophoto'", LinearLayout.class);
        target.linlay_agent_photo = Utils.findRequiredViewAsType(source, R.id.linlay_agent_photo, "field 'linlay_agent_photo'", LinearLayout.class);
        target.linlayOption = Utils.findRequiredViewAsType(source, R.id.linlayOption, "field 'linlayOption'", LinearLayout.class);
        target.linlayHeadshot = Utils.findRequiredViewAsType(source, R.id.linlayHeadshot, "field 'linlayHeadshot'", LinearLayout.class);
        target.linearLayout10 = Utils.findRequiredViewAsType(source, R.id.linearLayout10, "field 'linearLayout10'", LinearLayout.class);
        target.linlayDelete = Utils.findRequiredViewAsType(source, R.id.linlayDelete, "field 'linlayDelete'", LinearLayout.class);
        target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tvSelect, "field 'tvSelect'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.txtHeadshot = Utils.findRequiredViewAsType(source, R.id.txtHeadshot, "field 'txtHeadshot'", TextView.class);
        target.imgHeadshot = Utils.findRequiredViewAsType(source, R.id.imgHeadshot, "field 'imgHeadshot'", ImageView.class);
    }

    @Override
    public void unbind() {
        PhotosFragment target = this.target;
        // Target is cleared before the fields, so a repeated call fails here rather than nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imagesRecycler = null;
        target.agencyRecycler = null;
        target.tvAdd = null;
        target.llUnverifiedPoster = null;
        target.toolbar = null;
        target.swipe_container = null;
        target.linlay_nophoto = null;
        target.linlay_agent_photo = null;
        target.linlayOption = null;
        target.linlayHeadshot = null;
        target.linearLayout10 = null;
        target.linlayDelete = null;
        target.tvSelect = null;
        target.tvTitle = null;
        target.txtHeadshot = null;
        target.imgHeadshot = null;

        // Removing the listener drops the anonymous class's reference to the target.
        tvAddView.setOnClickListener(null);
        tvAddView = null;
    }
}
