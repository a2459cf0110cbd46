/*
 * Shows a web page whose address arrives in the launching intent under EXTRA_URL. onCreate builds
 * a WebView in code, stretches it over the ll_parent container and configures it, and the
 * configuration ends by loading the URL. WebPageClient keeps every link inside this WebView and
 * shows the progress dialog from each page start until that page finishes.
 */
package com.melvitia.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import app.util.LogUtil;
import app.util.ProgressDialogUtil;

import com.melvitia.R;

/*
 * 功能：显示网页
 */
public class WebViewActivity extends Activity {

    /**
     * Callers put the page address under this key. configureWebView reads it twice, once for the
     * log and once for the load.
     */
    public static final String EXTRA_URL = "key_web_view_url"; // 传入URL的键
    private WebView webView;
    private LinearLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        container = (LinearLayout) findViewById(R.id.ll_parent);
        webView = new WebView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        webView.setLayoutParams(layoutParams); // 设置WebView的布局参数
        container.addView(webView);
        configureWebView(webView);
    }

    private void configureWebView(WebView webView) {
        webView.setWebViewClient(new WebPageClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptEnabled(true);

        // Together these two settings load the page zoomed out to its viewport width so it fits
        // the screen.
        webSettings.setLoadWithOverviewMode(true);//设置webview推荐使用的窗口
        webSettings.setUseWideViewPort(true);//设置webview加载的页面的模式

        LogUtil.print("加载地址:" + getIntent().getStringExtra(EXTRA_URL));
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL)); // 加载传入的URL
    }

    private class WebPageClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link here and returning true keeps navigation in this WebView instead of
            // handing the link to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            ProgressDialogUtil.show(WebViewActivity.this);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            ProgressDialogUtil.dismiss();
        }
    }
}
