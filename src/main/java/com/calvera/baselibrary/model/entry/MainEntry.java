/*
 * Plain data for one home-screen entry, read through getters; only the name can be changed after
 * creation.
 */
package com.calvera.baselibrary.model.entry;

/**
 * An entry of the home screen: its key, name and the router URI it opens.
 */
public class MainEntry {
    private String key;
    private String name;
    private String routerUri;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRouterUri() {
        return routerUri;
    }
}
