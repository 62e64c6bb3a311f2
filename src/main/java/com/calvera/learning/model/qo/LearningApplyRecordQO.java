/*
 * Setters only; every filter field is a boxed type that stays null until set.
 */
package com.calvera.learning.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * Query of a user's apply records; fetchLearning embeds each record's learning, queried by
 * learningQO.
 */
public class LearningApplyRecordQO extends BaseQO<String> {
    private String userId;
    private Boolean fetchLearning;
    private LearningQO learningQO;
    /**
     * Boxed so an unset order is null while the setter takes an int, like the order fields of the
     * other query objects.
     */
    private Integer orderByCreateDate;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFetchLearning(boolean fetchLearning) {
        this.fetchLearning = fetchLearning;
    }

    public void setLearningQO(LearningQO learningQO) {
        this.learningQO = learningQO;
    }

    public void setOrderByCreateDate(int orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }
}
