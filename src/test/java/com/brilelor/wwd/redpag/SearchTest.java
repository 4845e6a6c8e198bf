/*
 * Drives the search flows from MainActivity's 搜索 tab, with its hot words, history and clipboard
 * offer, into SearchResultActivity. There the 嘟嘟搜 page (SearchResultFragment) and the 超级搜 page
 * (SearchResultSuperFragment) each list goods in an rv_goods RecyclerView. A test usually calls
 * openSearchTab, then search to type a word and tap 搜索, then results to wait for the chosen page's
 * list, then backToSearchTab to return. page and find also search child fragment managers, so
 * nested fragments are found. titles reads either goods type from the adapter, so one set of
 * assertions serves both pages.
 */
package com.brilelor.wwd.redpag;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.brilelor.wwd.redpag.common.Url;
import com.brilelor.wwd.redpag.model.goods.GoodsInfo;
import com.brilelor.wwd.redpag.model.goods.SuperGoods;
import com.brilelor.wwd.redpag.ui.activity.MainActivity;
import com.brilelor.wwd.redpag.ui.activity.goods.GoodsDetailActivity;
import com.brilelor.wwd.redpag.ui.activity.home.SearchResultActivity;
import com.brilelor.wwd.redpag.ui.fragment.SearchSuperFragment;
import com.brilelor.wwd.redpag.ui.fragment.SearchTabFragment;
import com.brilelor.wwd.redpag.ui.fragment.search.SearchResultFragment;
import com.brilelor.wwd.redpag.ui.fragment.search.SearchResultSuperFragment;
import com.ypk.ykplib.common.CommonAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

