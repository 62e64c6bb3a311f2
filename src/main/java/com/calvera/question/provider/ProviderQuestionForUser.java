/*
 * Offers the same question-module calls to the user side through the router provider
 * question_for_user. A count query for reply records is turned into a boolean before it reaches
 * the caller's listener. A single-question lookup shows a toast if the question was removed, and
 * otherwise opens its detail page through the router. A factory returns a new favourites fragment.
 * Nothing is shared between calls.
 */
package com.calvera.question.provider;

import android.content.Context;

import com.calvera.baselibrary.utils.ToastUtils;
import com.calvera.baselibrary.engine.net.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.base.BaseLogicFragment;
import com.calvera.baseresource.RouterUris;
import com.calvera.question.QuestionConstants;
import com.calvera.question.model.entity.Question;
import com.calvera.question.model.qo.QuestionQO;
import com.calvera.question.model.qo.QuestionReplyRecordQO;
import com.calvera.question.ui.FavoriteQuestionFragment;
import com.router.RouterUtils;
import com.router.annotation.Provider;

/**
 * 在线解答模块，对用户可见的api
 */
@Provider("question_for_user")
public class ProviderQuestionForUser {

    /**
     * 查询响应的医生是否返回了切确的信息
     *
     * @param doctorUserId 老用户的id
     * @param userId       登录的用户id
     */
    public void checkBooleanDoctorHelpedUser(final String doctorUserId, String userId,final NetResponseListener listener) {
        // The count query matches reply records by the given user id and by doctorUserId as the
        // author of the question.
        QuestionReplyRecordQO questionQO = new QuestionReplyRecordQO();
        questionQO.setResultType(BaseQO.RESULT_TYPE_COUNT);
        questionQO.setUserId(userId);
        questionQO.setQuestionAuthorUserId(doctorUserId);
        PostEngine.requestObject(QuestionConstants.QUERY_REPLY_RECORD, questionQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                // The count is read from the data, and that data is then replaced by a boolean in
                // the same JSONResultO. A count of 0 gives false, and any other count, such as 5,
                // gives true.
                int countResult = jsonResultO.getObject(Integer.class);
                if (countResult == 0) {
                    jsonResultO.setData(false);

                } else {
                    jsonResultO.setData(true);
                }
                // The listener is used without a null check, so callers must pass a non-null
                // listener.
                listener.onSuccess(jsonResultO);
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                listener.onFailed(jsonResultO);
            }
        });

    }

    /**
     * 检查该问题是否被移除。
     *
     * @param context   刚使用的上下文
     * @param questionId 内容的id
     */
    public void checkQuestionIsRemoved(Context context, final String questionId) {
        // 跳页
        QuestionQO questionQO = new QuestionQO();
        // Looks up one question by id. Only its status is used to decide what to do next.
        questionQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        questionQO.setFetchImages(true);
        questionQO.setFetchCollectStatus(true);
        questionQO.setFetchReplyUsers(true);
        questionQO.setOrderByCreateDate(BaseQO.ORDER_DESC);
        questionQO.setId(questionId);
        // The application context is captured instead of the caller's context, so the pending
        // request does not keep the calling screen alive.
        final Context ctx = context.getApplicationContext();
        PostEngine.requestObject(QuestionConstants.QUERY_QUESTION, questionQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                Question question = jsonResultO.getObject(Question.class);
                // A question that has not been removed opens QUESTION_DETAIL followed by
                // ?question_id= and the id.
                if (question.getStatus().getRemove()) {
                    ToastUtils.showToast(ctx, "该咨询已被删除");
                } else {
                    RouterUtils.getInstance().openUri(RouterUris.QUESTION_DETAIL + "?question_id=" + questionId);
                }
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                // Without a listener, a failure surfaces only as a toast with the server message.
                ToastUtils.showToast(ctx, jsonResultO.getMessage());
            }
        });
    }

    /**
     * 查询当前登陆用户收藏过的问题列表
     */
    public BaseLogicFragment getFavoriteQuestionFragment() {
        // A new instance is returned on every call.
        FavoriteQuestionFragment favoriteQuestionFragment = new FavoriteQuestionFragment();
        return favoriteQuestionFragment;
    }

}
