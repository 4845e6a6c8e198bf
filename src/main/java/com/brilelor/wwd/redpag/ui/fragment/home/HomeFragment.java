/*
 * Builds the home screen: a scrollable tab strip tied to a ViewPager whose pages come from the
 * server's category list. init wires the empty pager and tabs, then getAccessToken fetches a token
 * using the stored uid. Once the token's lifetime is stored, it calls getCategory, which fills the
 * pager on the UI thread. The first page is a TuijianFragment, followed by one TypeListFragment
 * per known category in a fixed order. pagers and mdata are kept in the same order, so a tab
 * index, a menu grid position and a pager item all refer to the same category.
 */
package com.brilelor.wwd.redpag.ui.fragment.home;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import bakerj.backgrounddarkpopupwindow.BackgroundDarkPopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.adapter.home.CategoryAdapter;
import com.brilelor.wwd.redpag.adapter.home.ListPagerAdapter;
import com.brilelor.wwd.redpag.callback.ResultCallback;
import com.brilelor.wwd.redpag.common.Constant;
import com.brilelor.wwd.redpag.common.Url;
import com.brilelor.wwd.redpag.model.DataWrapper;
import com.brilelor.wwd.redpag.model.TokenModel;
import com.brilelor.wwd.redpag.model.home.Category;
import com.brilelor.wwd.redpag.ui.activity.MainActivity;
import com.brilelor.wwd.redpag.ui.activity.home.NotificationActivity;
import com.brilelor.wwd.redpag.ui.fragment.BaseFragment;
import com.brilelor.wwd.redpag.utils.DialogUtil;
import com.brilelor.wwd.redpag.utils.DisplayUtil;
import com.brilelor.wwd.redpag.utils.OkHttpUtil;
import com.ypk.ykplib.common.CommonAdapter;
import com.ypk.ykplib.utils.SpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.FormBody;

public class HomeFragment extends BaseFragment implements CommonAdapter.OnItemClickListener {

    @BindView(R.id.rv_category)
    XTabLayout tabLayout;

    @BindView(R.id.home_viewpager)
    ViewPager viewPager;

    @BindView(R.id.homeTitle)
    View mTitleView;

    /**
     * Page fragments shown by the pager; the adapter is given this same list, so pages added here
     * appear after notifyDataSetChanged.
     */
    List<Fragment> pagers;
    ListPagerAdapter pagerAdapter;

