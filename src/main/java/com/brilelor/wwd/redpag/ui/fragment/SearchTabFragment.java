/*
 * Hosts a search box above two tabbed pages, a SearchFragment and a SearchSuperFragment, with an
 * XTabLayout tied to a ViewPager. Typing shows or hides a clear button. The keyboard's search key
 * or tv_cancel runs searchGoods, which records the query in a duplicate-free history stored as
 * JSON through SpUtil and opens SearchResultActivity with the selected tab index. A copy dialog
 * from DialogUtil appears on every resume and whenever the search box gains focus.
 */
package com.brilelor.wwd.redpag.ui.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.adapter.home.ListPagerAdapter;
import com.brilelor.wwd.redpag.common.Constant;
import com.brilelor.wwd.redpag.model.EventType;
import com.brilelor.wwd.redpag.ui.activity.home.SearchResultActivity;
import com.brilelor.wwd.redpag.ui.fragment.search.SearchFragment;
import com.brilelor.wwd.redpag.utils.DialogUtil;
import com.brilelor.wwd.redpag.utils.DisplayUtil;
import com.ypk.ykplib.utils.SpUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SearchTabFragment extends BaseFragment implements TextView.OnEditorActionListener {


    /**
     * pages and titles share indexes: page 0 pairs with titles[0] and page 1 with titles[1].
     */
    List<Fragment> pages;
    ListPagerAdapter pagerAdapter;
    String[] titles = {"嘟嘟搜", "超级搜"};
    SearchFragment searchFragment;
    SearchSuperFragment searchSuperFragment;

    @BindView(R.id.search_title)
    View searchTitleView;

    @Override
    public void init(Bundle savedInstanceState) {

        pages = new ArrayList<>();
        searchFragment = new SearchFragment();
        searchSuperFragment = new SearchSuperFragment();
        pages.add(searchFragment);
        pages.add(searchSuperFragment);
        // getChildFragmentManager ties the two page fragments to this fragment's lifecycle.
        pagerAdapter = new ListPagerAdapter(getChildFragmentManager(), pages, false, titles);
        mViewPager.setAdapter(pagerAdapter);
        tabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        tabLayout.addTab(tabLayout.newTab().setText(titles[0]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[1]));
        tabLayout.setupWithViewPager(mViewPager);

        // Starts empty; searchGoods replaces it with the stored history on each search.
        mHistoryData = new ArrayList<>();
        mSearchEt.setOnEditorActionListener(this);
        mSearchEt.setHint("请输入商品名称");
        mSearchEt.setFocusableInTouchMode(true);
        mSearchEt.setFocusable(true);
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear button is visible only while the box holds text.
                if (!TextUtils.isEmpty(charSequence)) {
                    delete.setVisibility(View.VISIBLE);
                }else {
                    delete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mSearchEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The copy dialog shows each time the box gains focus, in addition to the one
                // shown on resume.
                if (hasFocus) {
                    DialogUtil.showCopy(getActivity());
                }
            }
        });
        tabLayout.setSelectedTabIndicatorHeight(DisplayUtil.px2dip(getContext(), 20));
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Selecting a tab moves the pager to the same index.
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this fragment goes back to the first tab and shows the copy dialog again.
        tabLayout.getTabAt(0).select();
        DialogUtil.showCopy(getActivity());
    }

    @OnClick({R.id.search_delete, R.id.tv_cancel})
    public void onClick(View view) {
        // The tapped view fades in from fully transparent to opaque over 300 ms before its action
        // runs.
        ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, 1.0f).setDuration(300).start();
        switch (view.getId()) {
            case R.id.search_delete: {
                mSearchEt.setText("");
                break;
            }
            case R.id.tv_cancel: {
                // tv_cancel runs the same search as the keyboard's search key.
                searchGoods();
                break;
            }
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_search_tab;
    }

    @BindView(R.id.search_delete)
    ImageView delete;

    @BindView(R.id.searcha_tab_tablayout)
    XTabLayout tabLayout;

    @BindView(R.id.searcha_tab_viewpager)
    ViewPager mViewPager;

    List<String> mHistoryData; //搜索历史集合

    @BindView(R.id.et_search)
    EditText mSearchEt;


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) { //按下搜索键
            InputMethodManager inputMethodManager = (InputMethodManager) searchTitleView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            searchGoods();
            return true;
        }
        return false;
    }

    /**
     * Does nothing for an empty or all-whitespace query; otherwise it saves the query as the
     * newest history entry and opens the results for the current tab.
     */
    public void searchGoods() {
        String searchContent = mSearchEt.getText().toString().trim();

        if (TextUtils.isEmpty(searchContent)) {
            return;
        }

        // The stored history comes first, so the earlier searches (also those made elsewhere) stay.
        mHistoryData = new Gson().fromJson(SpUtil.getString(Constant.SEARCH_HISTORY), new TypeToken<List<String>>() {
        }.getType());
        // If Gson gives back null, the history starts as a new list.
        if (mHistoryData == null) {
            mHistoryData = new ArrayList<>();
        }
        // For stored ["b","a"] and a search for "a", the list becomes ["a","b","a"], and the set
        // below reduces it to ["a","b"].
        mHistoryData.add(0, searchContent);
        // keeps the newest entry first while removing duplicates
        Set<String> set = new LinkedHashSet<>(mHistoryData);
        mHistoryData = new ArrayList<>(set);
        Gson gson = new Gson();
        String s = gson.toJson(mHistoryData);
        // The whole list is written back as one JSON string under Constant.SEARCH_HISTORY, with no
        // cap on its length.
        SpUtil.put(Constant.SEARCH_HISTORY, s);
        // The selected tab index (0 or 1) is passed along, so the results screen knows which
        // search page was showing.
        SearchResultActivity.start(getActivity(), searchContent, tabLayout.getSelectedTabPosition(),false);

    }

    @Override
    public void event(EventType event) {
        super.event(event);
        switch (event.getType()) {
            case 1:
                mHistoryData.clear();
                break;
        }
    }
}
