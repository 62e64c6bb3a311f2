/*
 * Maps a banner position to its ad and opens it, preferring the router URI over the outside URL.
 */
package app.home.banner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.home.main.item.AdvertisingItem;
import router.Router;

import java.util.List;

/**
 * A banner click opens the ad's in-app router URI, else its outside URL.
 */
public class BannerClickListener {
    private final Context context;
    private final List<AdvertisingItem> items;

    public BannerClickListener(Context context, List<AdvertisingItem> items) {
        this.context = context;
        this.items = items;
    }

    public void onBannerClick(int position) {
        // position must index items; the list is held, not copied, so it must match what the
        // banner shows.
        AdvertisingItem item = items.get(position);
        if (!TextUtils.isEmpty(item.getRouterUri())) {
            Router.build(item.getRouterUri()).navigation(context);
        } else if (!TextUtils.isEmpty(item.getOutUrl())) {
            // Hands the URL to whichever app handles ACTION_VIEW; an ad with neither link does
            // nothing.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getOutUrl())));
        }
    }
}
