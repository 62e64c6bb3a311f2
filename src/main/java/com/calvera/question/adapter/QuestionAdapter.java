/*
 * Fills question rows with the title and an info line. The info line is formatted from the
 * question_info string with the author name, create date and reply count. A marker shows on
 * questions posted by the given user.
 */
package com.calvera.question.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.huaian.R;
import com.calvera.question.model.entity.Question;

/**
 * Question rows: title, author, date and replies; the user's own questions are marked.
 */
public class QuestionAdapter extends BaseListAdapter<Question> {
    /**
     * May be null for a signed-out user, in which case no row is marked.
     */
    public User user;

    public QuestionAdapter(Context context, User user) {
        super(context);
        this.user = user;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.question_item, parent, false);
        }
        Question question = getItem(position);
        ((TextView) view.findViewById(R.id.question_title)).setText(question.getTitle());
        ((TextView) view.findViewById(R.id.question_info)).setText(context.getString(R.string.question_info,
                question.getUserName(), question.getCreateDate(), question.getReplyCount()));
        // Ownership is decided by comparing the user's id with the question's userId. Rows are
        // recycled, so the marker's visibility is set either way.
        boolean mine = user != null && user.getId().equals(question.getUserId());
        view.findViewById(R.id.question_mine).setVisibility(mine ? View.VISIBLE : View.GONE);
        return view;
    }
}
