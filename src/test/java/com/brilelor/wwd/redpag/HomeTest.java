/*
 * Exercises the home screen under Robolectric against the local server. It covers the category
 * tabs and drop-down menu, the recommended page with its banner, shortcuts, paging, back-to-top
 * and pull-to-refresh, a category page's sorting and grid style, the shortcut goods list, and
 * notifications. setUp starts the server, opens MainActivity and waits until all 17 category tabs
 * exist, so every test begins on a loaded home screen. The helpers reach into views: page gives
 * the current pager page's view, ids reads goods ids from a list's CommonAdapter, and assertSorted
 * compares neighbouring items. tapBanner finds the picture shown now, and pullDown synthesises a
 * drag to trigger a refresh.
 */
package com.brilelor.wwd.redpag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilelor.wwd.redpag.adapter.home.ListPagerAdapter;
import com.brilelor.wwd.redpag.model.goods.GoodsInfo;
import com.brilelor.wwd.redpag.ui.activity.MainActivity;
import com.brilelor.wwd.redpag.ui.activity.WebActivity;
import com.brilelor.wwd.redpag.ui.activity.goods.GoodsDetailActivity;
import com.brilelor.wwd.redpag.ui.activity.home.HotActivity;
import com.brilelor.wwd.redpag.ui.activity.home.NotificationActivity;
import com.brilelor.wwd.redpag.ui.fragment.SearchTabFragment;
import com.ypk.ykplib.common.CommonAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home tabs, the recommended page, the shortcut lists, a category page, notifications. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private AppDriver app;
    private MainActivity main;

    @Before
    public void setUp() {
        AppDriver.startServer();
        app = new AppDriver();
        main = app.start(MainActivity.class);
        // Seventeen tabs means the category request has been answered and the pager is filled.
        app.waitUntil("the category tabs", () -> tabs().getTabCount() == 17);
    }

    @Test
    public void homeTabsShowTheCategoriesTheDropDownMovesToAPageSearchSwitches() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs().getTabCount(); i++) {
            titles.add(tabs().getTabAt(i).getText().toString());
        }
        assertEquals(Arrays.asList("推荐", "女装", "居家", "美食", "数码", "美妆", "儿童", "母婴", "内衣", "配饰",
                "男装", "鞋品", "箱包", "家电", "车品", "文体", "其他"), titles);

        // The menu entry for this category sits at index 4, so choosing it must move both the
        // pager and the tab bar there.
        openCategoryFromMenu("数码");
        assertEquals(4, pager().getCurrentItem());
        assertEquals(4, tabs().getSelectedTabPosition());
        app.waitUntil("数码's goods", () -> ids(list(page(), R.id.rv_goods)).equals(Arrays.asList("10020", "10021")));

        app.tap(R.id.et_search);
        // Tapping the search field selects the second bottom tab and shows the search fragment.
        assertTrue(((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(1).isSelected());
        assertTrue(visible(SearchTabFragment.class));
    }

    @Test
    public void recommendedPageBannerShortcutsListRefreshLoadMoreAndTop() {
        View page = page();
        RecyclerView goods = list(page, R.id.rv_recommend);
        // The first page of recommended goods holds 20 items.
        app.waitUntil("the recommended goods", () -> goods.getAdapter().getItemCount() == 20);
        assertEquals("10001", ids(goods).get(0));
        assertTrue(app.texts().stream().anyMatch(t -> t.endsWith("夏季新款雪纺连衣裙女中长款显瘦碎花裙")));

        // The first banner is a link, the second (after 3 s) a goods.
        tapBanner(page.findViewById(R.id.banner_home));
        assertTrue(app.current() instanceof WebActivity);
        assertTrue(app.current().getIntent().getStringExtra("url").endsWith("page/about.html"));
        app.back();
        // Idling the main looper for 3.5 s lets the banner advance on its own to the second
        // picture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        tapBanner(page.findViewById(R.id.banner_home));
        assertEquals("10007", detailId());
        app.back();

        // Each pair gives a shortcut label and the id expected first in its list; two shortcuts
        // share the same first goods.
        String[][] shortcuts = {{"品牌热卖", "10007"}, {"聚划算", "10002"}, {"排行榜", "10016"}, {"9.9包邮", "10016"}};
        for (String[] shortcut : shortcuts) {
            app.tap(shortcut[0]);
            HotActivity hot = (HotActivity) app.current();
            assertEquals(shortcut[0], ((TextView) hot.findViewById(R.id.tv_title)).getText().toString());
            RecyclerView hotList = list(hot.getWindow().getDecorView(), R.id.rv_video_purchase);
            app.waitUntil(shortcut[0] + "'s goods", () -> hotList.getAdapter().getItemCount() > 0);
            assertEquals(shortcut[1], ids(hotList).get(0));
            app.back();
        }

        View scroll = page.findViewById(R.id.scroll_content);
        // Scrolling past the end triggers loading of the second page, bringing the list to 40.
        scroll.scrollTo(0, 100000);
        app.waitUntil("the second page", () -> goods.getAdapter().getItemCount() == 40);
        assertEquals(Arrays.asList("10021", "10030", "10901", "10910"),
                Arrays.asList(ids(goods).get(20), ids(goods).get(29), ids(goods).get(30), ids(goods).get(39)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tuijian_img_top).getVisibility());
        app.tap("返回顶部");
        // Back to top resets the scroll to 0 and hides the button again.
        assertEquals(0, scroll.getScrollY());
        assertEquals(View.GONE, page.findViewById(R.id.tuijian_img_top).getVisibility());

        // Pull-to-refresh drops the extra page and reloads the first 20.
        pullDown(scroll);
        app.waitUntil("the first page again", () -> goods.getAdapter().getItemCount() == 20);
        assertEquals("10001", ids(goods).get(0));
    }

    @Test
    public void categoryPageListsItsGoodsSortsSwitchesStylePagesAndShowsItsBanner() {
        tabs().getTabAt(1).select();
        app.settle();
        View women = page();
        app.waitUntil("女装's goods", () -> ids(list(women, R.id.rv_goods)).equals(Arrays.asList("10001", "10002")));
        // This category's own banner opens goods 10001.
        tapBanner(women.findViewById(R.id.typelist_ads));
        assertEquals("10001", detailId());
        app.back();

        openCategoryFromMenu("其他");
        View other = page();
        RecyclerView goods = list(other, R.id.rv_goods);
        app.waitUntil("其他's goods", () -> goods.getAdapter().getItemCount() == 20);
        // The banner stays hidden for a category without one.
        assertEquals(View.GONE, other.findViewById(R.id.typelist_ads).getVisibility());
        assertEquals("10024", ids(goods).get(0));
        assertEquals("10901", ids(goods).get(1));

        goods.scrollBy(0, 100000);
        // The last page adds only two items, giving 22 in all.
        app.waitUntil("the next page", () -> goods.getAdapter().getItemCount() == 22);
        assertEquals(Arrays.asList("10920", "10921"), ids(goods).subList(20, 22));
        app.tap("返回顶部");
        pullDown(goods);
        app.waitUntil("the first page again", () -> goods.getAdapter().getItemCount() == 20);

        // The first price tap sorts high to low and the second flips to low to high. The first id
        // confirms each reload before assertSorted checks the whole list.
        tapIn(other, R.id.tv_sort_price);
        app.waitUntil("price high to low", () -> "10921".equals(first(goods)));
        assertSorted(goods, -1, true);
        tapIn(other, R.id.tv_sort_price);
        app.waitUntil("price low to high", () -> "10024".equals(first(goods)));
        assertSorted(goods, 1, true);
        tapIn(other, R.id.tv_sort_sales);
        // Sorting by sales deselects the price control.
        app.waitUntil("by sales", () -> ids(goods).indexOf("10921") == 1);
        assertSorted(goods, -1, false);
        assertTrue(other.findViewById(R.id.tv_sort_sales).isSelected());
        assertFalse(other.findViewById(R.id.tv_sort_price).isSelected());

        tapIn(other, R.id.img_change_style);
        assertTrue(goods.getLayoutManager() instanceof GridLayoutManager);
        // In grid style a row is at most half the list's width (plus one pixel for rounding).
        assertTrue(goods.getChildAt(0).getWidth() < goods.getWidth() / 2 + 1);
        goods.getChildAt(0).performClick();
        app.settle();
        assertEquals("10024", detailId());
    }

    @Test
    public void hotListSortsSwitchesStyleRefreshesAndLoadsMore() {
        app.tap("9.9包邮");
        HotActivity hot = (HotActivity) app.current();
        View root = hot.getWindow().getDecorView();
        RecyclerView goods = list(root, R.id.rv_video_purchase);
        app.waitUntil("9.9包邮's goods", () -> goods.getAdapter().getItemCount() == 20);
        assertTrue(root.findViewById(R.id.tv_sort_sales).isSelected());
        assertSorted(goods, -1, false);

        goods.scrollBy(0, 100000);
        app.waitUntil("the next page", () -> goods.getAdapter().getItemCount() == 27);
        // The set has 27 elements, so the second page repeats no goods from the first.
        assertEquals(27, new java.util.HashSet<>(ids(goods)).size());
        app.tap("返回顶部");
        pullDown(goods);
        app.waitUntil("the first page again", () -> goods.getAdapter().getItemCount() == 20);

        app.tap("价格");
        app.waitUntil("price high to low", () -> "10921".equals(first(goods)));
        assertSorted(goods, -1, true);
        app.tap("价格");
        // Low to high starts with 10016; in grid style the second child is 10017.
        app.waitUntil("price low to high", () -> "10016".equals(first(goods)));
        assertSorted(goods, 1, true);

        app.tap(R.id.img_change_style);
        assertTrue(goods.getLayoutManager() instanceof GridLayoutManager);
        goods.getChildAt(1).performClick();
        app.settle();
        assertEquals("10017", detailId());
    }

    @Test
    public void bellOpensNotificationsAndBackCloses() {
        app.tap("消息");
        assertTrue(app.current() instanceof NotificationActivity);
        assertTrue(app.shows("暂无消息"));
        app.tap("返回");
        assertTrue(app.current() instanceof MainActivity);
    }

    private TabLayout tabs() {
        return main.findViewById(R.id.rv_category);
    }

    private ViewPager pager() {
        return main.findViewById(R.id.home_viewpager);
    }

    /** The view of the home page shown now. */
    private View page() {
        // Asks the pager's adapter for the fragment at the current index and returns that
        // fragment's view.
        return ((ListPagerAdapter) pager().getAdapter()).getItem(pager().getCurrentItem()).getView();
    }

    private boolean visible(Class<? extends Fragment> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }

    private void openCategoryFromMenu(String title) {
        app.tap("全部分类");
        // The menu is a PopupWindow, reached through the latest one the shadow application
        // recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        GridView grid = popup.getContentView().findViewById(R.id.home_menu_grid);
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            cells.add(((TextView) cell.findViewById(R.id.home_menu_item_title)).getText().toString());
        }
        // The menu lists all 17 categories, but its first cell has a different label from the
        // first tab.
        assertEquals(17, cells.size());
        assertEquals("红猪推荐", cells.get(0));
        int at = cells.indexOf(title);
        // Clicks the cell with its position also used as the id, then settles, so the popup must
        // already be dismissed.
        grid.performItemClick(grid.getAdapter().getView(at, null, grid), at, at);
        app.settle();
        assertFalse(popup.isShowing());
    }

    private static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    private static List<String> ids(RecyclerView list) {
        CommonAdapter<GoodsInfo> adapter = (CommonAdapter<GoodsInfo>) list.getAdapter();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Reads each goods id straight from the adapter, so items not laid out on screen count
            // too.
            ids.add(adapter.get(i).getItemid());
        }
        return ids;
    }

    private static String first(RecyclerView list) {
        List<String> ids = ids(list);
        // Returns null for an empty list, so a wait condition can poll before data arrives.
        return ids.isEmpty() ? null : ids.get(0);
    }

    /** The list's prices after coupon (or sales) run in the given direction. */
    @SuppressWarnings("unchecked")
    private static void assertSorted(RecyclerView list, int direction, boolean byPrice) {
        CommonAdapter<GoodsInfo> adapter = (CommonAdapter<GoodsInfo>) list.getAdapter();
        for (int i = 1; i < adapter.getItemCount(); i++) {
            GoodsInfo a = adapter.get(i - 1);
            GoodsInfo b = adapter.get(i);
            double x = Double.parseDouble(byPrice ? a.getItemendprice() : a.getItemsale());
            double y = Double.parseDouble(byPrice ? b.getItemendprice() : b.getItemsale());
            assertTrue(a.getItemid() + " before " + b.getItemid(), direction * (y - x) >= 0);
        }
    }

    private void tapIn(View root, int id) {
        root.findViewById(id).performClick();
        app.settle();
    }

    /** Taps the picture the banner shows now. */
    private void tapBanner(View banner) {
        ViewPager pictures = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        for (int i = 0; i < pictures.getChildCount(); i++) {
            View child = pictures.getChildAt(i);
            // The picture shown now is the child whose left edge equals the current index times
            // the pager width. For example, index 1 in a 1080 px pager has left 1080.
            if (child.getLeft() == pictures.getCurrentItem() * pictures.getWidth()) {
                child.performClick();
                app.settle();
                return;
            }
        }
        throw new AssertionError("no picture shown");
    }

    private String detailId() {
        assertTrue(app.current() instanceof GoodsDetailActivity);
        // Identifies the goods by the goodsId extra that opened the detail.
        return app.current().getIntent().getStringExtra("goodsId");
    }

    /** A finger pulling the content down (below any banner) and letting go. */
    private void pullDown(View content) {
        View layout = content;
        // Climbs the parents to the SwipeRefreshLayout, which handles the pull gesture.
        while (!(layout instanceof SwipeRefreshLayout)) {
            layout = (View) layout.getParent();
        }
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // The drag starts 40 px above the bottom and moves 60 px every 16 ms for ten steps. Its
        // 600 px travel, released at y+600, is enough to trigger a refresh.
        float y = layout.getHeight() - 40;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + i * 60, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + 600, 0));
        app.settle();
    }
}
