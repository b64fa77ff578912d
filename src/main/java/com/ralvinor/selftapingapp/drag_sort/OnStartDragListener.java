/*
 * A drag begins only through this call, since SimpleItemTouchHelperCallback turns long-press
 * dragging off.
 */
package com.ralvinor.selftapingapp.drag_sort;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when the user touches a row's drag handle, so the row's drag can be started.
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
