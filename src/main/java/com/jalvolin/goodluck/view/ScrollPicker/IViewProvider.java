package com.jalvolin.goodluck.view.ScrollPicker;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * onBindView must accept null data. updateView applies the selected or unselected styling
 * separately from binding.
 */
public interface IViewProvider<T> {
    /**
     * 绑定数据到视图上
     * @param view 布局
     * @param data 数据
     */
    void onBindView(@NonNull View view, @Nullable T data);

    /**
     * 请根据是否选中的状态，不同的展现形式。使用updateView()方法进行修改
     * @param selected true选中，false非选中
     */
    void updateView(@NonNull View view, boolean selected);

    /**
     * @return 项目的布局Layout
     */
    @LayoutRes
    int resLayout();
}
