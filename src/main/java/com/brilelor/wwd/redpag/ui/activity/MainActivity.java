/*
 * Hosts the app's six top-level pages in one container and switches among them with a tab bar
 * built in code from TABS. Tab clicks, searchSwitchPage() and the first step of init() all go
 * through select(). select() builds a page on its first visit and after that only hides and shows
 * it, so each page keeps its state across tab switches. mPages and mCurrent are the shared state:
 * mPages holds each page once it exists, and mCurrent holds the index on screen. The token service
 * gets a start action from init() and a finish action from onDestroy().
 */
package com.brilelor.wwd.redpag.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilelor.wwd.redpag.AccessTokenService;
import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.ui.fragment.MineFragment;
import com.brilelor.wwd.redpag.ui.fragment.RankFragment;
import com.brilelor.wwd.redpag.ui.fragment.SearchTabFragment;
import com.brilelor.wwd.redpag.ui.fragment.VideoFragment;
import com.brilelor.wwd.redpag.ui.fragment.VipFragment;
import com.brilelor.wwd.redpag.ui.fragment.home.HomeFragment;

/**
 * The launcher: the six pages under a bottom tab bar. Starts AccessTokenService and ends it when
 * it goes.
 */
public class MainActivity extends BaseActivity {

    /**
     * Tab labels. Their order fixes the index used by mPages, createPage() and SEARCH_PAGE, and
     * their count sets the size of mPages.
     */
    private static final String[] TABS = {"首页", "搜索", "排行", "视频购", "VIP", "我的"};
    /**
     * Index of the search tab in TABS; createPage(1) returns SearchTabFragment.
     */
    private static final int SEARCH_PAGE = 1;

    /**
     * Pages built so far, indexed like TABS; an entry stays null until its tab is first selected.
     */
    private final Fragment[] mPages = new Fragment[TABS.length];
    private LinearLayout mTabBar;
    /**
     * Index on screen; it stays -1 until the first select(), which then has nothing to hide.
     */
    private int mCurrent = -1;

    /** Brings MainActivity to the front and closes the screens above it. */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP removes the activities above an existing MainActivity and
        // reuses that instance instead of making a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A non-Activity context has no task of its own, so Android requires NEW_TASK to start an
        // activity from it.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_main;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mTabBar = findViewById(R.id.main_tab_bar);
        for (int i = 0; i < TABS.length; i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(TABS[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(getResources().getColorStateList(R.color.tab_text));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            // Zero width with weight 1 gives the six tabs equal shares of the bar's width.
            mTabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Shows the first page and marks its tab. It must come after the loop because select()
        // walks the tab bar's children.
        select(0);
        startService(new Intent(this, AccessTokenService.class).setAction(AccessTokenService.ACTION_ACCESS_TOKEN));
    }

    /** Shows the search page. */
    public void searchSwitchPage() {
        select(SEARCH_PAGE);
    }

    private void select(int index) {
        // Selecting the tab already shown does nothing, so no empty transaction runs and no page
        // is added twice.
        if (index == mCurrent) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrent >= 0) {
            transaction.hide(mPages[mCurrent]);
        }
        // The first visit adds the page to main_container, and later visits only show it, so each
        // tab keeps one instance. Example: home, then search, then home adds home, then hides home
        // and adds search, then hides search and shows home.
        if (mPages[index] == null) {
            mPages[index] = createPage(index);
            transaction.add(R.id.main_container, mPages[index]);
        } else {
            transaction.show(mPages[index]);
        }
        // commitNow applies the change before it returns, so the page is in place before the tab
        // states below are updated.
        transaction.commitNow();
        // Only the chosen tab is marked selected. Tabs are matched by child position, which
        // follows TABS order because init() adds them in that order.
        for (int i = 0; i < mTabBar.getChildCount(); i++) {
            mTabBar.getChildAt(i).setSelected(i == index);
        }
        // Updated last, because the old page had to be hidden by its old index first.
        mCurrent = index;
    }

    /** The page of a tab. */
    private Fragment createPage(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new SearchTabFragment();
            case 2:
                return new RankFragment();
            case 3:
                return new VideoFragment();
            case 4:
                return new VipFragment();
            default:
                // Index 5 and any other value land here.
                return new MineFragment();
        }
    }

    @Override
    protected void onDestroy() {
        // Sends the finish action through startService before the activity's own teardown.
        startService(new Intent(this, AccessTokenService.class).setAction(AccessTokenService.ACTION_FINISH));
        super.onDestroy();
    }
}
