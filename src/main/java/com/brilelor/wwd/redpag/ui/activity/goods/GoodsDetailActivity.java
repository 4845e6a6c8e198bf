/*
 * Shows one product's detail page, filled from one of two sources. When the launching intent
 * carries a serialized SuperGoods under "super", the page is drawn straight from that object.
 * Otherwise two requests fetch the basic detail model and the carousel images by the "goodsId"
 * extra. Either path then loads a related-goods list into the RecyclerView. The description images
 * are fetched only when the user expands that section. Purchase, collect and share need a stored
 * UID, and the collect toggle is written to the local database only in onPause.
 */
package com.brilelor.wwd.redpag.ui.activity.goods;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.litesuits.common.utils.BitmapUtil;
import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.adapter.goods.GoodsAdapter;
import com.brilelor.wwd.redpag.callback.ResultCallback;
import com.brilelor.wwd.redpag.common.Constant;
import com.brilelor.wwd.redpag.common.Url;
import com.brilelor.wwd.redpag.listener.OnScrollChangeListener;
import com.brilelor.wwd.redpag.model.DataWrapper;
import com.brilelor.wwd.redpag.model.goods.GoodeListModel;
import com.brilelor.wwd.redpag.model.goods.GoodsCarouselModel;
import com.brilelor.wwd.redpag.model.goods.GoodsDescModel;
import com.brilelor.wwd.redpag.model.goods.GoodsDescModelNew;
import com.brilelor.wwd.redpag.model.goods.GoodsDetailModel;
import com.brilelor.wwd.redpag.model.goods.GoodsInfo;
import com.brilelor.wwd.redpag.model.goods.OrderModel;
import com.brilelor.wwd.redpag.model.goods.SuperGoods;
import com.brilelor.wwd.redpag.model.goods.SuperOrderModel;
import com.brilelor.wwd.redpag.model.goods.TaoCommanModel;
import com.brilelor.wwd.redpag.other.LinearLayoutManagerDecoration;
import com.brilelor.wwd.redpag.other.ScrollLinearLayoutManager;
import com.brilelor.wwd.redpag.ui.activity.BaseActivity;
import com.brilelor.wwd.redpag.ui.activity.mine.LoginActivity;
import com.brilelor.wwd.redpag.ui.activity.video.PlayVideoActivity;
import com.brilelor.wwd.redpag.utils.DataUtils;
import com.brilelor.wwd.redpag.utils.DialogUtil;
import com.brilelor.wwd.redpag.utils.NumberFormatUtil;
import com.brilelor.wwd.redpag.utils.OkHttpUtil;
import com.brilelor.wwd.redpag.utils.TaobaoUtil;
import com.brilelor.wwd.redpag.utils.TimeUtil;
import com.brilelor.wwd.redpag.utils.ToastUtil;
import com.brilelor.wwd.redpag.widget.CustomScrollView;
import com.brilelor.wwd.redpag.widget.NoScrollWebView;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.ypk.ykplib.common.CommonAdapter;
import com.ypk.ykplib.utils.ScreenUtil;
import com.ypk.ykplib.utils.SpUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.SaveCallback;

/**
 * 商品详情
 */

public class GoodsDetailActivity extends BaseActivity implements CommonAdapter.OnItemClickListener, PlatformActionListener {

    /**
     * Scroll-to-top button, shown by the scroll listener in init only past a fixed scroll
     * distance.
     */
    @BindView(R.id.img_top)
    ImageView mTopImg;
    @BindView(R.id.tv_goods_title)
    TextView mTitleTv;
    @BindView(R.id.tv_goods_sales)
    TextView mSalesTv;
    @BindView(R.id.tv_share_profit)
    TextView mProfitTv;
    @BindView(R.id.tv_goods_price)
    TextView mPriceTv;
    /**
     * Carousel whose height init sets equal to the screen width, so it is drawn square.
     */
    @BindView(R.id.banner_goods_detail)
    Banner mGoodsDetailBanner;
    /**
     * Expand-state indicator for the description section; its selected flag, not the WebView's
     * visibility, decides what a tap on the section header does.
     */
    @BindView(R.id.cb_goods_detail)
    ImageView mCheckBox;
    /**
     * Renders the generated HTML image list of the description; it is filled by loadWebView only
     * after the first expansion.
     */
    @BindView(R.id.img_goods_detail)
    NoScrollWebView mDetailWebView;
    @BindView(R.id.rv_lovely)
    RecyclerView mRecyclerView;
    @BindView(R.id.scroll_view)
    CustomScrollView mScrollView;
    @BindView(R.id.tv_original_price)
    TextView mOriginalPriceTv;
    @BindView(R.id.tv_goods_coupon)
    TextView mCouponTv;

    /**
     * Related-goods list adapter. It starts with no data and is replaced wholesale by
     * getLovelyGoods; onItemClick reads item ids back from it.
     */
    private GoodsAdapter mGoodsAdapter;
    /**
     * Set by loadBasicDetailData on the fetch path, even to null. Many methods test it, together
     * with superGoods, to tell which source the page came from.
     */
    private GoodsDetailModel mGoodsDetailModel;
    /**
     * When non-null, selects the super path everywhere: rendering, collect persistence, ordering
     * and share ids all use its fields instead of mGoodsDetailModel.
     */
    private SuperGoods superGoods;
    /**
     * These four calls are kept in fields so that cancelRequest can cancel them in onDestroy. The
     * order and share requests are not stored here.
     */
    private Call mBasicCall;
    private Call mCarouselCall;
    private Call mLoveListCall;
    private Call mDescCall;

