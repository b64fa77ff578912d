/*
 * Reserves space above the items where a section starts and paints a single shared header view
 * there, with dividers under the children. getItemOffsets asks the SectionCallback which adapter
 * positions begin a section and adds headerOffset above them. onDrawOver inflates and measures the
 * header once, then for each visible child sets its title from the callback and draws it above the
 * child when the title changes or a section begins. Because one view serves every header, its text
 * is set just before each draw.
 */
package com.ralvinor.selftapingapp.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.R;

public class RecyclerSectionItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;

    private Context mContext;

    /**
     * Supplies section starts and header titles by adapter position.
     */
    private final SectionCallback sectionCallback;
    private View headerView;
    private TextView header;
    /**
     * Pixels of empty space added above each item that starts a section.
     */
    private final int headerOffset;
    /**
     * When true, headers are clamped to y = 0, so the header stays pinned at the top while its
     * child scrolls off.
     */
    private final boolean sticky;
    /**
     * When false, no header is drawn for adapter position 0.
     */
    private boolean isMedia;

    public interface SectionCallback {
        boolean isSection(int position);

        CharSequence getSectionHeader(int position);
    }

    public RecyclerSectionItemDecoration(Context context, int headerOffset, boolean sticky, SectionCallback sectionCallback, boolean isMediaAvailable) {
        this.headerOffset = headerOffset;
        this.sticky = sticky;
        this.isMedia = isMediaAvailable;
        this.sectionCallback = sectionCallback;
        mDivider = context.getResources().getDrawable(R.drawable.recycler_horizontal_divider);
        mContext = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int pos = parent.getChildAdapterPosition(view);
        if (sectionCallback.isSection(pos)) {
            outRect.top = headerOffset;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // The header is inflated, styled and measured only on the first draw; later frames reuse
        // it at that size.
        if (headerView == null) {
            headerView = inflateHeaderView(parent);
            header = headerView.findViewById(R.id.list_item_section_text);
            Typeface typeface = ResourcesCompat.getFont(mContext, R.font.roboto_medium);
            header.setTypeface(typeface);
            header.setTextColor(ContextCompat.getColor(mContext, R.color.light_black));
            fixLayoutSize(headerView, parent);
        }

        // Starting from "" makes the first visible child with a non-empty title get a header.
        // After that, a header is drawn whenever the title differs from the last one drawn; for
        // example, titles A, A, B at non-section positions draw above the first and third
        // children.
        CharSequence previousHeader = "";
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);


            CharSequence title = sectionCallback.getSectionHeader(position);
            header.setText(title);
            if (isMedia) {
                if (!previousHeader.equals(title) || sectionCallback.isSection(position)) {
                    drawHeader(c, child, headerView);
                    previousHeader = title;
                }
            } else {
                if (!previousHeader.equals(title) || sectionCallback.isSection(position)) {
                    // Position 0 is skipped without updating previousHeader, so a child at
                    // position 1 with the same title still gets a header drawn above it.
                    if (position != 0) {
                        drawHeader(c, child, headerView);
                        previousHeader = title;
                    }
                }
            }

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            // Dividers whose top is within header height plus 10 px of the list top are not drawn.
            // With a 48 px header, a divider at y = 50 is skipped and one at y = 58 is drawn.
            if (top >= (headerView.getHeight() + 10)) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    private void drawHeader(Canvas c, View child, View mHeaderView) {
        // save and restore keep the translation from affecting later drawing on the same canvas;
        // the header's bottom is placed at the child's top.
        c.save();
        if (sticky) {
            // For example, with child top 30 and header height 48, sticky mode draws at max(0,
            // -18) = 0, while non-sticky mode draws at -18, partly off screen.
            c.translate(0, Math.max(0, child.getTop() - mHeaderView.getHeight()));
        } else {
            c.translate(0, child.getTop() - mHeaderView.getHeight());
        }

        mHeaderView.draw(c);
        c.restore();
    }

    private View inflateHeaderView(RecyclerView parent) {

        // attachToRoot is false, so the view is never added to the RecyclerView and appears only
        // through drawHeader.
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_section_header, parent, false);
    }

    /**
     * Because the header is never attached, nothing lays it out, so it is measured here at the
     * parent's width minus its horizontal padding, with its height left unconstrained.
     */
    private void fixLayoutSize(View view, ViewGroup parent) {

        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                view.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(),
                view.getLayoutParams().height);
        view.measure(childWidth, childHeight);
        // Laying it out at 0,0 gives it its own bounds; where it appears on screen comes only from
        // the canvas translation in drawHeader.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
