/*
 * Setters only; boxed filters stay null until set.
 */
package com.calvera.learning.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * Query of learnings: by title (exact, or like when titleLike is set after the title), newest
 * first by orderByCreateDate; fetchLearningStatus asks for the user's status of each.
 */
public class LearningQO extends BaseQO<String> {
    private String title;
    private String titleLike;
    private Boolean fetchLearningStatus;
    private Integer orderByCreateDate;

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Order matters: setTitle("java") then setTitleLike(true) leaves titleLike "java" and title
     * null. Calling it first moves a null title, and the later setTitle stays an exact match.
     * Passing false changes nothing.
     */
    public void setTitleLike(boolean like) {
        if (like) {
            titleLike = title;
            title = null;
        }
    }

    public void setFetchLearningStatus(boolean fetchLearningStatus) {
        this.fetchLearningStatus = fetchLearningStatus;
    }

    public void setOrderByCreateDate(int orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }
}
