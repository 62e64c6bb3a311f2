/*
 * Swaps the title text for a search box once the base layout is built. It tracks the trimmed text
 * as the keyword and hands it to search on any keyboard action.
 */
package com.calvera.baseresource.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.calvera.baseresource.R;

/**
 * A screen whose title bar holds a search box (when isSearchEnabled): the keyword typed is kept in
 * searchKeyword; the keyboard's search action searches; clearing the box calls onSearchCleared.
 */
public abstract class BaseSearchActivity extends BaseActivity {
    protected String searchKeyword;

    protected boolean isSearchEnabled() {
        return false;
    }

    protected abstract void search(String keyword);

    protected abstract void onSearchCleared();

    @Override
    public void setContentView(int layoutResID) {
        // Must run first: the title bar that the box goes into exists only after the base
        // setContentView.
        super.setContentView(layoutResID);
        if (!isSearchEnabled()) {
            return;
        }
        View title = findViewById(R.id.base_title_text);
        title.setVisibility(View.GONE);
        // The box joins the same parent as the hidden title text, so it sits in the title bar.
        ViewGroup bar = (ViewGroup) title.getParent();
        EditText box = (EditText) getLayoutInflater().inflate(R.layout.base_title_search, bar, false);
        bar.addView(box);
        // Shows a search icon on the right; what a click on it does is up to onTitleRightClicked.
        setTitleRightImage(android.R.drawable.ic_menu_search);
        box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "  flu " stores "flu". Text that trims to nothing calls
                // onSearchCleared on every such change.
                searchKeyword = s.toString().trim();
                if (searchKeyword.isEmpty()) {
                    onSearchCleared();
                }
            }
        });
        box.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs for any action id and consumes it; searchKeyword is null until the first
                // edit, so an action before any typing passes null.
                search(searchKeyword);
                return true;
            }
        });
    }
}
