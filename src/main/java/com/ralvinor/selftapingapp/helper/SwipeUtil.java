/*
 * Base ItemTouchHelper callback for swipeable rows: it refuses every move, keeps the
 * EndlessRecyclerView progress row from being swiped, and paints a coloured strip with a label
 * behind a row being swiped left. The colour and label are read on every draw, so the setters can
 * change them between swipes. The context is kept to turn 14 sp and 16 dp into pixels for the
 * label size and its margin. Subclasses supply onSwiped and choose the directions through the
 * constructor.
 */
package com.ralvinor.selftapingapp.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe support for list rows: rows are not moved by drag, and while a row is swiped to the left
 * the uncovered area is painted in the left colour with the left label on it. Subclasses decide
 * what a finished swipe does in onSwiped.
 */
public abstract class SwipeUtil extends ItemTouchHelper.SimpleCallback {

    private final Context context;
    private final ColorDrawable background = new ColorDrawable();
    /**
     * Right alignment makes the x given to drawText the right end of the label.
     */
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String leftSwipeLable = "";
    private int leftcolorCode = Color.RED;

    public SwipeUtil(int dragDirs, int swipeDirs, Context context) {
        super(dragDirs, swipeDirs);
        this.context = context;
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Returning false refuses every move, whatever drag directions the subclass passes.
        return false;
    }

    /**
     * The progress row of an EndlessRecyclerView is not swiped.
     */
    @Override
    public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof EndlessRecyclerView.ProgressHolder) {
            // Zero directions means ItemTouchHelper never starts a swipe on this holder.
            return 0;
        }
        return super.getSwipeDirs(recyclerView, viewHolder);
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // dX is negative only while the row moves left, so right swipes and drags draw nothing
        // extra.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            View itemView = viewHolder.itemView;
            background.setColor(leftcolorCode);
            // Example: row right edge 1080 and dX -300 give a strip from 780 to 1080, exactly the
            // area the row has uncovered.
            background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
            background.draw(c);

            float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    context.getResources().getDisplayMetrics());
            // Ascent is negative and descent positive, so subtracting their average centres the
            // glyphs on the row. Example: ascent -30 and descent 8 put the baseline 11 px below
            // the row's centre.
            float textY = itemView.getTop() + itemView.getHeight() / 2f
                    - (labelPaint.descent() + labelPaint.ascent()) / 2f;
            // ItemTouchHelper draws this before the row itself, so the moving row covers the label
            // until it has slid past it.
            c.drawText(leftSwipeLable, itemView.getRight() - margin, textY, labelPaint);
        }
        // The superclass moves the row by dX and dY; it runs for every state, so rows are still
        // moved when nothing is painted.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    public void setLeftSwipeLable(String leftSwipeLable) {
        this.leftSwipeLable = leftSwipeLable;
    }

    public void setLeftcolorCode(int leftcolorCode) {
        this.leftcolorCode = leftcolorCode;
    }
}
