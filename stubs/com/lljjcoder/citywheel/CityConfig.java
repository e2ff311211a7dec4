package com.lljjcoder.citywheel;

import android.graphics.Color;

/** Stand-in for the city picker's settings: the colours of its two buttons. */
public class CityConfig {
    final int confirmColor;
    final int cancelColor;

    private CityConfig(Builder builder) {
        confirmColor = Color.parseColor(builder.confirm);
        cancelColor = Color.parseColor(builder.cancel);
    }

    public int getConfirmColor() {
        return confirmColor;
    }

    public int getCancelColor() {
        return cancelColor;
    }

    public static class Builder {
        private String confirm = "#0000FF";
        private String cancel = "#000000";

        public Builder confirTextColor(String color) {
            confirm = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            cancel = color;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
