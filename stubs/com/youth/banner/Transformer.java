package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Stand-in for the banner library's page animations (1.4 API): the default is a plain slide. */
public final class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    private Transformer() {
    }

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
