/*
 * Thin layer over Material's BottomNavigationView. The switches map to label visibility and
 * horizontal translation, and icon sizes are converted from dp to pixels and written into each
 * item's icon view. setCurrentItem selects by menu index.
 */
package com.ralvinor.selftapingapp.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;

/**
 * Bottom navigation bar with the switches the home screen sets. Icon sizes are in dp. The
 * switches take effect through what Material's bottom navigation offers: its shifting mode is one
 * setting for the whole bar, and the selection animation of its labels cannot be turned off.
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this constructor, so XML attributes reach BottomNavigationView.
     */
    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Material keeps no switch for the label animation of the selected item, so this changes
     * nothing.
     */
    public void enableAnimation(boolean enable) {
    }

    /**
     * Shifting mode (only the selected item shows its label) is one setting for the whole bar, so
     * the call for any position sets it for all items.
     */
    public void enableShiftingMode(int position, boolean enable) {
        // true shows the label only on the selected item; false shows labels on every item.
        setLabelVisibilityMode(enable ? LABEL_VISIBILITY_SELECTED : LABEL_VISIBILITY_LABELED);
    }

    /**
     * Whether the items move sideways when one is selected in shifting mode.
     */
    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    public void setIconSize(float width, float height) {
        // Runs setIconSizeAt for every menu item, so all icons get the same size.
        for (int i = 0; i < getMenu().size(); i++) {
            setIconSizeAt(i, width, height);
        }
    }

    public void setIconSizeAt(int index, float width, float height) {
        MenuItem item = getMenu().getItem(index);
        // The menu view holds one item view per menu item, found by the item's id.
        NavigationBarItemView itemView = ((NavigationBarMenuView) getMenuView()).findItemView(item.getItemId());
        if (itemView == null) {
            // When no item view exists yet for that id, nothing is resized.
            return;
        }
        // Material's icon view id inside each item view.
        View icon = itemView.findViewById(com.google.android.material.R.id.navigation_bar_item_icon_view);
        ViewGroup.LayoutParams params = icon.getLayoutParams();
        params.width = dpToPx(width);
        params.height = dpToPx(height);
        icon.setLayoutParams(params);
    }

    /**
     * Selects the item at index as a tap would, so the item-selected listener runs.
     */
    public void setCurrentItem(int index) {
        // Index 0 is the first menu item, and its id is what setSelectedItemId needs.
        setSelectedItemId(getMenu().getItem(index).getItemId());
    }

    private int dpToPx(float dp) {
        // Rounds to the nearest pixel: 24 dp at density 2.0 gives 48, and 10.3 dp at 1.5 gives
        // 15.45, rounded to 15.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }
}
