/*
 * Adds nothing to BaseRefreshAndLoadRecyclerView; both constructors pass straight through to it.
 */
package com.calvera.baseresource.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

public class IRecyclerView extends BaseRefreshAndLoadRecyclerView {
    public IRecyclerView(Context context) {
        super(context);
    }

    public IRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
