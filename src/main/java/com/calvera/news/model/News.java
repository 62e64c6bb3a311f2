/*
 * Read-only model of a news item or notice as parsed from query responses. The date is in epoch
 * milliseconds, and the title image carries a map of image variants.
 */
package com.calvera.news.model;

import com.calvera.baselibrary.model.base.entity.Image;

/**
 * A news or notice (type "news" / "notice"); lastModifyDate in milliseconds.
 */
public class News {
    private String id;
    private String title;
    private String snippet;
    private Integer readNum;
    private Long lastModifyDate;
    private Image titleImage;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public Integer getReadNum() {
        return readNum;
    }

    public Long getLastModifyDate() {
        return lastModifyDate;
    }

    public Image getTitleImage() {
        return titleImage;
    }
}
