package com.brilelor.wwd.redpag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilelor.wwd.redpag.ui.activity.MainActivity;
import com.brilelor.wwd.redpag.ui.fragment.MineFragment;
import com.brilelor.wwd.redpag.ui.fragment.RankFragment;
import com.brilelor.wwd.redpag.ui.fragment.SearchTabFragment;
import com.brilelor.wwd.redpag.ui.fragment.VideoFragment;
import com.brilelor.wwd.redpag.ui.fragment.VipFragment;
import com.brilelor.wwd.redpag.ui.fragment.home.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        assertEquals(6, tabBar.getChildCount());
        List<Class<?>> pages = Arrays.<Class<?>>asList(HomeFragment.class, SearchTabFragment.class, RankFragment.class,
                VideoFragment.class, VipFragment.class, MineFragment.class);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            app.tap(((TextView) tabBar.getChildAt(i)).getText().toString());
            assertTrue(tabBar.getChildAt(i).isSelected());
            assertEquals(Arrays.<Class<?>>asList(pages.get(i)), shownPages(activity));
        }
        tabBar.getChildAt(1).performClick();
        assertFalse(tabBar.getChildAt(5).isSelected());
    }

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
