/*
 * Query object naming the ad position type, sent nested inside an AdvertisingViewQO.
 */
package com.calvera.home.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 广告位查询: by type (e.g. "homepage").
 */
public class AdvertisingPositionViewQO extends BaseQO<String> {
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
