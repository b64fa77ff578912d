package com.aigestudio.wheelpicker.widgets;

/**
 * 滚轮的对外接口
 */
public interface IWheelHeightPicker {
    /**
     * 设置回调函数
     *
     * @param listener 回调
     */
    void setOnHeightSelectedListener(WheelHeightPicker.OnHeightSelectedListener listener);

    /**
     * 获取当前选择的英尺
     *
     * @return 英尺
     */
    String getHeightFt();


    /**
     * 获取当前选择的英寸
     *
     * @return 英寸
     */
    String getHeightInch();

    /**
     * 隐藏多余的WheelPicker
     */
    void hideArea();


    /**
     * 设置英尺
     */
    void setHeightFt(int value);


    /**
     * 设置英寸
     */
    void setHeightInch(float value);
}
