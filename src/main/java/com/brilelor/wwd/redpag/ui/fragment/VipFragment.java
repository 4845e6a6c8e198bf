/*
 * Fetches a list of VIP image URLs when the fragment starts and shows them stacked in a WebView as
 * one HTML page. getData issues the request and keeps the Call. On success it builds a div of
 * full-width img tags and passes the markup to loadWebView, which configures the WebView and loads
 * the string. onDestroy cancels the kept Call if it has been executed.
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
import com.brilelor.wwd.redpag.callback.ResultCallback;
import com.brilelor.wwd.redpag.common.Url;
import com.brilelor.wwd.redpag.model.DataWrapper;
import com.brilelor.wwd.redpag.model.VipModel;
import com.brilelor.wwd.redpag.utils.OkHttpUtil;

import okhttp3.Call;

public class VipFragment extends BaseFragment {
    public static final String TAG = "VipFragment";
    @BindView(R.id.vip_webview)
    WebView mDetailWebView;
    /**
     * Kept so onDestroy can cancel the request.
     */
    private Call call;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_vip;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getData(Url.GET_VIPS);
    }

    void loadWebView(String html) {
        // Cache, history and form data are cleared before each load, so the page starts from a
        // clean state.
        mDetailWebView.clearCache(true);
        mDetailWebView.clearHistory();
        mDetailWebView.clearFormData();
        mDetailWebView.getSettings().setLoadsImagesAutomatically(true);
        mDetailWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Wide viewport plus overview mode fit the page width to the screen, and zoom is allowed
        // without showing on-screen controls.
        mDetailWebView.getSettings().setUseWideViewPort(true);
        mDetailWebView.getSettings().setLoadWithOverviewMode(true);
        mDetailWebView.getSettings().setSupportZoom(true);
        mDetailWebView.getSettings().setBuiltInZoomControls(true);
        mDetailWebView.getSettings().setDisplayZoomControls(false);
        mDetailWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);   //cache first
        mDetailWebView.getSettings().setAllowFileAccess(true);
        mDetailWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mDetailWebView.getSettings().setLoadsImagesAutomatically(true);
        mDetailWebView.getSettings().setDefaultTextEncodingName("utf-8");//设置编码格式

        mDetailWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();// 证书错误时取消加载
            }
        });
        // The HTML is loaded from a string with no base URL, so each image is fetched from the
        // absolute src in its tag.
        mDetailWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    private void getData(String url) {
        call = OkHttpUtil.get(url, new ResultCallback<DataWrapper<VipModel>>() {
            @Override
            public void success(DataWrapper<VipModel> response) {
                // A null response, null data or an empty picture list leaves the WebView unloaded.
                if (response != null && response.getData() != null && response.getData().getVip_pics().size() > 0) {
                    StringBuffer sb = new StringBuffer();
                    // Zero padding and margins plus block-display images make the pictures stack
                    // edge to edge with no gaps between them.
                    sb.append("<div id=\"goods_detail\"" + " style=\"padding: 0px;" + "width:100%;margin:0;\">");
                    for (int i = 0; i < response.getData().getVip_pics().size(); i++) {
                        sb.append("<img style=\"width:100%;margin:0;display:block;\" src=\"" + response.getData().getVip_pics().get(i) + "\">");
                    }
                    sb.append("</div>");
                    loadWebView(sb.toString());
                }

            }

            @Override
            public void finish() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A call that was never executed is left alone; one that was executed is cancelled.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }
}
