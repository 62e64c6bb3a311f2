/*
 * Shows hot questions in a list whose adapter marks the current user's own questions. Loading is
 * handed to ProviderQuestionForHome with page 1 and this adapter.
 */
package com.calvera.question.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calvera.baseresource.base.BaseLogicFragment;
import com.calvera.huaian.R;
import com.calvera.question.adapter.QuestionAdapter;
import com.calvera.question.provider.ProviderQuestionForHome;

/**
 * The first page of the hot questions.
 */
public class QuestionHotFragment extends BaseLogicFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = (ListView) inflater.inflate(R.layout.question_list, container, false);
        QuestionAdapter adapter = new QuestionAdapter(getContext(), getCurrentUser());
        listView.setAdapter(adapter);
        // The adapter is passed in so the request can fill it, and the third argument is given as
        // null.
        new ProviderQuestionForHome().getQuestionPageHotData(1, adapter, null);
        return listView;
    }
}
