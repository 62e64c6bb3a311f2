/*
 * Inflates its layout into itself and keeps the title text view public for callers to set. The
 * back view goes to a TitleHelper that callers reach through getTitleHelper.
 */
package com.calvera.baseresource.view.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvera.baseresource.R;

import app.resource.view.toolbar.TitleHelper;

/**
 * A title bar's content: back on the left, the title in the middle.
 */
public class NormalTitleView extends RelativeLayout {
    public TextView titleTextView;
    private final TitleHelper titleHelper;

    public NormalTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must come first, because both lookups below search the views this adds.
        inflate(context, R.layout.base_normal_title_view, this);
        titleTextView = findViewById(R.id.base_title_text);
        titleHelper = new TitleHelper(findViewById(R.id.base_title_back));
    }

    public TitleHelper getTitleHelper() {
        return titleHelper;
    }
}