    /**
     * Loading dialog shown while the category request runs; both the success runnable and finish
     * dismiss it.
     */
    Dialog dialog;
    /**
     * Categories in pager order, with index 0 being the title-only recommendation entry; it stays
     * empty until the category request succeeds, which keeps the full-menu button inert.
     */
    List<Category> mdata;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Both lists must exist before the adapter is built, because the adapter receives the
        // pagers list itself.
        pagers = new ArrayList<>();
        mdata = new ArrayList<>();
        pagerAdapter = new ListPagerAdapter(getChildFragmentManager(), pagers);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorHeight(DisplayUtil.px2dip(getContext(), 20));
        tabLayout.setupWithViewPager(viewPager);
        // Category loading is chained behind this token request, so the pager stays empty until
        // both calls succeed.
        getAccessToken();
    }

    /**
     * Posts the app credentials and saved uid for a token, then stores the token, its fetch time
     * and expires_in before loading categories. If expires_in comes back empty, the token is still
     * stored but getCategory is never called.
     */
    private void getAccessToken() {
        String uid = SpUtil.getString(Constant.UID);
        FormBody formBody = new FormBody.Builder()
                .add("app_id", Constant.APP_ID)
                .add("app_secret", Constant.APP_SECRET)
                .add("grant_type", "client_credentials")
                .add("uid", uid).build();
        OkHttpUtil.post(Url.ACCESS_TOKEN, formBody, new ResultCallback<TokenModel>() {
            @Override
            public void success(TokenModel result) {
                SpUtil.put(Constant.ACCESS_TOKEN, result.getAccess_token());
                if (!TextUtils.isEmpty(result.getExpires_in())) {
                    // expires_in must be a decimal string, since Long.parseLong throws on anything
                    // else.
                    long expires_in = Long.parseLong(result.getExpires_in());
                    // The fetch time is stored right before the lifetime, so the pair records when
                    // the current token was obtained.
                    SpUtil.put(Constant.ACCESS_TIME, System.currentTimeMillis());
                    SpUtil.put(Constant.ACCESS_EXPIRES_IN, expires_in);
                    getCategory();
                }
            }

            @Override
            public void error(Exception e) {
                super.error(e);
            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * Loads the category list with the stored token as a query parameter and rebuilds the pager
     * from it.
     */
    private void getCategory() {

        dialog = DialogUtil.showLoading(getContext());
        OkHttpUtil.get(Url.GET_CATEGORY + "?access_token=" + SpUtil.getString(Constant.ACCESS_TOKEN),
                new ResultCallback<DataWrapper<List<Category>>>() {
                    @Override
                    public void success(final DataWrapper<List<Category>> result) {
                        // Posting to the ViewPager makes the fragment and adapter changes run on
                        // the UI thread, whatever thread delivers the callback.
                        viewPager.post(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                if (result.getData() != null) {
                                    // A title-only category is put at index 0 so that mdata lines
                                    // up with pagers, whose first entry is the recommendation
                                    // page.
                                    Category category = new Category();
                                    category.setTitle("推荐");
                                    TuijianFragment tuijianFragment = new TuijianFragment();
                                    pagers.add(0, tuijianFragment);
                                    List<Category> data = sort(result.getData());
                                    data.add(0, category);
                                    TypeListFragment fragment;
                                    // The loop starts at 1 because index 0 is the recommendation
                                    // entry, already covered by TuijianFragment.
                                    for (int i = 1; i < data.size(); i++) {
                                        Category category1 = data.get(i);
                                        fragment = new TypeListFragment();
                                        fragment.setmCategory(category1);
                                        pagers.add(fragment);
                                    }
                                    pagerAdapter.notifyDataSetChanged();
                                    mdata.addAll(data);
                                }
                            }
                        });
                    }

                    @Override
                    public void finish() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
    }

    // Reorders the categories by a fixed sequence of ids; ids the server did not send are left out
    List<Category> sort(List<Category> list) {
        // The result keeps this order. For example, a list holding only ids 1 and 2 gives id 1 at
        // position 0 and id 2 at position 1.
        List<Category> data = new ArrayList<>();
        data.add(getCategory(1, list));
        data.add(getCategory(10, list));
        data.add(getCategory(11, list));
        data.add(getCategory(12, list));
        data.add(getCategory(4, list));
        data.add(getCategory(8, list));
        data.add(getCategory(9, list));
        data.add(getCategory(3, list));
        data.add(getCategory(5, list));
        data.add(getCategory(2, list));
        data.add(getCategory(6, list));
        data.add(getCategory(7, list));
        data.add(getCategory(13, list));
        data.add(getCategory(15, list));
        data.add(getCategory(16, list));
        data.add(getCategory(14, list));
        // Nulls mark sequence ids with no match. Ids outside the fixed sequence are never
        // requested, so they are dropped too: ids 10, 1 and 99 give [1, 10].
        data.removeAll(Collections.singleton(null));
        return data;
    }

    /**
     * Linear search that returns the first entry whose id parses to cid, or null when none does;
     * entries with empty ids are skipped, and a non-empty id that is not an integer makes
     * Integer.parseInt throw.
     */
    Category getCategory(int cid, List<Category> list) {
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i).getId()) && Integer.parseInt(list.get(i).getId()) == cid) {
                return list.get(i);
            }
        }
        return null;
    }

    @OnClick({R.id.et_search, R.id.img_home_notice, R.id.rv_categoryAll})
    public void onClick(View v) {
        // The tapped view fades from transparent to opaque over 300 ms while its action runs.
        ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f).setDuration(300).start();
        switch (v.getId()) {
            case R.id.et_search:
                ((MainActivity) getActivity()).searchSwitchPage();
                break;
            case R.id.img_home_notice:
                NotificationActivity.start(getContext());
                break;
            case R.id.rv_categoryAll:
                // The full-category menu opens only after categories have loaded.
                if (mdata.size() > 0) {
                    showHomeMenu(getActivity(), mdata, tabLayout, tabLayout.getSelectedTabPosition(), viewPager);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Required by CommonAdapter.OnItemClickListener; clicks are not handled here.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Shows a screen-wide popup grid of all categories below v, with the current tab index marked,
     * and dims the area below v and over otherV. Tapping a cell moves the pager to that index and
     * closes the popup.
     */
    void showHomeMenu(Activity activity, List<Category> data, View v, int index, View otherV) {
        View menuView = LayoutInflater.from(activity).inflate(R.layout.home_menu, null);

        GridView gridView = menuView.findViewById(R.id.home_menu_grid);
        CategoryAdapter adapter = new CategoryAdapter(activity, data);
        adapter.setIndex(index);
        gridView.setAdapter(adapter);

        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        // The popup spans the full display width in pixels, and its height wraps the grid.
        final BackgroundDarkPopupWindow popupWindow = new BackgroundDarkPopupWindow(menuView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A background drawable is needed for PopupWindow to close on outside touches on older
        // Android versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Semi-transparent black used for the dimmed area.
        popupWindow.setDarkColor(Color.parseColor("#8b000000"));
        popupWindow.darkBelow(v);
        popupWindow.drakFillView(otherV);
        popupWindow.showAsDropDown(v);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position equals the pager index because the adapter shows mdata, which
                // is kept in pager order.
                viewPager.setCurrentItem(position);
                popupWindow.dismiss();
            }
        });
    }
}
