/*
 * Adds paging to a RecyclerView: a scroll listener checks after every scroll whether the last row
 * is visible and, if so, posts a request to the Pager and marks the list refreshing. setAdapter
 * wraps the caller's adapter in a ConcatAdapter with a one-row ProgressAdapter and watches the
 * caller's adapter, so an insert or a full change ends the refreshing state. The refreshing flag
 * is the guard shared by the scroll check, the posted request and the observer. setPager runs a
 * check at once, which does nothing until a LinearLayoutManager and rows are there; after that,
 * scrolling triggers it.
 */
package com.ralvinor.selftapingapp.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that asks its Pager for the next page when the last row comes into view, as long as
 * Pager.shouldLoad() is true and no page is on its way. While a page is on its way, the progress
 * view (if set) shows as an extra last row. A page is taken as arrived when the adapter reports new
 * data, or when setRefreshing(false) is called.
 */
public class EndlessRecyclerView extends RecyclerView {

    private Pager pager;
    private boolean refreshing;
    private int progressLayout;
    private final ProgressAdapter progressAdapter = new ProgressAdapter();

    /**
     * Registered on the caller's adapter only, never on the ConcatAdapter, so the progress row's
     * own insert and remove do not end refreshing; removals and range changes do not end it
     * either.
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            setRefreshing(false);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            setRefreshing(false);
        }
    };

    public EndlessRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public EndlessRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                loadIfAtEnd();
            }
        });
    }

    /**
     * The adapter is shown followed by the progress row.
     */
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter old = getAdapter();
        // Only adapters wrapped by this method are unwatched; the progress adapter is skipped
        // because the observer was never registered on it.
        if (old instanceof ConcatAdapter) {
            for (Adapter a : ((ConcatAdapter) old).getAdapters()) {
                if (a != progressAdapter) {
                    a.unregisterAdapterDataObserver(dataObserver);
                }
            }
        }
        // A page asked for under the old adapter must not block the new one, and the progress row
        // is hidden before it goes into the new ConcatAdapter.
        refreshing = false;
        progressAdapter.setShown(false);
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        adapter.registerAdapterDataObserver(dataObserver);
        super.setAdapter(new ConcatAdapter(adapter, progressAdapter));
    }

    /**
     * The layout shown as the last row while a page is on its way.
     */
    public void setProgressView(int layoutRes) {
        progressLayout = layoutRes;
    }

    public void setPager(Pager pager) {
        this.pager = pager;
        loadIfAtEnd();
    }

    /**
     * True while a page is on its way: no further page is asked for and the progress row shows.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // Without a layout set, inflating would have nothing to inflate, so the row stays hidden
        // while the flag still blocks further loads.
        progressAdapter.setShown(refreshing && progressLayout != 0);
    }

    private void loadIfAtEnd() {
        if (pager == null || refreshing || !pager.shouldLoad() || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int count = getLayoutManager().getItemCount();
        int lastVisible = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        // The count includes the progress row, but while it shows refreshing is true and the
        // method has already returned. Example: 20 rows and last visible position 19 gives 19 >=
        // 19, so a page is asked for. An empty list never asks, so the first page must come from
        // the caller.
        if (count > 0 && lastVisible >= count - 1) {
            // Posted, because this may run inside a layout pass, where the progress row cannot be
            // added.
            post(() -> {
                // Checked again because several scroll events can post before the first runnable
                // runs; only the first one sets refreshing and calls the Pager.
                if (!refreshing && pager.shouldLoad()) {
                    setRefreshing(true);
                    pager.loadNextPage();
                }
            });
        }
    }

    public interface Pager {
        boolean shouldLoad();

        void loadNextPage();
    }

    /**
     * Holds the progress row; SwipeUtil leaves it out of swiping.
     */
    static class ProgressHolder extends ViewHolder {
        ProgressHolder(View itemView) {
            super(itemView);
        }
    }

    private class ProgressAdapter extends Adapter<ProgressHolder> {

        private boolean shown;

        void setShown(boolean shown) {
            // Repeated calls with the same value send nothing, so the observer's many
            // setRefreshing(false) calls never announce a removal of a row that is not there.
            if (this.shown == shown) {
                return;
            }
            this.shown = shown;
            if (shown) {
                notifyItemInserted(0);
            } else {
                notifyItemRemoved(0);
            }
        }

        @NonNull
        @Override
        public ProgressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, so the row gets the list's layout
            // params.
            return new ProgressHolder(LayoutInflater.from(parent.getContext()).inflate(progressLayout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ProgressHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            // Matches the single insert or remove at position 0 sent by setShown.
            return shown ? 1 : 0;
        }
    }
}
