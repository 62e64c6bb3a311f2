/*
 * Leaves every page untouched at every position, for use with setBannerAnimation when no effect is
 * wanted.
 */
package com.calvera.home.view.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The plain slide: pages move as the pager moves them.
 */
public class DefaultTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
    }
}
