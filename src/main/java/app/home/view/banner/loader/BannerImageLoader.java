/*
 * Adapts the banner's image loading to the shared ImageLoader, loading each url straight into its
 * view.
 */
package app.home.view.banner.loader;

import android.widget.ImageView;

import com.calvera.baselibrary.engine.image.ImageLoader;

/**
 * Loads the banner's images.
 */
public class BannerImageLoader {
    public void displayImage(String url, ImageView imageView) {
        ImageLoader.displayImage(url, imageView);
    }
}
