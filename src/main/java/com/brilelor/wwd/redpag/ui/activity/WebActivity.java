/*
 * Shows a web page in an embedded WebView, taking the address from the launching intent's "url"
 * extra, and copies the page's HTML title into the title bar. init passes the address to
 * loadWebView, which wipes cache, history and form data, applies the view settings, installs the
 * two clients and only then starts the load. Links followed inside the page open in the same view,
 * and a load that hits a certificate error is cancelled. The back button fades in and closes the
 * screen.
 */
package com.brilelor.wwd.redpag.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilelor.wwd.redpag.R;

public class WebActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.vip_webview)
    WebView mDetailWebView;

    @Override
    public void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing extra leaves url null, and it is passed to loadWebView unchanged.
        String url = intent.getStringExtra("url");
        loadWebView(url);
    }

    void loadWebView(String pageUrl) {
        // Wiping these first means each opening of the screen starts without pages, back history
        // or form entries left by earlier ones.
        mDetailWebView.clearCache(true);
        mDetailWebView.clearHistory();
        mDetailWebView.clearFormData();
        mDetailWebView.getSettings().setJavaScriptEnabled(true);
        mDetailWebView.getSettings().setLoadsImagesAutomatically(true);
        mDetailWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mDetailWebView.getSettings().setUseWideViewPort(true);
        mDetailWebView.getSettings().setLoadWithOverviewMode(true);
        mDetailWebView.getSettings().setSupportZoom(true);// 可以缩放
        mDetailWebView.getSettings().setBuiltInZoomControls(true);// 显示放大缩小
        mDetailWebView.getSettings().setDisplayZoomControls(false);
        // With this mode a cached copy is used even when it is stale, and the network is used only
        // when no copy exists; the clearCache call above limits that reuse to pages fetched since
        // this load began.
        mDetailWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mDetailWebView.getSettings().setAllowFileAccess(true);
        mDetailWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        mDetailWebView.getSettings().setLoadsImagesAutomatically(true);
        mDetailWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the address here and returning true keeps every followed link inside
                // this WebView, so the user never leaves the screen.
                mDetailWebView.loadUrl(url);
                return true;
            }
        });
        mDetailWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, final String newTitle) {
                super.onReceivedTitle(view, newTitle);
                //获取html标题
                WebActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        title.setText(newTitle);
                    }
                });
            }
        });
        mDetailWebView.loadUrl(pageUrl);
    }

    @OnClick(R.id.img_back)
    public void onClick(View view) {
        // Tap feedback fades the tapped view from fully transparent back to opaque over 300 ms
        // while the switch below acts.
        ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(300).start();
        switch (view.getId()) {
            // img_back is the only view the binding routes to this method, so no other case can
            // arrive.
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_web;
    }
}
