/*
 * Sets up a paged version of the same list screen, using the page scroll and touch listeners. The
 * top button returns the list to item 0, and a stored position is restored when the list is built.
 */
package com.calvera.bind.base.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.calvera.baseresource.R;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;

import app.bind.base.fragment.listener.PageScrollItemListener;
import app.bind.base.fragment.listener.PageTouchListener;

/**
 * 泛型绑定RecyclerView的列表fragment
 * */

public abstract class BaseBindPageViewFragment<T> extends BaseBindPageFragment<T> {
    /**
     * 回到顶部按钮
     */
    public ImageButton topButton;
    /**
     * 滑到的位置
     */
    public int scrollPosition = 0;

    @Override
    public View inflateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.base_list_fragment, null);
    }

    @Override
    public IRecyclerView initRecyclerView(View view) {
        topButton = view.findViewById(R.id.base_fragment_list_top);
        topButton.setOnClickListener(this);
        // The list must be assigned before the page listeners are attached.
        recyclerView = view.findViewById(R.id.base_fragment_list_recycler);
         recyclerView.addOnScrollItemListener(new PageScrollItemListener(this));
        recyclerView.setOnTouchListener(new PageTouchListener(this));
        try {
            // A value set in scrollPosition before this call decides where the list starts; a
            // failed scroll is ignored.
            recyclerView.scrollToPosition(scrollPosition);
        } catch (Exception ignore) {
            // 滚动失败时忽略
        }
        return recyclerView;
    }

    @Override
    public void onClick(View v) {
        // Each click goes to clickSubject first, whatever view sent it.
        clickSubject.onNext(v);
        if (v.getId() == R.id.base_fragment_list_top) {
            // Position 0 is the first item.
            recyclerView.scrollToPosition(0);
        }
    }

}
