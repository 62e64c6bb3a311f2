/*
 * Holds one banner ad's fields; only title, image URL and the two links can be read back here,
 * while id, subject and classify are only set.
 */
package app.home.main.item;

/**
 * 广告条目 of the home banner.
 */
public class AdvertisingItem {
    private String id;
    private String title;
    private String subject;
    private String classify;
    private String imgUrl;
    /**
     * An in-app route; when non-empty it wins over outUrl on click.
     */
    private String routerUri;
    /**
     * A web address opened with ACTION_VIEW when routerUri is empty.
     */
    private String outUrl;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getRouterUri() {
        return routerUri;
    }

    public void setRouterUri(String routerUri) {
        this.routerUri = routerUri;
    }

    public String getOutUrl() {
        return outUrl;
    }

    public void setOutUrl(String outUrl) {
        this.outUrl = outUrl;
    }
}
