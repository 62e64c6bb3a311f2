/*
 * Serves the home screen through the router provider question_for_home. It creates question
 * fragments and a QuestionAdapter, and it loads pages of hot questions into such an adapter.
 * getQuestionPageHotData fills the adapter first and then forwards the raw reply to the listener.
 * The user-update and id-lookup calls cast their adapter to QuestionAdapter, so they work only
 * with adapters made by getQuestionAdapter.
 */
package com.calvera.question.provider;

import android.content.Context;
import android.os.Bundle;

import com.calvera.baselibrary.common.ContextUtils;
import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.engine.net.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baseresource.base.BaseLogicFragment;
import com.calvera.question.QuestionApi;
import com.calvera.question.adapter.QuestionAdapter;
import com.calvera.question.model.entity.Question;
import com.calvera.question.ui.QuestionSubFragment;
import com.calvera.question.ui.fragment.QuestionHotFragment;
import com.router.annotation.Provider;

import java.util.List;

@Provider("question_for_home")
public class ProviderQuestionForHome {
    /**
     * 获取最新咨询的fragment
     */
    public BaseLogicFragment getLatestFragment() {
        // The question_type argument picks which list QuestionSubFragment shows. The three
        // sub-fragment factories differ only in this value.
        QuestionSubFragment subFragment = new QuestionSubFragment();
        Bundle bundle = new Bundle();
        bundle.putString("question_type", "type_latest");
        subFragment.setArguments(bundle);
        return subFragment;
    }

    /**
     * 获取未回复咨询的fragment
     */
    public BaseLogicFragment getNoReplyFragment() {
        QuestionSubFragment subFragment = new QuestionSubFragment();
        Bundle bundle = new Bundle();
        bundle.putString("question_type", "type_no_reply");
        subFragment.setArguments(bundle);
        return subFragment;
    }

    /**
     * 获取所有推荐的fragment
     */
    public BaseLogicFragment getRecommendFragment() {
        QuestionSubFragment subFragment = new QuestionSubFragment();
        Bundle bundle = new Bundle();
        bundle.putString("question_type", "type_recommend");
        subFragment.setArguments(bundle);
        return subFragment;
    }

    /**
     * 获取在线解答的适配器
     */
    public BaseListAdapter getQuestionAdapter(Context context) {
        // The adapter captures the user logged in when it is created. After a login change, pass
        // the new user through updateQuestionAdapterUser.
        return new QuestionAdapter(context, ContextUtils.getUser(context));
    }

    /**
     * 问题热门fragment
     */
    public BaseLogicFragment getQuestionPageHotFragment() {
        return new QuestionHotFragment();
    }

    /**
     * 获取问题界面热门问题数据
     *
     * @param pageNum  当前页面数
     * @param adapter  适配器
     * @param listener 网络请求监听
     */
    public void getQuestionPageHotData(int pageNum, final BaseListAdapter adapter, final NetResponseListener listener) {
        QuestionApi.requestHotQuestions(pageNum, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                // The choice between append and replace uses the page number reported in the
                // reply, not the requested pageNum. A reply page of 1 replaces the list, and page
                // 2 or higher appends to it.
                PaginationO pg = jsonResultO.getObject(PaginationO.class);
                List<Question> items = pg.getList(Question.class);
                // Both the adapter and the listener are optional. A null adapter just skips
                // filling, and a null listener gets no callback.
                if (adapter != null) {
                    if (pg.getPageNo() > 1) {
                        adapter.appendList(items);
                    } else {
                        adapter.setList(items);
                    }
                }
                if (listener != null) {
                    // The listener is notified only after the adapter has been updated, so the
                    // listener already sees the new items.
                    listener.onSuccess(jsonResultO);
                }
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                if (listener != null) {
                    listener.onFailed(jsonResultO);
                }
            }
        });
    }

    /**
     * 设置当前用户
     */
    public void updateQuestionAdapterUser(User user, BaseListAdapter adapter) {
        ((QuestionAdapter) adapter).user = user;
    }

    /**
     * 获取热门问题的id
     */
    public String getHotQuestionId(BaseListAdapter adapter, int position) {
        // The position indexes the adapter's current list. The adapter must be a QuestionAdapter,
        // or the cast throws ClassCastException.
        return ((QuestionAdapter) adapter).getItem(position).getId();
    }
}
