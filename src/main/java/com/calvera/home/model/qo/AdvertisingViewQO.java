/*
 * Query object for ads that carries its position query as a nested object rather than as a flat
 * field.
 */
package com.calvera.home.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 广告查询: by the ad's position.
 */
public class AdvertisingViewQO extends BaseQO<String> {
    private AdvertisingPositionViewQO advertisingPositionQO;

    public void setAdvertisingPositionQO(AdvertisingPositionViewQO advertisingPositionQO) {
        this.advertisingPositionQO = advertisingPositionQO;
    }
}
