/*
 * Lists the questions of one category, chosen by the question_type argument, and reloads whenever
 * a search arrives. Each load builds a fresh query from the type and the last keyword. The
 * response then replaces the adapter's whole list.
 */
package com.calvera.question.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calvera.baselibrary.engine.net.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.base.fragment.BaseDataFragment;
import com.calvera.huaian.R;
import com.calvera.question.QuestionConstants;
import com.calvera.question.adapter.QuestionAdapter;
import com.calvera.question.model.entity.Question;
import com.calvera.question.model.qo.QuestionQO;

/**
 * The questions of the question_type argument (type_latest, type_no_reply, type_recommend), newest
 * first; a search keeps those whose title contains the text.
 */
public class QuestionSubFragment extends BaseDataFragment {
    public QuestionAdapter adapter;
    /**
     * Null until the first search, so the first load sends no title filter. Once set, it stays for
     * later loads.
     */
    private String keyword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = (ListView) inflater.inflate(R.layout.question_list, container, false);
        // The adapter is created before load because the response callback writes into it.
        adapter = new QuestionAdapter(getContext(), getCurrentUser());
        listView.setAdapter(adapter);
        load();
        return listView;
    }

    @Override
    public void search(String text) {
        keyword = text;
        load();
    }

    private void load() {
        QuestionQO qo = new QuestionQO();
        String type = getArguments().getString("question_type");
        // type_no_reply filters on a reply count of 0 and type_recommend on recommended questions.
        // type_latest, or any other value, adds no filter and lists all questions.
        if ("type_no_reply".equals(type)) {
            qo.setReplyCount(0);
        } else if ("type_recommend".equals(type)) {
            qo.setRecommend(true);
        }
        qo.setTitleLike(keyword);
        qo.setOrderByCreateDate(BaseQO.ORDER_DESC);
        PostEngine.requestObject(QuestionConstants.QUERY_QUESTION, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                // The list is replaced, not appended, so a new search shows only its own results.
                adapter.setList(jsonResultO.getList(Question.class));
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                toast(jsonResultO.getMessage());
            }
        });
    }
}
