/*
 * Query object for news, filtering on type and title; its newsType field is sent under the name
 * type.
 */
package com.calvera.news.model;

import com.calvera.baselibrary.model.common.BaseQO;
import com.google.gson.annotations.SerializedName;

/**
 * Query of news by type and title (exact, or like when titleLike is set after the title).
 */
public class NewsQO extends BaseQO<String> {
    @SerializedName("type")
    private String newsType;
    private String title;
    private String titleLike;
    private Boolean fetchTitleImage;
    private Integer orderBySort;

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Moves the current title into titleLike and clears title, so setTitle must come first.
     * setTitle("x") followed by setTitleLike(true) leaves titleLike "x" and title null, while
     * false changes nothing.
     */
    public void setTitleLike(boolean like) {
        if (like) {
            titleLike = title;
            title = null;
        }
    }

    public void setFetchTitleImage(boolean fetchTitleImage) {
        this.fetchTitleImage = fetchTitleImage;
    }

    public void setOrderBySort(int orderBySort) {
        this.orderBySort = orderBySort;
    }
}
