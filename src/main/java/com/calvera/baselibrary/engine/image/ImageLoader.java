/*
 * Each displayImage call queues one download and decode on a shared pool and posts the result back
 * through the view.
 */
package com.calvera.baselibrary.engine.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image URL into an ImageView off the main thread; the view keeps its placeholder on failure.
 */
public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();
    /**
     * At most two images download at once; further calls wait in the pool's queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(2);

    public static ImageLoader getInstance() {
        return instance;
    }

    public static void displayImage(final String url, final ImageView imageView) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    // decodeStream returns null for data that is not an image, which the check
                    // below skips.
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // The view is only touched through post, on its UI thread, since this code
                    // runs on a pool thread.
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception ignored) {
                    // the placeholder stays
                }
            }
        });
    }
}
