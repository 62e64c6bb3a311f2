/*
 * Plain ad record with getters only. Nothing in the class sets its fields, so they hold whatever
 * its creator wrote into them, and any of them may be null.
 */
package com.calvera.home.model.vo;

import java.util.Map;

/**
 * 广告: imageMap by spec ("default"), router is the in-app URI, outUrl the outside one.
 */
public class AdvertisingVO {
    private String id;
    private String name;
    private String subject;
    private String classify;
    private Map<String, String> imageMap;
    private String router;
    private String outUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSubject() {
        return subject;
    }

    public String getClassify() {
        return classify;
    }

    /**
     * Keyed by image spec; the map itself may be null.
     */
    public Map<String, String> getImageMap() {
        return imageMap;
    }

    public String getRouter() {
        return router;
    }

    public String getOutUrl() {
        return outUrl;
    }
}
