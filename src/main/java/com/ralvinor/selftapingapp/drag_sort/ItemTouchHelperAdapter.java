package com.ralvinor.selftapingapp.drag_sort;

/**
 * Implemented by an adapter whose rows can be dragged to a new place or swiped away.
 */
public interface ItemTouchHelperAdapter {

    /**
     * A dragged row passed over another: move the item at fromPosition to toPosition. Returns
     * true when it moved.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * The row at position was swiped away.
     */
    void onItemDismiss(int position);
}
