// Stand-in for com.androidkun.xtablayout's XTabLayout (not served): a tab strip over a ViewPager.
// The support library's TabLayout has every member the app calls with the same signatures
// (MODE_SCROLLABLE, setTabMode, setSelectedTabIndicatorHeight/Color, newTab, addTab,
// setupWithViewPager, getTabAt, getSelectedTabPosition, setOnTabSelectedListener), and its nested
// Tab and OnTabSelectedListener are reached as XTabLayout.Tab and XTabLayout.OnTabSelectedListener,
// so this class hands all the work on to it.
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * A tab strip over a ViewPager, declared in layouts; all behaviour comes from TabLayout.
 */
public class XTabLayout extends TabLayout {

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
