/*
 * Wraps a single curved wheel that shows a caller-supplied list of strings, starting at position
 * 0. The wheel reports each selection back to this class, which forwards the selected text and its
 * position to an optional listener. getText reads the list entry at the wheel's current position,
 * and selectedPosition moves the wheel.
 */
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelTextPicker extends LinearLayout implements IWheelTextPicker, WheelPicker.OnItemSelectedListener {
    private static final float ITEM_TEXT_SIZE = 18f;
    private static final int PROVINCE_INITIAL_INDEX = 0;
    private static final String SELECTED_ITEM_COLOR = "#353535";
    private Context mContext;
    private LayoutParams mLayoutParams;
    private OnTextSelectedListener mListener;

    private WheelPicker mWPString;

    //每个列表里面的数据
    private List<String> mStringName;

    public WheelTextPicker(Context context, List<String> data) {
        super(context);
        initLayoutParams();
        initView(context);
        // This must come after initView, which assigns an empty list to this field; if the
        // caller's list were assigned first, it would be replaced before obtainProvinceData hands
        // it to the wheel.
        mStringName = data;
        obtainProvinceData();
        // The wheel starts on the first entry of the caller's list.
        selectedPosition(0);
    }

    private void initLayoutParams() {
        mLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mLayoutParams.setMargins(5, 5, 5, 5);
        // A width of 0 with weight 1 lets the single wheel take the layout's full width.
        mLayoutParams.width = 0;
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        mContext = context;

        mStringName = new ArrayList<>();
        mWPString = new WheelPicker(context);
        System.out.println("==>> WheelTextPicker.initView");
        initWheelPicker(mWPString, 1f);
    }

    private void initWheelPicker(WheelPicker wp, float weight) {

        mLayoutParams.weight = weight;
        // 设置WheelPicker的文字大小
        wp.setItemTextSize(dip2px(mContext, ITEM_TEXT_SIZE));
        wp.setSelectedItemTextColor(Color.parseColor(SELECTED_ITEM_COLOR));
        wp.setCurved(true);
        wp.setSelected(true);
        wp.setLayoutParams(mLayoutParams);
        wp.setOnItemSelectedListener(this);
        addView(wp);
    }

    private void obtainProvinceData() {
        mWPString.setData(mStringName);
    }

    @Override
    public void setOnTextSelectedListener(OnTextSelectedListener listener) {
        this.mListener = listener;
    }

    @Override
    public String getText() {
        // This indexes the same list that was passed to the wheel, so the returned text matches
        // the entry at the wheel's current position.
        return mStringName.get(mWPString.getCurrentItemPosition());
    }

    @Override
    public void hideArea() {
        if (getChildCount() > 2)
            removeViewAt(2);
    }

    @Override
    public void selectedPosition(int value) {
        System.out.println("==>> WheelTextPicker.selectedPosition : " + value);
        mWPString.setSelectedItemPosition(value);
    }

    private int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; for example, 18 dp at density 2 gives 36.5, which becomes
        // 36 px.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // With no listener set, selections are not passed on; data is cast to String because the
        // wheel was filled with the string list.
        if (mListener != null)
            mListener.onTextSelected(this, (String) data, position);
    }

    public interface OnTextSelectedListener {
        void onTextSelected(WheelTextPicker picker, String data, int position);
    }
}
