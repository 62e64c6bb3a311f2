/*
 * Decides where a link clicked in a WebView goes, by one flag fixed at construction.
 */
package app.web.client;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps page loads in the WebView; with openOutside, links leave the app instead.
 */
public class SimpleWebViewClient extends WebViewClient {
    private final boolean openOutside;

    public SimpleWebViewClient(boolean openOutside) {
        this.openOutside = openOutside;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (openOutside) {
            // Returning false leaves the URL to the WebView's own handling.
            return false;
        }
        view.loadUrl(url);
        return true;
    }
}
