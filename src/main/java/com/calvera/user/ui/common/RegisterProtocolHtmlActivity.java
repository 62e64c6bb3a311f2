/*
 * Shows the registration terms page from the app's assets in a WebView, titled 使用条款. The
 * constructor sets the base URL and file name. onCreate sets up the layout and title bar, applies
 * the WebView settings, then loads the base URL and file name joined. Setting the fields after
 * onCreate has no effect on the page shown.
 */
package com.calvera.user.ui.common;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calvera.baseresource.base.BaseActivity;
import com.calvera.user.R;

import app.web.client.SimpleWebViewClient;

/**
 * 用户注册协议, 从 assets 下加载html
 */
public class RegisterProtocolHtmlActivity extends BaseActivity {
    public String baseUrl;//协议主基路径
    public String htmlFileName;//协议Html文件名字
    public WebView webView;

    public RegisterProtocolHtmlActivity(){
        this.baseUrl = "file:///android_asset/";
        this.htmlFileName = "register_protocol.html";
    }
    @Override
    public boolean isTitleBarHidden() {
        return false;
    }

    @Override
        public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置Title
        setContentView(R.layout.activity_html);
        setTitle("使用条款");
        setupTitleBar();
        // This lookup runs after setContentView; any earlier and the WebView would not yet exist.
        webView = findViewById(R.id.webView);
        //支持javascript
        webView.getSettings().setJavaScriptEnabled(true);
        // 允许JS自动打开窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置可以支持缩放
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        //设置缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 获得焦点
        webView.requestFocusFromTouch();
        // 设置默认缩放方式尺寸是far
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // This client is installed before loadUrl, so it also receives the initial page load.
        webView.setWebViewClient(new SimpleWebViewClient(false));
        //设置要加载的url页面
        webView.loadUrl(baseUrl+htmlFileName);

    }

    @Override
    public boolean isHomeEnabled() {
        return true;
    }
}
