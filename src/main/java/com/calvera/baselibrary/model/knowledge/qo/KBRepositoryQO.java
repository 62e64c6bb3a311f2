/*
 * Narrows a repository query by type and level and asks for images and a sort order (ORDER_ASC or
 * ORDER_DESC); fields left unset stay null.
 */
package com.calvera.baselibrary.model.knowledge.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * Query of knowledge repositories.
 */
public class KBRepositoryQO extends BaseQO<String> {
    private String type;
    private Integer level;
    private Boolean fetchImages;
    private Integer orderBySort;

    public void setType(String type) {
        this.type = type;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setFetchImages(boolean fetchImages) {
        this.fetchImages = fetchImages;
    }

    public void setOrderBySort(int orderBySort) {
        this.orderBySort = orderBySort;
    }
}
