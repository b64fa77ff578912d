package com.aigestudio.wheelpicker.widgets;

/**
 * 滚轮的对外接口
 */
public interface IWheelTextPicker {
    /**
     * 设置回调函数
     *
     * @param listener 回调
     */
    void setOnTextSelectedListener(WheelTextPicker.OnTextSelectedListener listener);

    /**
     * 获取当前选择的文字
     *
     * @return 文字
     */
    String getText();


    /**
     * 隐藏多余的WheelPicker
     */
    void hideArea();


    /**
     * 设置当前选择的位置
     */
    void selectedPosition(int value);
}
