/*
 * Builds a horizontal pair of curved wheels, one listing feet 0 through 9 and one listing inches 0
 * through 12, with each label ending in a unit suffix that switches to the French abbreviations
 * when the default locale's display language is "français". The constructor must run in this
 * order: layout params, then the wheels, then their label lists, then an initial selection of 0 ft
 * and 0 in. The setters build the same label text from a number and search the list for it to find
 * a wheel position, while the getters read the label at the wheel's current position. Each wheel
 * reports selections back here, and this class keeps the latest feet and inch labels and forwards
 * both to an optional listener.
 */
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WheelHeightPicker extends LinearLayout implements IWheelHeightPicker, WheelPicker.OnItemSelectedListener {
    private static final float ITEM_TEXT_SIZE = 18f;
    private static final int PROVINCE_INITIAL_INDEX = 0;
    private static final String SELECTED_ITEM_COLOR = "#353535";
    /**
     * Latest label reported by the feet wheel (and by the inch wheel below); each stays null until
     * its own wheel first reports, so the listener can get null for one of them.
     */
    String feet;
    String inch;
    private Context mContext;
    private LayoutParams mLayoutParams;
    private AssetManager mAssetManager;
    private OnHeightSelectedListener mListener;

    private WheelPicker mWPFt, mWPinch;

    //每个列表里面的数据
    private List<String> mFt;
    private List<String> mInch;

    public WheelHeightPicker(Context context) {
        super(context);
        initLayoutParams();
        initView(context);
        obtainProvinceData();
        // Runs after the lists are filled, because the setters find positions by searching those
        // lists.
        setHeightFt(0);
        setHeightInch(0);
    }

    @Override
    public void setOnHeightSelectedListener(OnHeightSelectedListener listener) {
        this.mListener = listener;
    }

    private void initLayoutParams() {
        mLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mLayoutParams.setMargins(5, 5, 5, 5);
        // A width of 0 together with a weight makes the horizontal layout split its width by
        // weight instead of by measured size.
        mLayoutParams.width = 0;
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        mContext = context;

        mAssetManager = mContext.getAssets();
        mFt = new ArrayList<>();
        mInch = new ArrayList<>();
        mWPFt = new WheelPicker(context);
        mWPinch = new WheelPicker(context);

        initWheelPicker(mWPFt, 1f, "feet");
        initWheelPicker(mWPinch, 1f, "inch");
    }

    private void initWheelPicker(WheelPicker wp, float weight, String tag) {

        // One params object is shared by both wheels, so a weight set here also applies to the
        // wheel added earlier; both use 1, so they get equal width.
        mLayoutParams.weight = weight;
        // 设置WheelPicker的文字大小
        wp.setItemTextSize(dip2px(mContext, ITEM_TEXT_SIZE));
        wp.setSelectedItemTextColor(Color.parseColor(SELECTED_ITEM_COLOR));
        wp.setCurved(true);
        wp.setTag(tag);
        wp.setSelected(true);
        wp.setLayoutParams(mLayoutParams);
        wp.setOnItemSelectedListener(this);
        setOrientation(HORIZONTAL);
        addView(wp);
    }

    private void obtainProvinceData() {
        int i;
        for (i = 0; i < 10; i++) {
            // getDisplayLanguage names the language in the default locale's own language, so a
            // French locale gives "français" and the suffix becomes "pi" or "po".
            if(Locale.getDefault().getDisplayLanguage().equals("français"))mFt.add(i + " pi");
            else mFt.add(i + " ft");
        }
        // 13 entries cover 0 to 12 inches.
        for (i = 0; i < 13; i++) {
            if(Locale.getDefault().getDisplayLanguage().equals("français")) mInch.add(i + " po");
            else mInch.add(i + " in");
        }
        mWPFt.setData(mFt);
        mWPinch.setData(mInch);
    }

    @Override
    public String getHeightFt() {
        return mFt.get(mWPFt.getCurrentItemPosition());
    }

    @Override
    public String getHeightInch() {
        return mInch.get(mWPinch.getCurrentItemPosition());
    }

    @Override
    public void hideArea() {
        if (getChildCount() > 2) removeViewAt(2);
    }

    @Override
    public void setHeightFt(int value) {
        String label = value + (Locale.getDefault().getDisplayLanguage().equals("français") ? " pi" : " ft");
        System.out.println("===>> WheelHeightPicker.setHeightFt : " + mFt.indexOf(label));
        // The list position equals the number for values 0 to 9; for example, value 5 in an
        // English locale builds "5 ft", which is found at index 5.
        mWPFt.setSelectedItemPosition(mFt.indexOf(label));
    }

    @Override
    public void setHeightInch(float value) {
        // 列表项是整数英寸
        String label = (int) value + (Locale.getDefault().getDisplayLanguage().equals("français") ? " po" : " in");
        System.out.println("===>> WheelHeightPicker.setHeightInch : " + mInch.indexOf(label));
        // The int cast truncates, so 5.7 becomes "5 in" and selects index 5.
        mWPinch.setSelectedItemPosition(mInch.indexOf(label));
    }

    private int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 18 dp at density
        // 1.5 gives 27.5, which becomes 27 px.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // The tag set in initWheelPicker tells which wheel fired.
        if (picker.getTag().equals("feet"))
            feet = (String) data;
        else if (picker.getTag().equals("inch"))
            inch = (String) data;
        if (mListener != null)
            mListener.onHeightSelected(this, feet, inch);
    }

    public interface OnHeightSelectedListener {
        void onHeightSelected(WheelHeightPicker picker, String feet, String inch);
    }
}
