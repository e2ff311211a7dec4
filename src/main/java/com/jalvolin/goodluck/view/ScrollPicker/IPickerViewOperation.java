package com.jalvolin.goodluck.view.ScrollPicker;

import android.view.View;

/**
 * 滚动选择器对外的操作接口
 */

public interface IPickerViewOperation {
    /**
     * 选中位置的Item
     */
    int getSelectedItemOffset();
    /**
     * 可视的单元格个数
     * @return 可视的单元格个数
     */
    int getVisibleItemNumber();

    /**
     * 获取分割线颜色
     * @return 分割线颜色，RGB
     */
    int getLineColor();
    /**
     * 更新项目视图
     * @param holderView 项目视图
     * @param selected 是否选中
     */
    void updateView(View holderView, boolean selected);
}
