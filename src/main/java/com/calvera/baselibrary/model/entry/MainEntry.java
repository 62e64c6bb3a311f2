package com.calvera.baselibrary.model.entry;

/**
 * An entry of the home screen: its key, name, icon and the router URI it opens.
 */
public class MainEntry {
    private String key;
    private String name;
    private String icon;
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

    public String getIcon() {
        return icon;
    }

    public String getRouterUri() {
        return routerUri;
    }
}
