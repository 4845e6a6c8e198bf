/*
 * Drives the app under Robolectric against a local server started before each test, checking the
 * goods detail screen. It covers what the screen shows when opened from the home list or from a
 * search item passed as an extra, copying the title, collecting, buying through the coupon button,
 * sharing, video playback and the coupon text of list rows. Tests act through the AppDriver field,
 * which starts activities, taps texts or ids and waits for conditions. The helpers read the screen
 * back, or call the server directly with OkHttp to log in, list orders or search. login stores the
 * session in SpUtil, so it must run before any step that needs a signed-in user. allowTaobao
 * changes which branch the coupon button takes, so it must come before the tap it is meant to
 * affect.
 */
package com.brilelor.wwd.redpag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brilelor.wwd.redpag.adapter.goods.GoodsAdapter;
import com.brilelor.wwd.redpag.adapter.goods.SuperSearchAdapter;
import com.brilelor.wwd.redpag.adapter.mine.CollectAdapter;
import com.brilelor.wwd.redpag.common.Constant;
import com.brilelor.wwd.redpag.common.Url;
import com.brilelor.wwd.redpag.model.goods.GoodsInfo;
import com.brilelor.wwd.redpag.model.goods.SuperGoods;
import com.brilelor.wwd.redpag.ui.activity.MainActivity;
import com.brilelor.wwd.redpag.ui.activity.WebActivity;
import com.brilelor.wwd.redpag.ui.activity.goods.GoodsDetailActivity;
import com.brilelor.wwd.redpag.ui.activity.mine.CollectActivity;
import com.brilelor.wwd.redpag.ui.activity.mine.LoginActivity;
import com.brilelor.wwd.redpag.ui.activity.video.PlayVideoActivity;
import com.ypk.ykplib.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    /**
     * Every test logs in with this same account. Orders can therefore pile up on the server, which
     * is why the coupon test compares counts against a value read first.
     */
    private static final String MOBILE = "13800000601";
    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() {
        // Runs before every test; every screen and helper call below depends on the server
        // answering the Url endpoints.
        AppDriver.startServer();
    }

    @Test
    public void detailFromTheHomeListShowsTheGoodsItsDescriptionAndRecommendations() {
        app.start(MainActivity.class);
        // The home list loads asynchronously, so the test waits for the title text before tapping
        // it.
        app.waitUntil("the home list", () -> app.shows("图 夏季新款雪纺连衣裙女中长款显瘦碎花裙"));
        app.tap("图 夏季新款雪纺连衣裙女中长款显瘦碎花裙");
        final Activity detail = app.current();
        assertTrue(detail instanceof GoodsDetailActivity);
        // The goods fields and the recommendation rows arrive separately, so the wait needs both
        // the price and two rendered rows.
        app.waitUntil("the detail", () -> app.shows("¥99") && recommended(detail).size() == 2);
        for (String text : new String[]{"图 夏季新款雪纺连衣裙女中长款显瘦碎花裙", "天猫价 ¥129", "¥30券", "赚 ¥14.85",
                "8620人已购", "轻薄雪纺面料，收腰版型，碎花印染不褪色。"}) {
            // The failure message includes every text on screen, so a mismatch shows what was
            // shown instead.
            assertTrue(text + " in " + app.texts(), app.shows(text));
        }
        // The banner's first child is its ViewPager; three pages means all of the goods' carousel
        // pictures reached the adapter.
        ViewPager carousel = (ViewPager) ((ViewGroup) detail.findViewById(R.id.banner_goods_detail)).getChildAt(0);
        assertEquals(3, carousel.getAdapter().getCount());

        app.tap("图文详情");
        final WebView desc = detail.findViewById(R.id.img_goods_detail);
        // The description is loaded into the WebView through loadDataWithBaseURL only after the
        // tab is tapped, so the test waits until the shadow has recorded such a call.
        app.waitUntil("the description", () -> shadowOf(desc).getLastLoadDataWithBaseURL() != null);
        // The expected image host carries the same port as Url.BASE_URL, so the check holds
        // whatever port the test server listens on.
        String port = String.valueOf(Uri.parse(Url.BASE_URL).getPort());
        assertTrue(shadowOf(desc).getLastLoadDataWithBaseURL().data.contains(
                "src=\"http://img.localhost:" + port + "/img/desc-10001-1_750x1000.png\""));
        assertEquals(View.VISIBLE, desc.getVisibility());

        // The clipboard must get the bare title, without the leading marker and space that the
        // on-screen title starts with.
        detail.findViewById(R.id.tv_goods_title).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("夏季新款雪纺连衣裙女中长款显瘦碎花裙", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());

        // Tapping the second rendered recommendation must open a new detail activity, not refresh
        // the current one.
        recommended(detail).get(1).performClick();
        app.settle();
        assertTrue(app.current() != detail);
        app.waitUntil("the recommended goods", () -> app.shows("图 宽松百搭纯棉短袖T恤女白色上衣"));
        assertTrue(app.shows("淘宝价 ¥39.9"));
        // This goods has no play button, unlike goods 10001 in videoGoodsPlayTheirVideoLink.
        assertEquals(View.GONE, app.current().findViewById(R.id.img_play).getVisibility());
    }

    @Test
    public void superSearchItemFillsTheDetailFromItselfAndBuysThroughSuperCreateOrder() throws Exception {
        // Buying needs a session, so the test logs in before opening the detail.
        String uid = login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        Bundle bundle = new Bundle();
        // The first search result travels as a Serializable extra named "super"; the screen must
        // fill its fields from that object.
        bundle.putSerializable("super", superGoods("连衣裙").get(0));
        intent.putExtras(bundle);
        GoodsDetailActivity detail = app.start(GoodsDetailActivity.class, intent);
        for (String text : new String[]{"图 夏季新款雪纺连衣裙女中长款显瘦碎花裙", "天猫价 ¥129", "¥99", "¥30券",
                "赚 ¥14.85", "8620人已购"}) {
            assertTrue(text + " in " + app.texts(), app.shows(text));
        }
        ViewPager carousel = (ViewPager) ((ViewGroup) detail.findViewById(R.id.banner_goods_detail)).getChildAt(0);
        assertEquals(3, carousel.getAdapter().getCount());
        // Recommendations still load, for the item's category, even though the detail came from
        // the extra.
        app.waitUntil("recommendations of category 1", () -> recommended(detail).size() == 2);

        // Registering the scheme first makes the tap open the link instead of toasting.
        allowTaobao();
        app.tap("领券购买");
        app.waitUntil("the taobao link", () -> !app.mOutside.isEmpty());
        // The pid embeds the logged-in uid, so the link depends on the session that login()
        // stored.
        assertEquals("taobao://uland.taobao.com/coupon/edetail?itemId=10001&pid=mm_" + uid + "_redpag",
                app.mOutside.get(0).getDataString());
        // The newest order is at index 0, matching the order check in the coupon test.
        JSONObject order = serverOrders(uid).getJSONObject(0);
        assertEquals("10001", order.getString("goods_id"));
        assertEquals("99.00", order.getString("pay_price"));
    }

    @Test
    public void superSearchItemWithoutCouponInfoBuysToo() {
        String uid = login();
        SuperGoods goods = superGoods("连衣裙").get(0);
        // Clearing the coupon info checks that buying does not depend on it; the order must still
        // be recorded.
        goods.setHdk_info(null);
        Bundle bundle = new Bundle();
        bundle.putSerializable("super", goods);
        app.start(GoodsDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtras(bundle));
        allowTaobao();
        app.tap("领券购买");
        app.waitUntil("the taobao link", () -> !app.mOutside.isEmpty());
        assertEquals("10001", serverOrders(uid).getJSONObject(0).getString("goods_id"));
    }

    /** The server answers the detail and its pictures without data: the page stays, and so does a long press. */
    @Test
    public void detailWithoutDataStaysOpen() {
        // The server answers with a success code but null data. Both overrides are nested, so the
        // detail and the carousel requests get this answer together.
        String none = "{\"code\":\"200\",\"data\":null}";
        app.answering(Url.GET_GOODS_DETAIL, none, () -> app.answering(Url.GET_GOODS_CAROUSEL, none, () -> {
            Activity detail = app.start(GoodsDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    GoodsDetailActivity.class).putExtra("goodsId", "10001"));
            // A long press on an empty title must neither close the screen nor crash it.
            detail.findViewById(R.id.tv_goods_title).performLongClick();
            app.settle();
            assertTrue(app.current() == detail && !detail.isFinishing());
        }));
    }

    @Test
    public void collectingNeedsLoginThenTheCollectionsListNewestFirstAndTheBinClearsIt() {
        app.start(MainActivity.class);
        app.waitUntil("the home list", () -> app.shows("图 夏季新款雪纺连衣裙女中长款显瘦碎花裙"));
        app.tap("图 夏季新款雪纺连衣裙女中长款显瘦碎花裙");
        app.waitUntil("the detail", () -> app.shows("¥99"));
        app.tap("收藏");
        // Without a session, collecting opens the login screen. login() then writes the session
        // directly, and back returns to the detail.
        assertTrue(app.current() instanceof LoginActivity);
        login();
        app.back();
        app.tap("收藏");
        assertEquals("收藏成功", toast());
        app.back();

        // A second goods is collected after the first, so the list order below can show newest
        // first.
        openDetail("10002");
        app.tap("收藏");
        // Leaving the screen and coming back pauses it a second time with the goods collected.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(app.current());
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(app.current());
        app.back();

        app.tap("我的");
        app.tap("我的收藏");
        assertTrue(app.current() instanceof CollectActivity);
        // 10002 was collected last, so it comes first.
        assertEquals(Arrays.asList("图 宽松百搭纯棉短袖T恤女白色上衣", "图 夏季新款雪纺连衣裙女中长款显瘦碎花裙"),
                titlesOf(R.id.collect_goods));

        app.tap("图 夏季新款雪纺连衣裙女中长款显瘦碎花裙");
        assertTrue(app.current() instanceof GoodsDetailActivity);
        app.waitUntil("the detail", () -> app.shows("¥99"));
        // The collect button's selected state reflects that this goods is already collected.
        assertTrue(app.current().findViewById(R.id.tv_purchase_collectimg).isSelected());
        app.tap("收藏");
        assertEquals("取消收藏", toast());
        // Two backs return to the main screen; reopening the collections reloads the list after
        // the removal.
        app.back();
        app.back();
        app.tap("我的收藏");
        assertEquals(Collections.singletonList("图 宽松百搭纯棉短袖T恤女白色上衣"), titlesOf(R.id.collect_goods));
        // The bin clears every remaining entry at once.
        app.tap(R.id.collect_delete);
        assertEquals(0, titlesOf(R.id.collect_goods).size());
    }

    @Test
    public void couponRecordsTheOrderThenOpensTaobaoOrToastsWhenItIsMissing() throws Exception {
        openDetail("10003");
        app.tap("领券购买");
        // Without a session, the coupon button opens the login screen instead of recording an
        // order.
        assertTrue(app.current() instanceof LoginActivity);
        app.back();

        String uid = login();
        // The account's orders may already exist from other tests, so the check counts relative to
        // this value.
        int before = serverOrders(uid).size();
        app.tap("领券购买");
        // Without an app for the taobao scheme the button still records the order, then shows this
        // toast.
        app.waitUntil("the order", () -> "未安装淘宝".equals(toast()));
        JSONArray orders = serverOrders(uid);
        assertEquals(before + 1, orders.size());
        assertEquals("10003", orders.getJSONObject(0).getString("goods_id"));
        assertEquals("待结算", orders.getJSONObject(0).getString("type_name"));
        // Nothing may be opened outside the app while the scheme is unresolved.
        assertTrue(app.mOutside.isEmpty());

        allowTaobao();
        app.tap("领券购买");
        // With the scheme resolvable, a second tap on the same goods adds no order and opens
        // exactly one link.
        assertEquals(before + 1, serverOrders(uid).size());
        assertEquals(1, app.mOutside.size());
        assertEquals("taobao://uland.taobao.com/coupon/edetail?itemId=10003&pid=mm_" + uid + "_redpag",
                app.mOutside.get(0).getDataString());
    }

    @Test
    public void shareSavesTheServersPosterInTheAppsFolderAndHandsItToTheShareSheet() {
        login();
        openDetail("10004");
        app.tap("分享");
        // The share sheet logs under the "OnekeyShare" tag, and its message ends with the image
        // path. The path is recovered by stripping the fixed prefix.
        app.waitUntil("the share sheet", () -> !ShadowLog.getLogsForTag("OnekeyShare").isEmpty());
        File poster = new File(ShadowLog.getLogsForTag("OnekeyShare").get(0).msg.replace("would share image ", ""));
        // The poster is saved as aa.png in the app's external files folder, whatever name the
        // server uses.
        assertEquals(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "aa.png"), poster);
        Bitmap bitmap = BitmapFactory.decodeFile(poster.getPath());
        assertNotNull(bitmap);
        // A decodable 600 x 900 bitmap proves the server's poster was written out whole.
        assertEquals(600, bitmap.getWidth());
        assertEquals(900, bitmap.getHeight());
    }

    @Test
    public void videoGoodsPlayTheirVideoLink() {
        Activity detail = openDetail("10001");
        // The play button shows only once the detail reveals that the goods has a video.
        app.waitUntil("the play button", () -> detail.findViewById(R.id.img_play).getVisibility() == View.VISIBLE);
        app.tap(R.id.img_play);
        assertTrue(app.current() instanceof PlayVideoActivity);
        VideoView video = app.current().findViewById(R.id.video_view);
        // The video path is built from Url.BASE_URL plus the goods' video file.
        assertEquals(Url.BASE_URL + "video/30001.mp4", shadowOf(video).getVideoPath());
        // Inside the player the same id toggles playback: the first tap starts it, the second
        // pauses it.
        app.tap(R.id.img_play);
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        app.tap(R.id.img_play);
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void aHomeBannerLinkOpensItsWebPage() {
        app.start(MainActivity.class);
        // bannerPage returns null until a banner picture is laid out, so it can serve as the wait
        // condition.
        app.waitUntil("the banner", () -> bannerPage() != null);
        bannerPage().performClick();
        app.settle();
        assertTrue(app.current() instanceof WebActivity);
        WebView web = app.current().findViewById(R.id.vip_webview);
        assertEquals(Url.BASE_URL + "page/about.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void searchCollectionAndRecommendedRowsShowDecimalCouponsAndSkipMissingAmounts() {
        Context context = RuntimeEnvironment.getApplication();
        // Fastjson parses the lenient single-quoted JSON. The first row has an empty coupon
        // amount, and the second has 5.5.
        List<SuperGoods> found = JSON.parseArray("[{user_type:'1',reserve_price:'129',zk_final_price:'',volume:'1',"
                + "hdk_info:{couponmoney:''}},{user_type:'0',volume:'2',hdk_info:{couponmoney:'5.5'}}]", SuperGoods.class);
        // Each adapter renders its rows, and the coupon text is read per row. An empty amount
        // gives empty text rather than a bare currency sign.
        assertEquals(Arrays.asList("", "¥5.5券"),
                AppDriver.shownInOneRow(new SuperSearchAdapter(context, found), R.id.item_tv_goods_coupon));
        assertEquals(Arrays.asList("", "¥5.5券"),
                AppDriver.shownInOneRow(new CollectAdapter(context, new ArrayList<Object>(found)), R.id.item_tv_goods_coupon));
        List<GoodsInfo> goods = JSON.parseArray("[{shoptype:'B',couponmoney:'5.5',itemsale:'1'}]", GoodsInfo.class);
        // GoodsInfo rows format the same amount with a space before the suffix, both in
        // GoodsAdapter and in CollectAdapter.
        assertEquals(Arrays.asList("¥5.5 券"),
                AppDriver.shownInOneRow(new GoodsAdapter(context, goods), R.id.item_tv_goods_coupon));
        assertEquals(Arrays.asList("¥5.5 券"),
                AppDriver.shownInOneRow(new CollectAdapter(context, new ArrayList<Object>(goods)), R.id.item_tv_goods_coupon));
    }

    /**
     * Returns null while the banner, its pager or the pager's first child is missing, so callers
     * can poll it.
     */
    private View bannerPage() {
        ViewGroup banner = app.current().findViewById(R.id.banner_home);
        ViewPager pager = banner == null ? null : (ViewPager) banner.getChildAt(0);
        return pager == null || pager.getChildCount() == 0 ? null : pager.getChildAt(0);
    }

    private Activity openDetail(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        intent.putExtra("goodsId", id);
        Activity detail = app.start(GoodsDetailActivity.class, intent);
        // Waits for the recommendations heading and at least one rendered row, which shows that
        // both requests have finished.
        app.waitUntil("the detail of " + id, () -> app.shows("为你推荐") && recommended(detail).size() > 0);
        return detail;
    }

    /**
     * Counts only children laid out in the RecyclerView, not the adapter's items, so the size is
     * the number of rows rendered.
     */
    private static List<View> recommended(Activity detail) {
        RecyclerView list = detail.findViewById(R.id.rv_lovely);
        List<View> items = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            items.add(list.getChildAt(i));
        }
        return items;
    }

    /**
     * Reads titles from laid-out rows only, in screen order, which is how the collection tests
     * check newest first.
     */
    private List<String> titlesOf(int listId) {
        RecyclerView list = app.current().findViewById(listId);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.item_tv_goods_title)).getText().toString());
        }
        return titles;
    }

    /**
     * Returns null when no toast has been shown; otherwise it reads the latest toast's view as a
     * TextView.
     */
    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** Lets the taobao scheme resolve to an app, as when Taobao is installed. */
    private static void allowTaobao() {
        // Registers a view activity for the taobao scheme, so a link with that scheme resolves as
        // if the app were installed.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("taobao");
        ComponentName taobao = new ComponentName("com.taobao.taobao", "com.taobao.Browser");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(taobao);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(taobao, filter);
    }

    /** Logs in on the server and keeps the session the way LoginActivity does. */
    private static String login() {
        // Posts mobile and password and reads data.user_info. Storing uid, mobile and token under
        // the Constant keys gives the app a session without its login screen.
        JSONObject user = JSON.parseObject(call(Url.LOGIN_PWD, new FormBody.Builder()
                .add("mobile", MOBILE).add("password", "123456"))).getJSONObject("data").getJSONObject("user_info");
        SpUtil.put(Constant.UID, user.getString("uid"));
        SpUtil.put(Constant.MOBILE, user.getString("mobile"));
        SpUtil.put(Constant.LOGIN_TOKEN, user.getString("login_token"));
        return user.getString("uid");
    }

    private static JSONArray serverOrders(String uid) {
        // Orders come back under data.rows, newest first as the tests read them.
        return JSON.parseObject(call(Url.ORDER_LIST, new FormBody.Builder().add("uid", uid)))
                .getJSONObject("data").getJSONArray("rows");
    }

    private static List<SuperGoods> superGoods(String keyword) {
        String json = call(Url.SUPERGOODS, new FormBody.Builder().add("keyword", keyword).add("page", "1"));
        // The search results sit in a nested data.data field, which is read as a string and parsed
        // as a SuperGoods list.
        return JSON.parseArray(JSON.parseObject(json).getJSONObject("data").getString("data"), SuperGoods.class);
    }

    /**
     * Posts the form synchronously and returns the body text. An IOException becomes an
     * AssertionError, so a server failure fails the test instead of leaking a checked exception.
     */
    private static String call(String url, FormBody.Builder form) {
        try {
            return new OkHttpClient().newCall(new Request.Builder().url(url).post(form.build()).build())
                    .execute().body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
