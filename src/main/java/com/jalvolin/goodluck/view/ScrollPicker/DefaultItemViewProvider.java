/*
 * Provides the picker's default String item: binds the text into the layout's text view and into
 * the view's tag, then switches text size and colour by selection state.
 */
package com.jalvolin.goodluck.view.ScrollPicker;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.jalvolin.goodluck.R;

/**
 * 默认样式的Item
 */

public class DefaultItemViewProvider implements com.jalvolin.goodluck.view.ScrollPicker.IViewProvider<String> {
    @Override
    public void onBindView(@NonNull View view, @Nullable String content) {
        TextView textView = (TextView) view.findViewById(R.id.tv_content);
        textView.setText(content);
        view.setTag(content);
        // Binds at the selected size of 36sp; updateView later shrinks unselected items to 18.
        textView.setTextSize(36);
    }

    @Override
    public void updateView(@NonNull View view, boolean selected) {
        TextView textView = (TextView) view.findViewById(R.id.tv_content);
        textView.setTextSize(selected ? 36 : 18F);
        // The unselected colour adds an alpha prefix to the same RGB value, so it is drawn partly
        // transparent.
        textView.setTextColor(Color.parseColor(selected ? "#F4332D":"#50F4332D"));
    }

    @Override
    public int resLayout() {
        return R.layout.scroll_picker_default_item_layout;
    }
}
