/*
 * Serves a fixed list of fragments to a view pager and works out each page's title. getPageTitle
 * uses the titles array when one was given. Otherwise it asks the fragment: a TypeListFragment
 * gives its category's title, and a SearchResultFragment gives its own title. Any other fragment
 * falls back to a literal label.
 */
package com.brilelor.wwd.redpag.adapter.home;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brilelor.wwd.redpag.ui.fragment.home.TypeListFragment;
import com.brilelor.wwd.redpag.ui.fragment.search.SearchResultFragment;

import java.util.List;

public class ListPagerAdapter extends FragmentPagerAdapter {
    List<? extends Fragment> pagers;
    boolean isTab;
    String[] titles;

    public ListPagerAdapter(FragmentManager fm, List<? extends Fragment> pagers) {
        super(fm);
        this.pagers = pagers;
    }

    public ListPagerAdapter(FragmentManager fm, List<? extends Fragment> pagers, boolean isTab, String[] titles) {
        super(fm);
        this.pagers = pagers;
        this.isTab = isTab;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return pagers == null ? 0 : pagers.size();
    }

    @Override
    public Fragment getItem(int position) {
        return pagers.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null) {
           // When titles is supplied, it must have at least as many entries as pagers, or a
           // position past its end throws.
           return titles[position];
        }
        if (pagers.get(position) instanceof TypeListFragment) {
            return ((TypeListFragment) pagers.get(position)).getmCategory().getTitle();
        }
        if (pagers.get(position) instanceof SearchResultFragment) {
            return ((SearchResultFragment) pagers.get(position)).getTitle();
        }
        return "推荐";
    }
}
