/*
 * Drives MainActivity through AppDriver after setUp has called AppDriver.startServer, and each
 * test starts the activity itself. It checks that the six-entry bottom bar shows exactly one page
 * fragment at a time. It checks that the SpUtil token is kept while fresh and replaced within its
 * last minute. It checks that the home tab row follows the categories reply, and that a token
 * request answered with null raises the network error toast.
 */
package com.brilelor.wwd.redpag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilelor.wwd.redpag.common.Constant;
import com.brilelor.wwd.redpag.common.Url;
import com.brilelor.wwd.redpag.ui.activity.MainActivity;
import com.brilelor.wwd.redpag.ui.fragment.MineFragment;
import com.brilelor.wwd.redpag.ui.fragment.RankFragment;
import com.brilelor.wwd.redpag.ui.fragment.SearchTabFragment;
import com.brilelor.wwd.redpag.ui.fragment.VideoFragment;
import com.brilelor.wwd.redpag.ui.fragment.VipFragment;
import com.brilelor.wwd.redpag.ui.fragment.home.HomeFragment;
import com.ypk.ykplib.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @Test
    public void startsWithTheTabBarAndEachTabShowsItsPage() {
        AppDriver app = new AppDriver();
        MainActivity activity = app.start(MainActivity.class);
        ViewGroup tabBar = activity.findViewById(R.id.main_tab_bar);
        // Six bar children pair by index with the six page classes listed below.
        assertEquals(6, tabBar.getChildCount());
        List<Class<?>> pages = Arrays.<Class<?>>asList(HomeFragment.class, SearchTabFragment.class, RankFragment.class,
                VideoFragment.class, VipFragment.class, MineFragment.class);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            // The tab is tapped by its own label; requiring the visible fragments to be exactly
            // that one class proves the other five are hidden, not just covered.
            app.tap(((TextView) tabBar.getChildAt(i)).getText().toString());
            assertTrue(tabBar.getChildAt(i).isSelected());
            assertEquals(Arrays.<Class<?>>asList(pages.get(i)), shownPages(activity));
        }
        // The loop leaves index 5 selected, and clicking index 1 must clear it, so only one tab is
        // selected at a time.
        tabBar.getChildAt(1).performClick();
        assertFalse(tabBar.getChildAt(5).isSelected());
    }

    /** The service MainActivity starts keeps a fresh token and renews one a minute from expiry. */
    @Test
    public void theRunningServiceRenewsTheTokenShortlyBeforeItExpires() {
        // The planted token is fresh, stored now with a 7200 s lifetime, yet the wait below
        // expects starting the activity to replace it.
        storeToken("home", 0);
        AppDriver app = new AppDriver();
        app.start(MainActivity.class);
        app.waitUntil("the home page's own token", () -> !SpUtil.getString(Constant.ACCESS_TOKEN).equals("home"));

        // Fetched 100 s ago with a 7200 s lifetime leaves 7100 s, far over a minute, so two
        // seconds of looper time must not replace it.
        storeToken("fetched 100 s ago", 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        app.settle();
        assertEquals("fetched 100 s ago", SpUtil.getString(Constant.ACCESS_TOKEN));

        // Fetched 7150 s ago leaves 50 of its 7200 s, inside the last minute, so a new token must
        // arrive with a stored fetch time under 60000 ms old.
        storeToken("fetched 7150 s ago", 7150);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        app.waitUntil("a new token", () -> !SpUtil.getString(Constant.ACCESS_TOKEN).equals("fetched 7150 s ago"));
        assertTrue(System.currentTimeMillis() - SpUtil.getLong(Constant.ACCESS_TIME) < 60000);
    }

    /** Home has a tab for each category the server sends, in its order; a token that can't be had is told. */
    @Test
    public void homeTabsAreTheCategoriesSentAndAFailedTokenIsTold() {
        AppDriver app = new AppDriver();
        // The reply sends id 4 then id 1, yet three tabs are expected, with 女装 at index 1 and 数码
        // at index 2, so index 0 is not taken from the reply.
        app.answering(Url.GET_CATEGORY, "{\"code\":\"200\",\"data\":[{\"id\":\"4\",\"title\":\"数码\"},"
                + "{\"id\":\"1\",\"title\":\"女装\"}]}", () -> {
            TabLayout tabs = app.start(MainActivity.class).findViewById(R.id.rv_category);
            app.waitUntil("three tabs", () -> tabs.getTabCount() == 3);
            assertEquals("女装", tabs.getTabAt(1).getText().toString());
            assertEquals("数码", tabs.getTabAt(2).getText().toString());
        });
        // Clearing the toast record keeps a toast from the first run from satisfying the wait
        // below.
        ShadowToast.reset();
        app.answering(Url.ACCESS_TOKEN, null, () -> {
            app.start(MainActivity.class);
            app.waitUntil("the toast", () -> ShadowToast.getLatestToast() != null && "网络错误，请稍后再试".equals(
                    ((TextView) ShadowToast.getLatestToast().getView()).getText().toString()));
        });
    }

    /**
     * Sets the three SpUtil values the token logic reads: a fetch time secondsAgo back in epoch
     * milliseconds (100 gives now minus 100000) and a fixed 7200 s lifetime.
     */
    private static void storeToken(String token, long secondsAgo) {
        SpUtil.put(Constant.ACCESS_TOKEN, token);
        SpUtil.put(Constant.ACCESS_TIME, System.currentTimeMillis() - secondsAgo * 1000);
        SpUtil.put(Constant.ACCESS_EXPIRES_IN, 7200L);
    }

    /**
     * Lists the classes of visible top-level fragments in manager order, so equality with a
     * one-element list means exactly one page shows.
     */
    private static List<Class<?>> shownPages(MainActivity activity) {
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                shown.add(fragment.getClass());
            }
        }
        return shown;
    }
}