    /**
     * Collect icon; its selected flag is the in-memory collect state that setCollect persists on
     * pause.
     */
    @BindView(R.id.tv_purchase_collectimg)
    ImageView collectImg;
    @BindView(R.id.goods_detail_itemdescLayout)
    View itemdescLayout;
    @BindView(R.id.goods_detail_itemdesc)
    TextView itemdesc;

    /**
     * Copies the title to the clipboard. The title comes from superGoods when present, else from
     * the loaded detail model once it has loaded. Returning true consumes the long press.
     */
    @OnLongClick({R.id.tv_goods_title})
    public boolean onLongClick(View view) {
        String content = null;

        if (superGoods != null) {
            content = superGoods.getTitle();
        } else if (mGoodsDetailModel != null) {
            content = mGoodsDetailModel.getGoods_info().getItemtitle();
        }

        if (!TextUtils.isEmpty(content)) {
            ClipboardManager myClipboard;
            myClipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData myClip;
            myClip = ClipData.newPlainText(null, content);
            myClipboard.setPrimaryClip(myClip);
            ToastUtil.makeText("复制成功");
        }

        return true;
    }

    /**
     * Sets up the layout and then picks the data source. A non-null "super" extra renders locally
     * through initSuperData. Otherwise the id from "goodsId" drives the network fetch. Extras must
     * be present, because getExtras() is dereferenced directly; start() always supplies at least
     * "goodsId".
     */
    @Override
    public void init(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setColorNoTranslucent(this, 0);
        int width = ScreenUtil.getScreenWidth(this);
        ViewGroup.LayoutParams layoutParams = mGoodsDetailBanner.getLayoutParams();
        // Height equal to screen width gives the carousel a square frame regardless of image
        // aspect ratio.
        layoutParams.height = width;
        mGoodsDetailBanner.setLayoutParams(layoutParams);
        // Auto-advance interval in milliseconds between carousel pages.
        mGoodsDetailBanner.setDelayTime(5000);

        String goodsId = getIntent().getStringExtra("goodsId");
        superGoods = (SuperGoods) getIntent().getExtras().getSerializable("super");
        mGoodsAdapter = new GoodsAdapter(this, null);

        ScrollLinearLayoutManager layoutManager = new ScrollLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Disables scrolling in the list's own layout manager, so the list does not scroll inside
        // the outer scroll view and the page scrolls as one.
        layoutManager.setScrollEnabled(false);

        mRecyclerView.setLayoutManager(layoutManager);
        LinearLayoutManagerDecoration linearLayoutManagerDecoration = new LinearLayoutManagerDecoration(this, ScreenUtil.dp2px(this, 1), ScreenUtil.dp2px(this, 1));
        linearLayoutManagerDecoration.setVERTICAL(true);
        mRecyclerView.addItemDecoration(linearLayoutManagerDecoration);

        mRecyclerView.setAdapter(mGoodsAdapter);
        mGoodsAdapter.setOnItemClickListener(this);
        // The threshold is 400 dp converted to pixels; on a density-3 screen that is 1200 px of
        // vertical scroll before the top button appears.
        final int topButtonDistance = ScreenUtil.dp2px(this, 400);
        mScrollView.setListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                if (y > topButtonDistance) {
                    mTopImg.setVisibility(View.VISIBLE);
                } else {
                    mTopImg.setVisibility(View.GONE);
                }
            }
        });

        if (superGoods != null) {
            initSuperData();
        } else {
            getGoodsDetail(goodsId);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Caches the window root view and the screen size in pixels. The swipe-to-close handler in
        // setGestureListener moves that root view and compares against the width.
        decorView = getWindow().getDecorView();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        screenHeight = dm.heightPixels;

    }

    /**
     * Swipe-right-to-close handling. ACTION_DOWN records the start x, ACTION_MOVE shifts the whole
     * window right by any positive offset, and ACTION_UP closes the screen if the offset exceeds
     * half the screen width. Otherwise it snaps back to 0. For example, on a 1080 px wide screen a
     * drag of 600 px finishes, while 500 px restores. Returning true means the scroll view's own
     * onTouchEvent is skipped for these events.
     */
    private void setGestureListener() {
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX(); //按下时横坐标
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    float moveX = event.getX() - downX; //左右滑动距离
                    // Only rightward drags move the window; a leftward drag leaves it where the
                    // last rightward move put it.
                    if (moveX > 0) {//大于0 右滑动
                        decorView.setX(moveX);//实时移动
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    float px = event.getX() - downX;
                    if (px > screenWidth / 2) {
                        finish();//关闭页面
                    } else {
                        decorView.setX(0);//恢复原样
                    }
                }
                return true;
            }
        });
    }


    /**
     * Touch and screen values shared with the gesture handler; screenWidth comes from onCreate's
     * display metrics.
     */
    float downX;
    float downY;
    private float screenWidth;
    private float screenHeight;
    View decorView;

    // 初始化view
    void initSuperData() {
        // Renders every header field from superGoods without any network request except the
        // related list.
        if (superGoods == null) {
            return;
        }
        // The icon's initial selected state mirrors whether DataUtils already reports this item id
        // as saved. setCollect later writes it back.
        if (DataUtils.isSave(superGoods.getNum_iid())) {
            collectImg.setSelected(true);
        } else {
            collectImg.setSelected(false);
        }


        if (!TextUtils.isEmpty(superGoods.getSmall_images())) {
            try {

                // small_images is JSON text whose "string" key holds either a JSON array text of
                // URLs or a single URL. A value containing "[" is parsed as a list, for example a
                // two-URL array gives two banner pages; anything else becomes a one-element list.
                // A missing key or malformed text throws JSONException, which is caught, so the
                // banner stays empty and the rest of the page still renders.
                JSONObject jsonObject = new JSONObject(superGoods.getSmall_images());
                String json = jsonObject.getString("string");

                if (!TextUtils.isEmpty(json)) {
                    List<String> carousels;
                    if (json.contains("[")) {
                        carousels = JSON.parseArray(json, String.class);
                    } else {
                        carousels = new ArrayList<>();
                        carousels.add(json);
                    }
                    mGoodsDetailBanner.setImages(carousels).setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object object, ImageView imageView) {
                            Glide.with(GoodsDetailActivity.this).load(object)
                                    .placeholder(R.mipmap.img)
                                    .into(imageView);
                        }
                    }).start();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // This path has no category id of its own, so the related list is requested with the fixed
        // category "1".
        getLovelyGoods(String.valueOf(1));

        // The leading placeholder character at index 0 is later covered by an ImageSpan showing
        // the shop logo, so the title reads as logo plus text.
        SpannableString itemTitle = new SpannableString("图 " + superGoods.getTitle());
        SpannableString originPrice = null;

        // The original price is shown only when both reserve price and user type are present;
        // user_type is parsed as an integer, and 0 picks the first label and logo while any other
        // number picks the second.
        if (!TextUtils.isEmpty(superGoods.getReserve_price()) && !TextUtils.isEmpty(superGoods.getUser_type())) {
            if (Integer.parseInt(superGoods.getUser_type()) == 0) {
                String str = "淘宝价 ¥" + TimeUtil.NumberFormat(Double.parseDouble(superGoods.getReserve_price()));
                originPrice = new SpannableString(str);
                // The label prefix is five characters (three label characters, a space and the
                // currency sign), so the span from index 5 enlarges only the number by 1.2x.
                originPrice.setSpan(new RelativeSizeSpan(1.2f), 5, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                itemTitle.setSpan(new ImageSpan(this, R.mipmap.taobao), 0, 1, 1);
            } else {
                String str = "天猫价 ¥" + TimeUtil.NumberFormat(Double.parseDouble(superGoods.getReserve_price()));
                originPrice = new SpannableString(str);
                originPrice.setSpan(new RelativeSizeSpan(1.2f), 5, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                itemTitle.setSpan(new ImageSpan(this, R.mipmap.tmall), 0, 1, 1);
            }
            mOriginalPriceTv.setText(originPrice);
        }

        mTitleTv.setText(itemTitle);
        // A missing coupon, a missing amount and an amount that parses to exactly 0 all hide the
        // coupon badge; any other value shows it as currency sign, number and suffix.
        if (superGoods.getHdk_info() != null && !TextUtils.isEmpty(superGoods.getHdk_info().getCouponmoney())) {
            double couponPrice = Double.parseDouble(superGoods.getHdk_info().getCouponmoney());
            if (couponPrice == 0) {
                mCouponTv.setVisibility(View.GONE);
            } else {
                String couponStr = "¥" + TimeUtil.NumberFormat(couponPrice) + "券";
                mCouponTv.setText(couponStr);
                mCouponTv.setVisibility(View.VISIBLE);
            }
        } else {
            mCouponTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(superGoods.getReturn_money())) {
            // Prefix is one character, a space and the currency sign, so index 3 starts the amount
            // that gets enlarged.
            String earnCashStr = "赚 ¥" + TimeUtil.NumberFormat(Double.parseDouble(superGoods.getReturn_money()));
            SpannableString earnCash = new SpannableString(earnCashStr);
            earnCash.setSpan(new RelativeSizeSpan(1.2f), 3, earnCashStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mProfitTv.setText(earnCash);
        }
        String itemSaleStr = NumberFormatUtil.format(superGoods.getVolume()) + "人已购";
        mSalesTv.setText(itemSaleStr);

        if (!TextUtils.isEmpty(superGoods.getAfter_coupon_money())) {
            // After-coupon price; the span starts at index 1, right after the currency sign, and
            // enlarges the digits 1.5x.
            String itemEndPriceStr = "¥" + TimeUtil.NumberFormat(Double.parseDouble(superGoods.getAfter_coupon_money()));
            SpannableString itemEndPrice = new SpannableString(itemEndPriceStr);
            itemEndPrice.setSpan(new RelativeSizeSpan(1.5f), 1, itemEndPriceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPriceTv.setText(itemEndPrice);
        }

    }


    /**
     * Starts two independent requests by appending the id to two URL prefixes. Either may finish
     * first, since they fill different views.
     */
    private void getGoodsDetail(String goodsId) {
        getBasicData(Url.GET_GOODS_DETAIL + goodsId);
        getGoodsCarousel(Url.GET_GOODS_CAROUSEL + goodsId);
    }

    /**
     * Loading dialog shared by the description, order and share requests; each new request
     * replaces the reference, so callbacks dismiss whichever dialog is current.
     */
    private Dialog dialog;

    /**
     * Description loader that expects a plain list of image URLs. It authenticates with the stored
     * access token and goods id, and needs a response code parsing to 200. Each URL becomes a
     * full-width block image inside one div, and the result goes to loadWebView.
     */
    private void getGoodsDesc_bak() {
        if (mGoodsDetailModel == null && superGoods == null) {
            return;
        }
        String goods_id;

        if (superGoods != null) {
            goods_id = superGoods.getNum_iid();
        } else {
            goods_id = mGoodsDetailModel.getGoods_info().getItemid();
        }
        String url = Url.GOODS_DESC;
        url += "?access_token=" + SpUtil.getString(Constant.ACCESS_TOKEN) + "&goods_id=" + goods_id;
        dialog = DialogUtil.showLoading(this);

        mDescCall = OkHttpUtil.get(url, new ResultCallback<DataWrapper<GoodsDescModel>>() {
            @Override
            public void success(DataWrapper<GoodsDescModel> response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (response != null && Integer.parseInt(response.getCode()) == 200 &&
                        response.getData() != null && response.getData().getImages() != null) {
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("<div id=\"goods_detail\" style=\"padding: 0px;width:100%;margin:0;\">");

                    for (int i = 0; i < response.getData().getImages().size(); i++) {
                        stringBuffer.append("<img style=\"width:100%;margin:0;display:block;\" src=" + "\"" + response.getData().getImages().get(i) + "\">");
                    }
                    stringBuffer.append("</div>");
                    loadWebView(stringBuffer.toString());
                }
            }

            // finish dismisses the dialog on the UI thread as well, so the loading dialog also
            // closes when success is skipped or its check fails.
            @Override
            public void finish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        });


    }

    /**
     * Loads the description for the current item id, taken from superGoods first, else from the
     * detail model. The id is sent as a JSON object literal appended directly to the description
     * URL. The response's HTML is mined for image URLs and rebuilt into a page of stacked
     * full-width images. It returns silently when neither source is loaded yet.
     */
    private void getGoodsDesc() {
        if (mGoodsDetailModel == null && superGoods == null) {
            return;
        }
        String goods_id;

        if (superGoods != null) {
            goods_id = superGoods.getNum_iid();
        } else {
            goods_id = mGoodsDetailModel.getGoods_info().getItemid();
        }
        dialog = DialogUtil.showLoading(this);
        String url = Url.GOODS_DESC + "{\"id\":\"" + goods_id + "\"}";
        System.out.println(goods_id);

        mDescCall = OkHttpUtil.get(url, new ResultCallback<DataWrapper<GoodsDescModelNew>>() {
            @Override
            public void success(DataWrapper<GoodsDescModelNew> response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (response != null) {
                    // Proceeds only when the first status entry contains "SUCCESS" and the HTML
                    // description content is present; any other response leaves the WebView
                    // unchanged, so the next expansion tries again.
                    if (StringUtils.contains(response.getRet()[0], "SUCCESS") && response.getData() != null
                            && response.getData().getPcDescContent() != null) {

                        // Splitting on "<img" gives one piece per image tag, plus a leading piece
                        // with the text before the first tag. That first piece normally has no src
                        // attribute, so substringBetween yields nothing for it and it is skipped.
                        String[] imgStr = (StringUtils.splitByWholeSeparator(response.getData().getPcDescContent(), "<img"));
                        String data;

                        List<String> list = new ArrayList<>();

                        // 提取详情中以 //img 开头的图片地址
                        for (int i = 0, length = imgStr.length; i < length; i++) {
                            data = StringUtils.substringBetween(imgStr[i], "src=\"", "\"");
                            // Only protocol-relative addresses beginning with "//img" are kept,
                            // prefixed with "http:" to make them loadable from a page with a null
                            // base URL; absolute or other relative sources are dropped.
                            if (StringUtils.isNotEmpty(data) && StringUtils.startsWith(data, "//img")) {
                                data = "http:" + data;
                                list.add(data);
                                System.out.println(data);
                            }
                        }

                        StringBuffer stringBuffer = new StringBuffer();
                        stringBuffer.append("<div id=\"goods_detail\" style=\"padding: 0px;width:100%;margin:0;\">");

                        for (String s : list) {
                            stringBuffer.append("<img style=\"width:100%;margin:0;display:block;\"  src=" + "\"" + s + "\">");
                        }
                        stringBuffer.append("</div>");
                        try {

                            loadWebView(stringBuffer.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void finish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
    }


    /**
     * Configures the description WebView and loads the given HTML with a null base URL. Wide
     * viewport plus overview mode makes the 100%-width images fit the screen width; pinch zoom is
     * enabled with the on-screen zoom buttons hidden. Clearing cache, history and form data first
     * discards whatever the view previously held.
     */
    void loadWebView(String html) {
        if (mDetailWebView == null) {
            return;
        }
        mDetailWebView.clearCache(true);
        mDetailWebView.clearHistory();
        mDetailWebView.clearFormData();


        WebSettings settings = mDetailWebView.getSettings();
        settings.setLoadsImagesAutomatically(true);
        mDetailWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mDetailWebView.getSettings().setUseWideViewPort(true);
        mDetailWebView.getSettings().setLoadWithOverviewMode(true);

        mDetailWebView.getSettings().setSupportZoom(true);

        mDetailWebView.getSettings().setBuiltInZoomControls(true);
        mDetailWebView.getSettings().setDisplayZoomControls(false);


        // Serves cached copies of the image resources when available and goes to the network only
        // otherwise.
        mDetailWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        mDetailWebView.getSettings().setAllowFileAccess(true);
        mDetailWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        mDetailWebView.getSettings().setLoadsImagesAutomatically(true);
        mDetailWebView.getSettings().setDefaultTextEncodingName("utf-8");

        //添加webviewClient监听处理证书问题
        mDetailWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书错误时取消加载
                handler.cancel();
            }
        });

        mDetailWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

        // Marks the description as loaded so later expansions only toggle visibility. It is set
        // only here, so a failed or empty response leaves it false and the next expansion
        // refetches.
        isDetail = true;

    }

    private void getGoodsCarousel(String url) {
        mCarouselCall = OkHttpUtil.get(url, new ResultCallback<DataWrapper<GoodsCarouselModel>>() {
            @Override
            public void success(DataWrapper<GoodsCarouselModel> response) {
                // Hands the payload to loadGoodsCarousel, which ignores a null model.
                GoodsCarouselModel model = response.getData();
                loadGoodsCarousel(model);

            }

            @Override
            public void finish() {

            }
        });
    }

    private void getBasicData(String url) {
        mBasicCall = OkHttpUtil.get(url, new ResultCallback<DataWrapper<GoodsDetailModel>>() {
            @Override
            public void success(DataWrapper<GoodsDetailModel> response) {
                // Renders the header; loadBasicDetailData stores the model even when null, which
                // keeps the other methods' null checks meaningful.
                GoodsDetailModel model = response.getData();
                loadBasicDetailData(model);
                if (model != null) {
                    model.setGoods_info(model.getGoods_info());
                }
            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * True once loadWebView has run; read by the description toggle in onClick.
     */
    boolean isDetail;

    private void loadGoodsCarousel(final GoodsCarouselModel model) {
        if (model == null) {
            return;
        }
        // Master pictures become banner pages, each loaded by Glide with a placeholder until the
        // image arrives.
        mGoodsDetailBanner.setImages(model.getMaster_pics()).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object object, ImageView imageView) {
                Glide.with(GoodsDetailActivity.this).load(object)
                        .placeholder(R.mipmap.img)
                        .into(imageView);
            }
        }).start();


    }


    @Override
    protected void onPause() {
        super.onPause();
        // Collect taps only flip the icon; this is the one place the choice is written to the
        // database, each time the screen leaves the foreground.
        setCollect();
        MobclickAgent.onPause(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    /**
     * Writes the icon's collect state for the current item to the local GoodsInfo table. When
     * selected, existing rows with the same itemid are deleted and one fresh row is saved
     * asynchronously, so repeated pauses replace rather than duplicate the entry. When not
     * selected, all rows with that itemid are deleted. It does nothing while neither data source
     * is loaded.
     */
    void setCollect() {

        if (superGoods != null) {
            GoodsInfo goodsInfo = new GoodsInfo();
            goodsInfo.setItemid(superGoods.getNum_iid());
            goodsInfo.setItempic(superGoods.getPict_url());
            // Maps user_type to the shop-type letters used by the fetch path: 0 becomes "A" and
            // any other number "B". In loadBasicDetailData "B" selects the second label and logo,
            // so both paths show saved items consistently.
            if (!TextUtils.isEmpty(superGoods.getUser_type())) {
                if (Integer.parseInt(superGoods.getUser_type()) == 0) {
                    goodsInfo.setShoptype("A");
                } else {
                    goodsInfo.setShoptype("B");
                }
            }

            goodsInfo.setItemprice(superGoods.getZk_final_price());
            goodsInfo.setItemtitle(superGoods.getTitle());
            if (superGoods.getHdk_info() != null)
                goodsInfo.setCouponmoney(superGoods.getHdk_info().getCouponmoney());
            goodsInfo.setEarn_cash(superGoods.getReturn_money());
            goodsInfo.setItemsale(superGoods.getVolume());

            if (collectImg.isSelected()) {
                DataSupport.deleteAll(GoodsInfo.class, "itemid=?", goodsInfo.getItemid());
                List<GoodsInfo> data = new ArrayList<>();
                data.add(goodsInfo);
                DataSupport.saveAllAsync(data).listen(new SaveCallback() {
                    @Override
                    public void onFinish(boolean success) {

                    }
                });
            } else {
                DataSupport.deleteAll(GoodsInfo.class, "itemid=?", goodsInfo.getItemid());
            }


        } else if (mGoodsDetailModel != null) {
            // The fetch path persists the server's GoodsInfo object itself instead of building
            // one.
            if (collectImg.isSelected()) {
                DataSupport.deleteAll(GoodsInfo.class, "itemid=?", mGoodsDetailModel.getGoods_info().getItemid());
                List<GoodsInfo> data = new ArrayList<>();
                data.add(mGoodsDetailModel.getGoods_info());
                DataSupport.saveAllAsync(data).listen(new SaveCallback() {
                    @Override
                    public void onFinish(boolean success) {

                    }
                });
            } else {
                DataSupport.deleteAll(GoodsInfo.class, "itemid=?", mGoodsDetailModel.getGoods_info().getItemid());
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelRequest();
    }

    /**
     * Cancels only the calls stored in the four fields, and only once they have been executed; the
     * order and share requests started from onClick are not tracked here.
     */
    private void cancelRequest() {
        if (mBasicCall != null && mBasicCall.isExecuted()) {
            mBasicCall.cancel();
        }
        if (mCarouselCall != null && mCarouselCall.isExecuted()) {
            mCarouselCall.cancel();
        }
        if (mDescCall != null && mDescCall.isExecuted()) {
            mDescCall.cancel();
        }
        if (mLoveListCall != null && mLoveListCall.isExecuted()) {
            mLoveListCall.cancel();
        }

    }


    /**
     * Stores the model first, even when it is null. It then fills the header from its goods_info:
     * play button, collect state, optional description text, related list by the model's category,
     * title with logo, prices, sales, earnings and coupon.
     */
    private void loadBasicDetailData(GoodsDetailModel model) {
        mGoodsDetailModel = model;
        if (mGoodsDetailModel == null) {
            return;
        }

        GoodsInfo goodsInfo = model.getGoods_info();
        // The play button appears only for a non-empty video id that parses to a value above 0;
        // "0" hides it. A non-numeric id throws from parseLong.
        if (!TextUtils.isEmpty(goodsInfo.getVideoid()) && Long.parseLong(goodsInfo.getVideoid()) > 0) {
            findViewById(R.id.img_play).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.img_play).setVisibility(View.GONE);
        }

        if (DataUtils.isSave(goodsInfo.getItemid())) {
            collectImg.setSelected(true);
        } else {
            collectImg.setSelected(false);
        }

        if (!TextUtils.isEmpty(goodsInfo.getItemdesc())) {
            itemdescLayout.setVisibility(View.VISIBLE);
            itemdesc.setText(goodsInfo.getItemdesc());

        } else {

            itemdescLayout.setVisibility(View.GONE);
        }
        getLovelyGoods(model.getCid());

        String shopType = goodsInfo.getShoptype();
        SpannableString itemTitle = new SpannableString("图 " + goodsInfo.getItemtitle());

        // Only shop type "B" selects the second label and logo; "A" and any other value fall to
        // the else branch.
        if (shopType.equals("B")) {//天猫
            if (!TextUtils.isEmpty(goodsInfo.getItemprice())) {
                String str = "天猫价 ¥" + TimeUtil.NumberFormat(Double.parseDouble(goodsInfo.getItemprice()));
                SpannableString itemPrice = new SpannableString(str);
                itemPrice.setSpan(new RelativeSizeSpan(1.2f), 5, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mOriginalPriceTv.setText(itemPrice);
            }
            itemTitle.setSpan(new ImageSpan(this, R.mipmap.tmall), 0, 1, 1);

        } else {
            if (!TextUtils.isEmpty(goodsInfo.getItemprice())) {
                // As in initSuperData, the five-character label prefix puts the number at index 5
                // for the 1.2x span.
                String str = "淘宝价 ¥" + TimeUtil.NumberFormat(Double.parseDouble(goodsInfo.getItemprice()));
                SpannableString itemPrice = new SpannableString(str);
                itemPrice.setSpan(new RelativeSizeSpan(1.2f), 5, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mOriginalPriceTv.setText(itemPrice);
            }
            itemTitle.setSpan(new ImageSpan(this, R.mipmap.taobao), 0, 1, 1);

        }
        mTitleTv.setText(itemTitle);

        String itemSaleStr = NumberFormatUtil.format(goodsInfo.getItemsale()) + "人已购";
        SpannableString itemSale = new SpannableString(itemSaleStr);
        mSalesTv.setText(itemSale);

        if (!TextUtils.isEmpty(goodsInfo.getEarn_cash())) {
            String earnCashStr = "赚 ¥" + TimeUtil.NumberFormat(Double.parseDouble(goodsInfo.getEarn_cash()));
            SpannableString earnCash = new SpannableString(earnCashStr);
            earnCash.setSpan(new RelativeSizeSpan(1.2f), 3, earnCashStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mProfitTv.setText(earnCash);
        }

        if (!TextUtils.isEmpty(goodsInfo.getItemendprice())) {
            String itemEndPriceStr = "¥" + TimeUtil.NumberFormat(Double.parseDouble(goodsInfo.getItemendprice()));
            SpannableString itemEndPrice = new SpannableString(itemEndPriceStr);
            itemEndPrice.setSpan(new RelativeSizeSpan(1.5f), 1, itemEndPriceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPriceTv.setText(itemEndPrice);

        }
        if (!TextUtils.isEmpty(goodsInfo.getCouponmoney())) {

            // An amount parsing to exactly 0 hides the coupon badge just as a missing amount does.
            double couponPrice = Double.parseDouble(goodsInfo.getCouponmoney());
            if (couponPrice == 0) {
                mCouponTv.setVisibility(View.GONE);
            } else {
                String couponStr = "¥" + TimeUtil.NumberFormat(couponPrice) + "券";
                mCouponTv.setText(couponStr);
                mCouponTv.setVisibility(View.VISIBLE);
            }
        } else {
            mCouponTv.setVisibility(View.GONE);
        }


    }


    /**
     * Posts the category id with a page size of 10 and replaces the adapter's items with the
     * response's inner data list.
     */
    private void getLovelyGoods(String cid) {
        FormBody.Builder builder = new FormBody.Builder()
                .add("cid", cid)
                .add("page_size", "10");
        mLoveListCall = OkHttpUtil.post(Url.GET_GOODS_LIST, builder, new ResultCallback<DataWrapper<GoodeListModel>>() {
            @Override
            public void success(DataWrapper<GoodeListModel> response) {
                mGoodsAdapter.update(response.getData().getData());
            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * Opens the player with the detail model's video link. On the super path there is no detail
     * model, so tapping does nothing.
     */
    private void play() {
        if (mGoodsDetailModel == null) {
            return;
        }
        String videoUrl = mGoodsDetailModel.getVideo_link();
        PlayVideoActivity.start(this, videoUrl);
    }

    @OnClick({R.id.tv_purchase, R.id.img_back, R.id.tv_purchase_collect, R.id.cb_goods_detailLayout, R.id.img_play, R.id.img_top, R.id.tv_purchase_share})
    public void onClick(View view) {
        // Every handled tap first fades the tapped view from transparent to opaque over 300 ms as
        // visual feedback.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1);
        alpha.setDuration(300);
        alpha.start();
        switch (view.getId()) {
            case R.id.cb_goods_detailLayout:

                // Expanding shows the WebView and fetches the description only the first time
                // (isDetail still false); collapsing just hides it, so the loaded content is kept.
                if (!mCheckBox.isSelected()) {
                    mCheckBox.setSelected(true);
                    mDetailWebView.setVisibility(View.VISIBLE);
                    if (!isDetail)
                        getGoodsDesc();

                } else {
                    mCheckBox.setSelected(false);
                    mDetailWebView.setVisibility(View.GONE);
                }


                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_play:
                play();
                break;
            case R.id.img_top:
                mScrollView.scrollTo(0, 0);
                break;
            case R.id.tv_purchase:
                // Purchase, collect and share all send the user to login when no UID is stored and
                // then stop without acting.
                if (TextUtils.isEmpty(SpUtil.getString(Constant.UID))) {
                    LoginActivity.start(this);
                    return;
                }
                // A created order is cached per path in superOrderModel or orderModel. Later taps
                // reuse its buy URL directly instead of creating another order.
                if (superGoods != null) {
                    if (superOrderModel == null) {
                        superPurchase();
                    } else {
                        TaobaoUtil.getCoupon(this, superOrderModel.getBuy_url());
                    }

                } else {
                    if (orderModel == null) {
                        purchase();
                    } else {
                        TaobaoUtil.getCoupon(this, orderModel.getBuy_url());
                    }

                }

                break;
            case R.id.tv_purchase_collect:
                if (TextUtils.isEmpty(SpUtil.getString(Constant.UID))) {
                    LoginActivity.start(this);
                    return;
                }
                // Collecting flips only the icon and shows a toast; the database write happens in
                // setCollect during onPause.
                if (collectImg.isSelected()) {
                    collectImg.setSelected(false);
                    ToastUtil.makeText("取消收藏");

                } else {
                    collectImg.setSelected(true);
                    ToastUtil.makeText("收藏成功");
                }
                break;
            case R.id.tv_purchase_share:
                if (TextUtils.isEmpty(SpUtil.getString(Constant.UID))) {
                    LoginActivity.start(this);
                    return;
                }

                getTaoCommendNew();
                break;

        }
    }

    SuperOrderModel superOrderModel;

    /**
     * Creates an order for the super item, posting uid, id, income, original and final prices,
     * plus commission rate and coupon amount. The last two are sent as empty strings when hdk_info
     * is null. The result is cached only when it has a non-empty buy URL, and the buy flow opens
     * immediately from the callback.
     */
    void superPurchase() {
        if (superGoods == null) {
            return;
        }
        String url = Url.SUPER_CREATE_ORDER;
        dialog = DialogUtil.showLoading(this);
        FormBody.Builder builder = new FormBody.Builder()
                .add("uid", SpUtil.getString(Constant.UID))
                .add("goods_id", superGoods.getNum_iid())
                .add("taoke_income", superGoods.getTkmoney())
                .add("goods_org_price", superGoods.getReserve_price())
                .add("goods_fina_price", superGoods.getAfter_coupon_money())
                .add("tkmoney_rate", superGoods.getHdk_info() != null ? superGoods.getHdk_info().getMax_commission_rate() : "")
                .add("coupon_money", superGoods.getHdk_info() != null ? superGoods.getHdk_info().getCouponmoney() : "");

        OkHttpUtil.post(url, builder, new ResultCallback<DataWrapper<SuperOrderModel>>() {
            @Override
            public void success(DataWrapper<SuperOrderModel> response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (response != null && response.getData() != null && !TextUtils.isEmpty(response.getData().getBuy_url())) {
                    superOrderModel = response.getData();
                }
                if (superOrderModel != null) {
                    TaobaoUtil.getCoupon(GoodsDetailActivity.this, superOrderModel.getBuy_url());
                }

            }

            @Override
            public void finish() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Requests share material for the current item id (super id first, else the detail id) and
     * passes the returned share picture URL to downLoadImage. The isFinishing check keeps the
     * callbacks from dismissing the dialog after the screen has started closing.
     */
    void getTaoCommendNew() {
        if (mGoodsDetailModel == null && superGoods == null) {
            return;
        }
        dialog = DialogUtil.showLoading(this);
        String url;
        if (superGoods != null) {
            url = Url.GET_TAO_COMMEND + "?uid=" + SpUtil.getString(Constant.UID) + "&goods_id=" + superGoods.getNum_iid();
        } else {
            GoodsInfo goodsInfo = mGoodsDetailModel.getGoods_info();
            url = Url.GET_TAO_COMMEND + "?uid=" + SpUtil.getString(Constant.UID) + "&goods_id=" + goodsInfo.getItemid();
        }
        OkHttpUtil.get(url, new ResultCallback<DataWrapper<TaoCommanModel>>() {
            @Override
            public void success(DataWrapper<TaoCommanModel> response) {
                if (dialog != null && GoodsDetailActivity.this != null && !GoodsDetailActivity.this.isFinishing()) {
                    dialog.dismiss();
                }

                if (response != null && response.getData() != null) {
                    downLoadImage(response.getData().getShare_pic());
                }
            }

            @Override
            public void finish() {
                if (dialog != null && GoodsDetailActivity.this != null && !GoodsDetailActivity.this.isFinishing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Same request as getTaoCommendNew, but copies the returned command text and shows a toast. It
     * needs mGoodsDetailModel, so it returns immediately on the super path even though it builds a
     * super-id URL.
     */
    void getTaoCommend() {
        if (mGoodsDetailModel == null) {
            return;
        }
        dialog = DialogUtil.showLoading(this);
        String url;
        if (superGoods != null) {
            url = Url.GET_TAO_COMMEND + "?uid=" + SpUtil.getString(Constant.UID) + "&goods_id=" + superGoods.getNum_iid();
        } else {
            GoodsInfo goodsInfo = mGoodsDetailModel.getGoods_info();
            url = Url.GET_TAO_COMMEND + "?uid=" + SpUtil.getString(Constant.UID) + "&goods_id=" + goodsInfo.getItemid();
        }
        OkHttpUtil.get(url, new ResultCallback<DataWrapper<TaoCommanModel>>() {
            @Override
            public void success(DataWrapper<TaoCommanModel> response) {
                if (dialog != null && GoodsDetailActivity.this != null && !GoodsDetailActivity.this.isFinishing()) {
                    dialog.dismiss();
                }

                if (response != null && response.getData() != null) {
                    TaobaoUtil.copy(GoodsDetailActivity.this, response.getData().getTao_command());
                    ToastUtil.makeText("淘口令复制成功");
                }
            }

            @Override
            public void finish() {
                if (dialog != null && GoodsDetailActivity.this != null && !GoodsDetailActivity.this.isFinishing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Downloads the share picture, decodes it to a Bitmap and saves it under a fixed file name in
     * the app's external files directory. Each share therefore overwrites the previous file. Only
     * when saving reports success does it open the one-key share panel with that file's path. A
     * failed download is ignored and no panel appears.
     */
    private void downLoadImage(String url) {
        OkHttpUtil.get(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream inputStream = response.body().byteStream();
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                // The body stream is fully consumed by decoding before the response is closed;
                // closing earlier would cut off the image data.
                response.close();
                File imgFile = new File(getExternalFilesDir(null), "aa.png");
                boolean flag = BitmapUtil.saveBitmap(bitmap, imgFile);
                if (flag) {
                    OnekeyShare share = new OnekeyShare();
                    share.setImagePath(imgFile.getAbsolutePath());
                    share.show(GoodsDetailActivity.this);
                }
            }
        });

    }

    /**
     * Creates an order for the fetch-path item with only uid and goods id, caches it in orderModel
     * and opens its buy URL. Unlike superPurchase, any non-null data is accepted.
     */
    private void purchase() {
        if (mGoodsDetailModel == null) {
            return;
        }
        String url = Url.CREATE_ORDER;
        dialog = DialogUtil.showLoading(this);
        GoodsInfo goodsInfo = mGoodsDetailModel.getGoods_info();
        FormBody.Builder builder = new FormBody.Builder()
                .add("uid", SpUtil.getString(Constant.UID))
                .add("goods_id", goodsInfo.getItemid());
        OkHttpUtil.post(url, builder, new ResultCallback<DataWrapper<OrderModel>>() {
            @Override
            public void success(DataWrapper<OrderModel> response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (response != null && response.getData() != null) {
                    orderModel = response.getData();
                    TaobaoUtil.getCoupon(GoodsDetailActivity.this, orderModel.getBuy_url());
                }

            }

            @Override
            public void finish() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Cached fetch-path order; non-null makes later purchase taps skip order creation.
     */
    OrderModel orderModel;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_goodss_detail;
    }


    /**
     * Launcher that sets only "goodsId", so init finds no "super" extra and takes the
     * network-fetch path.
     */
    public static void start(Context context, String itemId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goodsId", itemId);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Tapping a related item opens another detail screen on top of this one, keyed by that
        // item's id.
        if (view.getId() == R.id.item_layout_goods) {
            start(this, mGoodsAdapter.get(position).getItemid());
        }

    }

    /**
     * Share-platform callbacks only log the platform name.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Log.e("onComplete", "platform:" + platform.getName());
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Log.e("onComplete", "platform:" + platform.getName());
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Log.e("onComplete", "platform:" + platform.getName());
    }
}
