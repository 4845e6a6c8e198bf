/*
 * Opens MainActivity before each test and exercises three of its tabs. For the rank list it covers
 * paging, the sort tabs, the grid switch and the detail tap. For the video list it covers paging
 * and the rule that every item has a video, and for the VIP web view the order of its pictures. A
 * last test binds two hand-made goods to both list adapters to check how prices, earnings and
 * coupons are written. The helpers read goods straight from the CommonAdapter behind a
 * RecyclerView and check order between neighbours.
 */
package com.brilelor.wwd.redpag;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.brilelor.wwd.redpag.adapter.rank.RankAdapter;
import com.brilelor.wwd.redpag.adapter.video.VideoPurchaseAdapter;
import com.brilelor.wwd.redpag.model.goods.GoodsInfo;
import com.brilelor.wwd.redpag.ui.activity.MainActivity;
import com.brilelor.wwd.redpag.ui.activity.goods.GoodsDetailActivity;
import com.brilelor.wwd.redpag.ui.fragment.RankFragment;
import com.google.gson.Gson;
import com.ypk.ykplib.common.CommonAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The Rank, Video and VIP tabs of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class RankVideoVipTest {

    private AppDriver app;
    private MainActivity main;

    @Before
    public void setUp() {
        AppDriver.startServer();
        app = new AppDriver();
        main = app.start(MainActivity.class);
    }

    @Test
    public void rankListsBySalesResortsByPriceLoadsMoreSwitchesStyleAndOpensDetail() {
        app.tap("排行");
        RecyclerView goods = main.findViewById(R.id.rv_rank);
        // The first page is 20 rows, led by item 10016 and ordered by sales descending, with 销量
        // selected rather than 综合.
        app.waitUntil("the rank list", () -> goods.getAdapter().getItemCount() == 20);
        assertEquals("10016", items(goods).get(0).getItemid());
        assertSorted(goods, false);
        View rank = page(RankFragment.class);
        assertTrue(rank.findViewById(R.id.tv_sort_sales).isSelected());
        assertFalse(rank.findViewById(R.id.tv_sort_synthesize).isSelected());

        // Scrolling far past the end loads the next page; 40 rows with 40 distinct ids means 20
        // new goods and no repeats.
        goods.scrollBy(0, 100000);
        app.waitUntil("the next page", () -> goods.getAdapter().getItemCount() == 40);
        assertEquals(40, ids(goods).size());
        assertSorted(goods, false);

        // The first 价格 tap orders high to low (10030 first) and the second reverses it (10016
        // first); only then is ascending price checked across all 40.
        app.tap("价格");
        app.waitUntil("price high to low", () -> ids(goods).indexOf("10030") == 0);
        app.tap("价格");
        app.waitUntil("price low to high", () -> ids(goods).indexOf("10016") == 0);
        assertSorted(goods, true);

        // The style button swaps in a grid layout manager; the second shown row then opens
        // GoodsDetailActivity with that row's item id as goodsId.
        rank.findViewById(R.id.img_change_style).performClick();
        app.settle();
        assertTrue(goods.getLayoutManager() instanceof GridLayoutManager);
        goods.getChildAt(1).performClick();
        app.settle();
        assertTrue(app.current() instanceof GoodsDetailActivity);
        assertEquals(items(goods).get(1).getItemid(), app.current().getIntent().getStringExtra("goodsId"));
    }

    @Test
    public void videoTabListsOnlyGoodsWithAVideo() {
        app.tap("视频购");
        RecyclerView goods = main.findViewById(R.id.rv_video_purchase);
        app.waitUntil("the video goods", () -> goods.getAdapter().getItemCount() == 20);
        assertEquals("10007", items(goods).get(0).getItemid());
        assertEquals(View.VISIBLE, goods.getChildAt(0).findViewById(R.id.item_img_play).getVisibility());
        goods.scrollBy(0, 100000);
        // The second video page adds only 9, for 29 in all, each with a positive video id and none
        // repeated.
        app.waitUntil("the next page", () -> goods.getAdapter().getItemCount() == 29);
        for (GoodsInfo g : items(goods)) {
            assertTrue(g.getItemid(), Long.parseLong(g.getVideoid()) > 0);
        }
        assertEquals(29, ids(goods).size());
    }

    @Test
    public void vipTabStacksTheVipPicturesInTheWebView() {
        app.tap("VIP");
        WebView web = main.findViewById(R.id.vip_webview);
        app.waitUntil("the VIP page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        List<String> pictures = new ArrayList<>();
        // Each img src in the loaded HTML is cut to its vip-N part after /img/, so a src ending in
        // /img/vip-2.png gives vip-2; the three must read 1, 2, 3 in order.
        Matcher m = Pattern.compile("<img [^>]*src=\"([^\"]+)\"").matcher(html);
        while (m.find()) {
            pictures.add(m.group(1).replaceAll(".*/img/(vip-\\d).*", "$1"));
        }
        assertEquals(java.util.Arrays.asList("vip-1", "vip-2", "vip-3"), pictures);
    }

    @Test
    public void rankAndVideoRowsReboundClearAMissingPriceAndEarnAndShowADecimalCoupon() {
        // Gson reads this single-quoted JSON; the second goods has empty price and earn values and
        // a decimal coupon.
        List<GoodsInfo> goods = asList(new Gson().fromJson("[{shoptype:'B',itemendprice:'9.9',earn_cash:'1.5',couponmoney:'5',"
                + "itemsale:'1'},{shoptype:'C',itemendprice:'',earn_cash:'',couponmoney:'5.5',itemsale:'2'}]", GoodsInfo[].class));
        for (CommonAdapter<GoodsInfo> list : asList(new RankAdapter(main, goods), new VideoPurchaseAdapter(main, goods))) {
            // Both adapters must show ¥9.9 and 赚 ¥1.5 for the first goods and blank text for the
            // second's empty fields, while the coupon keeps its decimals: 5 shows as ¥5 券 and 5.5
            // as ¥5.5 券.
            assertEquals(asList("¥9.9", ""), AppDriver.shownInOneRow(list, R.id.item_tv_goods_price));
            assertEquals(asList("赚 ¥1.5", ""), AppDriver.shownInOneRow(list, R.id.item_tv_share_profit));
            assertEquals(asList("¥5 券", "¥5.5 券"), AppDriver.shownInOneRow(list, R.id.item_tv_goods_coupon));
        }
    }

    /**
     * Returns the view of the first top-level fragment of that class, failing the test when none
     * is attached.
     */
    private View page(Class<? extends Fragment> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Copies the adapter's goods out in display order through CommonAdapter.get.
     */
    @SuppressWarnings("unchecked")
    private static List<GoodsInfo> items(RecyclerView list) {
        CommonAdapter<GoodsInfo> adapter = (CommonAdapter<GoodsInfo>) list.getAdapter();
        List<GoodsInfo> items = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            items.add(adapter.get(i));
        }
        return items;
    }

    /** The distinct ids, in order. */
    private static List<String> ids(RecyclerView list) {
        // A LinkedHashSet keeps the first occurrence of each id, so [a, b, a] gives [a, b];
        // comparing its size with the row count catches repeated goods.
        List<String> ids = new ArrayList<>();
        for (GoodsInfo g : items(list)) {
            ids.add(g.getItemid());
        }
        return new ArrayList<>(new java.util.LinkedHashSet<>(ids));
    }

    /** By sales high to low, or by price after coupon low to high. */
    private static void assertSorted(RecyclerView list, boolean byPriceUp) {
        // Each neighbour pair is checked. By sales, the count must not rise, and ties pass. By
        // price, itemendprice must not fall, so 9.9 then 12 passes and 12 then 9.9 fails with both
        // ids in the message.
        List<GoodsInfo> items = items(list);
        for (int i = 1; i < items.size(); i++) {
            GoodsInfo a = items.get(i - 1);
            GoodsInfo b = items.get(i);
            boolean inOrder = byPriceUp
                    ? Double.parseDouble(a.getItemendprice()) <= Double.parseDouble(b.getItemendprice())
                    : Integer.parseInt(a.getItemsale()) >= Integer.parseInt(b.getItemsale());
            assertTrue(a.getItemid() + " before " + b.getItemid(), inOrder);
        }
    }
}
