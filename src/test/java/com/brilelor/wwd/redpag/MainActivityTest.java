package com.brilelor.wwd.redpag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.brilelor.wwd.redpag.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithTheTabBarAndEachTabTakesItsTurn() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabBar = activity.findViewById(R.id.main_tab_bar);
        assertEquals(6, tabBar.getChildCount());
        assertEquals("首页", ((TextView) tabBar.getChildAt(0)).getText().toString());
        assertTrue(tabBar.getChildAt(0).isSelected());
        for (int i = 1; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).performClick();
            assertTrue(tabBar.getChildAt(i).isSelected());
            assertTrue(!tabBar.getChildAt(i - 1).isSelected());
        }
    }
}
