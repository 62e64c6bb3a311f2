/*
 * Shows a search box above a list of past keywords. A typed or tapped keyword moves to the front
 * of the saved history, the list refreshes, and the target screen named in the intent opens with
 * that keyword. Each caller's history is one newline-joined string in the "search" preferences
 * file, under the key the intent gives.
 */
package com.calvera.baseresource.common;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.calvera.baseresource.R;
import com.calvera.baseresource.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Takes a keyword and opens the screen CLASS_TYPE_KEY with it ("keyword"); the keywords, newest
 * first, are kept in SharedPreferences under SP_HISTORY_KEY.
 */
public class SearchActivity extends BaseActivity {
    private EditText input;
    private SharedPreferences preferences;
    private String historyKey;
    ArrayAdapter<String> historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_search);
        showTitleBack();
        setTitle("搜索");
        // Each caller passes its own key, so histories stay separate within one preferences file.
        historyKey = getIntent().getStringExtra("SP_HISTORY_KEY");
        preferences = getSharedPreferences("search", MODE_PRIVATE);
        input = findViewById(R.id.base_search_input);
        findViewById(R.id.base_search_go).setOnClickListener(this);
        ListView historyView = findViewById(R.id.base_search_history);
        historyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, history());
        historyView.setAdapter(historyAdapter);
        historyView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                search(historyAdapter.getItem(position));
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Keeps the base class's handling of the title bar's back view and right image.
        super.onClick(view);
        if (view.getId() == R.id.base_search_go) {
            search(input.getText().toString().trim());
        }
    }

    private List<String> history() {
        String saved = preferences.getString(historyKey, "");
        // Example: a saved string of b, a newline, then a gives the list [b, a]; nothing saved
        // gives an empty list.
        return saved.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
    }

    private void search(String keyword) {
        // Empty input, or input that was blank before trimming, is ignored.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        List<String> keywords = history();
        // Removing first keeps each keyword once: searching a when the history is [b, a] saves [a,
        // b].
        keywords.remove(keyword);
        keywords.add(0, keyword);
        preferences.edit().putString(historyKey, TextUtils.join("\n", keywords)).apply();
        historyAdapter.clear();
        // The adapter is refilled so the list on screen matches what was saved.
        historyAdapter.addAll(keywords);
        // The caller must put a Class under CLASS_TYPE_KEY; anything else fails the cast.
        Intent intent = new Intent(this, (Class<?>) getIntent().getSerializableExtra("CLASS_TYPE_KEY"));
        intent.putExtra("keyword", keyword);
        startActivity(intent);
    }
}
