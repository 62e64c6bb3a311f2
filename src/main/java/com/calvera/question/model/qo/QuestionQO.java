/*
 * Query object for questions. Its boxed fields stay null until set, so only the filters a caller
 * chooses carry values: title substring, reply count, recommended, hot and create-date ordering.
 */
package com.calvera.question.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

public class QuestionQO extends BaseQO<String> {
    private String titleLike;
    private Integer replyCount;
    private Boolean recommend;
    private Boolean hot;
    private Integer orderByCreateDate;

    public void setTitleLike(String titleLike) {
        this.titleLike = titleLike;
    }

    public void setReplyCount(Integer replyCount) {
        this.replyCount = replyCount;
    }

    public void setRecommend(Boolean recommend) {
        this.recommend = recommend;
    }

    public void setHot(Boolean hot) {
        this.hot = hot;
    }

    public void setOrderByCreateDate(int orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }
}
