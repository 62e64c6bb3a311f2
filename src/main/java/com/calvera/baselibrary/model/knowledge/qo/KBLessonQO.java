/*
 * Narrows a lesson query by a nested repository query, a title fragment and the signed-in user,
 * and asks for images, permissions and recommend order. Every field stays null until its setter
 * runs.
 */
package com.calvera.baselibrary.model.knowledge.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * Query of lessons: by repository (kbRepository1QO), title part (baseInfoQO), recommend order.
 */
public class KBLessonQO extends BaseQO<String> {
    private KBRepositoryQO kbRepository1QO;
    private BaseInfoQO baseInfoQO;
    private String loginUserId;
    private Boolean fetchImages;
    private Boolean fetchPermission;
    private Integer orderByRecommend;

    public static class BaseInfoQO {
        public String titleLike;
    }

    public void setKbRepository1QO(KBRepositoryQO kbRepository1QO) {
        this.kbRepository1QO = kbRepository1QO;
    }

    public void setTitleLike(String titleLike) {
        // Each call replaces the nested object, so only the last title set is kept; a null title
        // still leaves an object whose titleLike is null.
        baseInfoQO = new BaseInfoQO();
        baseInfoQO.titleLike = titleLike;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public void setFetchImages(boolean fetchImages) {
        this.fetchImages = fetchImages;
    }

    public void setFetchPermission(boolean fetchPermission) {
        this.fetchPermission = fetchPermission;
    }

    public void setOrderByRecommend(int orderByRecommend) {
        this.orderByRecommend = orderByRecommend;
    }
}
