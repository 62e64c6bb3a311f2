/*
 * Builds a vertical stack of horizontal rows, each holding up to the given number of equal-weight
 * cells.
 */
package com.calvera.baselibrary.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Lays child views out in rows of equal-width columns.
 */
public class TabGridLayout extends LinearLayout {
    public TabGridLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Replaces the children with views (none when null), columns per row, spacings in pixels.
     */
    public void setChildViews(List<View> views, int columns, int horizontalSpacing, int verticalSpacing) {
        removeAllViews();
        if (views == null) {
            return;
        }
        LinearLayout row = null;
        for (int i = 0; i < views.size(); i++) {
            // A new row starts at every multiple of columns; every row except the first gets
            // verticalSpacing as top padding.
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setPadding(0, i == 0 ? 0 : verticalSpacing, 0, 0);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            View view = views.get(i);
            // A view can have only one parent, so it is taken from its old parent first; otherwise
            // addView throws.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            // Width 0 with weight 1 shares the row equally; every cell except the first in a row
            // gets horizontalSpacing as a left margin.
            params.leftMargin = i % columns == 0 ? 0 : horizontalSpacing;
            row.addView(view, params);
        }
        // the last row keeps the column width
        for (int i = views.size(); i % columns != 0; i++) {
            // Example: 5 views in 3 columns give rows of 3 and 2. Here i takes only the value 5
            // and adds one empty cell, so the two views in the last row stay as wide as the cells
            // above.
            row.addView(new View(getContext()), new LayoutParams(0, 0, 1));
        }
    }
}
