/*
 * Maps each image spec name to its URL; the getter hands back the map itself, which is null when
 * nothing filled it.
 */
package com.calvera.baselibrary.model.base.entity;

import java.util.Map;

/**
 * An image by its specs ("default", ...) to URLs.
 */
public class Image {
    private Map<String, String> specImageMap;

    public Map<String, String> getSpecImageMap() {
        return specImageMap;
    }
}
