package com.ralvinor.selftapingapp.drag_sort;

/**
 * Implemented by a view holder that shows when it is being dragged or swiped.
 */
public interface ItemTouchHelperViewHolder {

    /**
     * The row was picked up for a drag or swipe.
     */
    void onItemSelected();

    /**
     * The drag or swipe ended; the row goes back to its normal look.
     */
    void onItemClear();
}