/** Search with history and hot words, clipboard search, 嘟嘟搜 and 超级搜 results. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private AppDriver app;

    @Before
    public void setUp() {
        AppDriver.startServer();
        app = new AppDriver();
    }

    /** A hot word and a typed word each open their results; the history keeps both, newest first. */
    @Test
    public void searchesFromTheSearchTabAndKeepsEarlierHistory() {
        // The eight hot words are read from tag_hothistory in layout order, and tapping one
        // searches it just as typing would.
        SearchTabFragment tab = openSearchTab();
        assertEquals(asList("连衣裙", "T恤", "面膜", "蓝牙耳机", "纸尿裤", "运动鞋", "零食", "充电宝"),
                texts(tab.getView().findViewById(R.id.tag_hothistory)));
        app.tap("T恤");
        RecyclerView list = results(SearchResultFragment.class);
        assertEquals(asList("宽松百搭纯棉短袖T恤女白色上衣", "纯棉圆领男士短袖T恤3件装"), titles(list));
        backToSearchTab();
        // Each search puts its word at the front of the history, so T恤 and then 连衣裙 read 连衣裙, T恤.
        assertEquals(asList("T恤"), history(tab));
        search(tab, "连衣裙");
        assertEquals(asList("夏季新款雪纺连衣裙女中长款显瘦碎花裙"), titles(results(SearchResultFragment.class)));
        backToSearchTab();
        assertEquals(asList("连衣裙", "T恤"), history(tab));
    }

    /** A repeated search moves to the front once; 清空 empties the history, and later searches start anew. */
    @Test
    public void aRepeatedSearchMovesToTheFrontAndClearEmptiesTheHistory() {
        SearchTabFragment tab = openSearchTab();
        // Searching 面膜, 零食 and 面膜 leaves two entries, not three, because the repeat moves 面膜 to
        // the front instead of adding a copy.
        for (String word : asList("面膜", "零食", "面膜")) {
            search(tab, word);
            backToSearchTab();
        }
        assertEquals(asList("面膜", "零食"), history(tab));
        // After 清空 the tag_history group holds no text, and the next search starts a one-word
        // history.
        app.tap("清空");
        assertEquals(Collections.emptyList(), history(tab));
        search(tab, "充电宝");
        backToSearchTab();
        assertEquals(asList("充电宝"), history(tab));
    }

    /** Copied text is offered once on the 搜索 tab; its 搜索 lists the goods holding it. */
    @Test
    public void copiedTextIsOfferedForASearch() {
        // The clip is set before the activity starts, so the offer dialog is expected as soon as
        // the tab shows.
        copy("夏季新款雪纺连衣裙女中长款");
        SearchTabFragment tab = openSearchTab();
        assertEquals("夏季新款雪纺连衣裙女中长款", offered());
        // This 搜索 searches the offered text, which matches the one title that begins with it.
        app.tap("搜索");
        assertEquals(asList("夏季新款雪纺连衣裙女中长款显瘦碎花裙"), titles(results(SearchResultFragment.class)));
        backToSearchTab();
        // Back on the tab, the same clip brings no second dialog, and the tab is resumed rather
        // than covered.
        assertNull(offered());
        assertTrue(tab.isResumed());
    }

    /** The results screen offers copied text in its own place; short text and a ￥ command are not offered. */
    @Test
    public void theResultsScreenOffersCopiedTextInItsPlace() {
        SearchResultActivity first = search(openSearchTab(), "面膜");
        // Resuming the results screen offers neither text: one is short, the other is wrapped in ￥
        // signs.
        for (String text : asList("短短的文字", "￥AbCdEf12345￥打开手机淘宝")) {
            copy(text);
            app.resumeCurrent();
            assertNull(offered());
        }
        // A long plain title is offered on resume; its 搜索 finishes this results screen and opens a
        // new one for that text.
        copy("玻尿酸补水保湿面膜20片装");
        app.resumeCurrent();
        app.tap("搜索");
        assertTrue(first.isFinishing());
        assertNotSame(first, app.current());
        assertEquals(asList("玻尿酸补水保湿面膜20片装"), titles(results(SearchResultFragment.class)));
    }

    /** 嘟嘟搜 lists just the goods whose titles hold the word, by sales; the end, back to top, detail. */
    @Test
    public void dudusouListsJustTheGoodsWhoseTitlesHoldTheWord() {
        search(openSearchTab(), "女");
        Fragment page = page(SearchResultFragment.class);
        RecyclerView list = results(SearchResultFragment.class);
        List<String> titles = titles(list);
        // All eleven 嘟嘟搜 goods hold 女, and the first three follow the default sales order.
        assertEquals(11, titles.size());
        for (String title : titles) {
            assertTrue(title, title.contains("女"));
        }
        assertEquals(asList("宽松百搭纯棉短袖T恤女白色上衣", "夏季平底凉鞋女百搭软底", "儿童纯棉短袖套装夏季男童女童"),
                titles.subList(0, 3));
        // Scrolling past the end, with no page left, shows the 没有更多数据 toast and keeps the count at
        // 11.
        list.scrollBy(0, 100000);
        app.settle();
        assertEquals("没有更多数据", toast());
        assertEquals(11, list.getAdapter().getItemCount());
        View top = page.getView().findViewById(R.id.img_top);
        assertEquals(View.VISIBLE, top.getVisibility());
        // The back-to-top button brings adapter position 0 back as the first child, whose detail
        // carries goodsId 10002.
        top.performClick();
        layout();
        assertEquals(0, list.getChildAdapterPosition(list.getChildAt(0)));
        list.getChildAt(0).performClick();
        app.settle();
        assertTrue(app.current() instanceof GoodsDetailActivity);
        assertEquals("10002", app.current().getIntent().getStringExtra("goodsId"));
    }

    /** 嘟嘟搜's sort tabs: price high to low, then low to high, 综合 as listed, 销量 by sales; list and grid. */
    @Test
    public void dudusouSortTabsAndGrid() {
        search(openSearchTab(), "女");
        Fragment page = page(SearchResultFragment.class);
        RecyclerView list = results(SearchResultFragment.class);
        // The first 价格 tap sorts high to low and the second low to high; 综合 and 销量 then each bring
        // their own first items.
        click(page, R.id.tv_sort_price);
        assertEquals(asList("夏季新款雪纺连衣裙女中长款显瘦碎花裙", "无钢圈聚拢文胸套装女舒适透气", "大容量双肩包男女学生书包"),
                titles(list).subList(0, 3));
        click(page, R.id.tv_sort_price);
        assertEquals(asList("防紫外线遮阳帽女夏", "宽松百搭纯棉短袖T恤女白色上衣", "保温杯女学生可爱大容量"),
                titles(list).subList(0, 3));
        click(page, R.id.tv_sort_synthesize);
        assertEquals(asList("夏季新款雪纺连衣裙女中长款显瘦碎花裙", "宽松百搭纯棉短袖T恤女白色上衣", "无钢圈聚拢文胸套装女舒适透气"),
                titles(list).subList(0, 3));
        click(page, R.id.tv_sort_sales);
        assertEquals("宽松百搭纯棉短袖T恤女白色上衣", titles(list).get(0));
        // The style button toggles grid and list: in the grid the first two children share a top
        // edge with the second to the right, and back in the list the second sits below.
        click(page, R.id.img_change_style);
        assertEquals(list.getChildAt(0).getTop(), list.getChildAt(1).getTop());
        assertTrue(list.getChildAt(1).getLeft() > list.getChildAt(0).getLeft());
        click(page, R.id.img_change_style);
        assertTrue(list.getChildAt(1).getTop() > list.getChildAt(0).getTop());
    }

    /** The results screen searches again for what is typed in its own box. */
    @Test
    public void theResultsScreenSearchesAgain() {
        SearchResultActivity result = search(openSearchTab(), "女");
        results(SearchResultFragment.class);
        EditText box = result.findViewById(R.id.et_search);
        box.requestFocus();
        shadowOf(result).setCurrentFocus(box); // the box the user tapped into (Robolectric keeps it apart)
        box.setText("面膜");
        // The results screen's own 搜索 with 面膜 in its box replaces the 女 results with the single 面膜
        // goods.
        app.tap("搜索");
        assertEquals(asList("玻尿酸补水保湿面膜20片装"), titles(results(SearchResultFragment.class)));
    }

    /** A word with no 嘟嘟搜 hits lands on the 超级搜 tab, which says it found nothing. */
    @Test
    public void aWordWithoutDudusouHitsLandsOnChaojisou() {
        SearchResultActivity result = search(openSearchTab(), "不存在的商品");
        final TabLayout tabs = result.findViewById(R.id.searchactivity_tablayout);
        // Each poll advances the main looper 100 ms, so a delayed switch to tab 1 (超级搜) can happen
        // during the wait.
        app.waitUntil("the 超级搜 tab", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return tabs.getSelectedTabPosition() == 1;
        });
        final View none = page(SearchResultSuperFragment.class).getView().findViewById(R.id.noSearch);
        app.waitUntil("the no-result picture", () -> none.getVisibility() == View.VISIBLE);
    }

    /** The 超级搜 page explains itself; its results page by ten; 只查看有券 keeps goods with a coupon; detail of the item. */
    @Test
    public void chaojisouPagesAndItsCouponToggleKeepsGoodsWithACoupon() throws Exception {
        SearchTabFragment tab = openSearchTab();
        app.tap("超级搜");
        // Before any search the 超级搜 page loads the packaged chaojisou.html; the \A delimiter reads
        // the whole asset as one token to check it mentions 超级搜.
        WebView web = page(SearchSuperFragment.class).getView().findViewById(R.id.fragment_search_super_webview);
        assertEquals("file:///android_asset/chaojisou.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("chaojisou.html")) {
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("超级搜"));
        }
        search(tab, "女");
        // 超级搜 shows ten goods first, and the scroll brings a second page of one more, 11 in all.
        final RecyclerView list = results(SearchResultSuperFragment.class);
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        app.waitUntil("the second page", () -> list.getAdapter().getItemCount() == 11);
        // With 只查看有券 on, 9 goods remain, each with a coupon amount above zero.
        app.tap("只查看有券");
        app.waitUntil("the goods with a coupon", () -> list.getAdapter().getItemCount() == 9);
        for (int i = 0; i < 9; i++) {
            SuperGoods goods = (SuperGoods) ((CommonAdapter<?>) list.getAdapter()).get(i);
            assertTrue(goods.getTitle(), Float.parseFloat(goods.getHdk_info().getCouponmoney()) > 0);
        }
        // The filtered list lays out before the tap, and the first SuperGoods must reach
        // GoodsDetailActivity as the super extra with the same num_iid and title.
        layout();
        SuperGoods first = (SuperGoods) ((CommonAdapter<?>) list.getAdapter()).get(0);
        list.getChildAt(0).performClick();
        app.settle();
        assertTrue(app.current() instanceof GoodsDetailActivity);
        SuperGoods shown = (SuperGoods) app.current().getIntent().getSerializableExtra("super");
        assertEquals(first.getNum_iid(), shown.getNum_iid());
        assertEquals(first.getTitle(), shown.getTitle());
    }

    /** 超级搜 sorts by sales, price high and low; the toggle on and off; a sort tab turns the toggle off. */
    @Test
    public void chaojisouSortsAndCouponToggle() {
        SearchTabFragment tab = openSearchTab();
        app.tap("超级搜");
        search(tab, "保温杯");
        Fragment page = page(SearchResultSuperFragment.class);
        RecyclerView list = results(SearchResultSuperFragment.class);
        String girl = "女士保温杯316不锈钢便携", child = "儿童保温杯带吸管女童款", student = "保温杯女学生可爱大容量",
                business = "商务保温杯男士泡茶杯";
        // The default order of the four 保温杯 goods is child, student, girl, business.
        assertEquals(asList(child, student, girl, business), titles(list));
        click(page, R.id.tv_sort_price);
        assertEquals(asList(business, girl, child, student), titles(list));
        click(page, R.id.tv_sort_price);
        assertEquals(asList(student, child, girl, business), titles(list));
        // The first 销量 tap narrows the list to child and business; the next restores all four in
        // default order.
        click(page, R.id.tv_sort_sales);
        assertEquals(asList(child, business), titles(list));
        click(page, R.id.tv_sort_sales);
        assertEquals(asList(child, student, girl, business), titles(list));
        // After a third 销量 tap, 价格 still lists all four from high to low, so the narrowing does
        // not carry into the price sort.
        click(page, R.id.tv_sort_sales);
        click(page, R.id.tv_sort_price);
        assertEquals(asList(business, girl, child, student), titles(list));

        // A reply without goods ends the loading and shows that nothing was found.
        app.answering(Url.SUPERGOODS, "{\"code\":\"200\",\"data\":null}", () -> {
            page.getView().findViewById(R.id.tv_sort_synthesize).performClick();
            // The wait ends once the latest dialog is hidden; the noSearch check then runs after
            // the block.
            app.waitUntil("the loading to end", () -> !ShadowDialog.getLatestDialog().isShowing());
        });
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.noSearch).getVisibility());
    }

    /**
     * Starts MainActivity and waits until no loading dialog is showing, or none was shown, before
     * tapping 搜索 and finding the tab fragment, nested ones included.
     */
    private SearchTabFragment openSearchTab() {
        MainActivity main = app.start(MainActivity.class);
        app.waitUntil("the home page", () -> ShadowDialog.getLatestDialog() == null
                || !ShadowDialog.getLatestDialog().isShowing());
        app.tap("搜索");
        return find(main.getSupportFragmentManager().getFragments(), SearchTabFragment.class);
    }

    /**
     * The current activity is taken as the results screen; the cast fails if the tap opened
     * anything else.
     */
    private SearchResultActivity search(SearchTabFragment tab, String word) {
        ((EditText) tab.getView().findViewById(R.id.et_search)).setText(word);
        app.tap("搜索");
        return (SearchResultActivity) app.current();
    }

    /**
     * One back press leaves the results screen for the search tab.
     */
    private void backToSearchTab() {
        app.back();
    }

    private List<String> history(SearchTabFragment tab) {
        return texts(tab.getView().findViewById(R.id.tag_history));
    }

    private <T extends Fragment> T page(Class<T> cls) {
        return find(((FragmentActivity) app.current()).getSupportFragmentManager().getFragments(), cls);
    }

    /** The results list of the current screen's page, once the server has answered. */
    private RecyclerView results(Class<? extends Fragment> cls) {
        // After the list has an item, 50 ms of looper time lets rows exist for getChildAt and
        // clicks.
        final RecyclerView list = page(cls).getView().findViewById(R.id.rv_goods);
        app.waitUntil("results", () -> list.getAdapter().getItemCount() > 0);
        layout();
        return list;
    }

    /** Taps a control of the page and waits for the list it reloads. */
    private void click(Fragment page, int id) {
        // Waits through results with the page's own class, so it reads that page's rv_goods.
        page.getView().findViewById(id).performClick();
        results(page.getClass());
    }

    /**
     * Advances the main looper 50 ms of virtual time so posted layout and scroll work runs.
     */
    private void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Each item is read as SuperGoods from 超级搜 or GoodsInfo from 嘟嘟搜; any other item type fails
     * the cast.
     */
    private static List<String> titles(RecyclerView list) {
        CommonAdapter<?> adapter = (CommonAdapter<?>) list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.get(i);
            titles.add(item instanceof SuperGoods ? ((SuperGoods) item).getTitle() : ((GoodsInfo) item).getItemtitle());
        }
        return titles;
    }

    /**
     * Sets a plain-text primary clip labelled copied; the tests then start or resume a screen so
     * the app can notice it.
     */
    private static void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", text));
    }

    /** The text the clipboard dialog offers, or null when none shows. */
    private static String offered() {
        // Only the latest dialog is read, and null also comes back when that dialog lacks a
        // copy_dialog_title view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.copy_dialog_title);
        return title == null ? null : title.getText().toString();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /**
     * Depth-first: each fragment is tested before its children, and its children before the next
     * sibling; null when nothing matches.
     */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> cls) {
        for (Fragment fragment : fragments) {
            if (cls.isInstance(fragment)) {
                return cls.cast(fragment);
            }
            T inner = find(fragment.getChildFragmentManager().getFragments(), cls);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * Collects the text of every TextView under the view in child order, recursing into groups; an
     * EditText counts too, and other views add nothing.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
