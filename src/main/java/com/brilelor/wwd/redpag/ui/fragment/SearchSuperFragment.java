/*
 * Shows the bundled asset page chaojisou.html in a WebView when the fragment is initialised.
 * loadWebView first clears the WebView's cache, history and form data, then applies display and
 * zoom settings. It then installs a client that cancels any load that hits an SSL error, and
 * finally loads the URL.
 */
package com.brilelor.wwd.redpag.ui.fragment;

import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.brilelor.wwd.redpag.R;

public class SearchSuperFragment extends BaseFragment {

    public static final String TAG = "SearchSuperFragment";

    @BindView(R.id.fragment_search_super_webview)
    WebView mDetailWebView;

    @Override
    public void init(Bundle savedInstanceState) {
        loadWebView("file:///android_asset/chaojisou.html");
    }

    /**
     * All settings and the client are applied before loadUrl, so the first page load already uses
     * them.
     */
    void loadWebView(String url) {
        mDetailWebView.clearCache(true);
        mDetailWebView.clearHistory();
        mDetailWebView.clearFormData();
        mDetailWebView.getSettings().setLoadsImagesAutomatically(true);
        mDetailWebView.getSettings().setUseWideViewPort(true);
        mDetailWebView.getSettings().setLoadWithOverviewMode(true);
        mDetailWebView.getSettings().setSupportZoom(true);
        mDetailWebView.getSettings().setBuiltInZoomControls(true);
        mDetailWebView.getSettings().setDisplayZoomControls(false);
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even if it is expired, and goes to the
        // network only when no copy exists.
        mDetailWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 设置WebView缓存模式
        mDetailWebView.getSettings().setAllowFileAccess(true);
        mDetailWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        mDetailWebView.getSettings().setLoadsImagesAutomatically(true);// 支持自动加载图片
        mDetailWebView.getSettings().setDefaultTextEncodingName("utf-8");// 设置编码格式
        mDetailWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling makes the WebView stop the request that failed the certificate check
                // instead of proceeding with it.
                handler.cancel();
            }
        });
        mDetailWebView.loadUrl(url);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_search_super;
    }
}
