/*
 * Order list screen: four OrderFragment pages in a pager linked to a TabLayout, plus filters
 * broadcast over EventBus. init installs a zero-duration scroller by reflection, sets the adapter,
 * and shows the radio group only for a cached user whose level is "4". It then links the tabs and
 * may jump to page 1 when the launching intent asks for it. Radio clicks and the month picker post
 * EventType messages, and isTeam and getSelectPage expose the current choices. onDestroy clears
 * the stored "time_range" value.
 */
package com.brilelor.wwd.redpag.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.adapter.mine.OrderPageAdapter;
import com.brilelor.wwd.redpag.common.Constant;
import com.brilelor.wwd.redpag.model.EventType;
import com.brilelor.wwd.redpag.model.mine.UserModel;
import com.brilelor.wwd.redpag.ui.activity.BaseActivity;
import com.brilelor.wwd.redpag.ui.fragment.mine.OrderFragment;
import com.brilelor.wwd.redpag.widget.FixedScroller;
import com.brilelor.wwd.redpag.widget.mViewPager;
import com.ypk.ykplib.utils.SpUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderActivity extends BaseActivity {

    @BindView(R.id.vp_order)
    mViewPager viewPager;

    @BindView(R.id.tab_order)
    TabLayout mTabLayout;
    @BindView(R.id.rb_direct_vip)
    RadioButton rb_direct_vip;
    @BindView(R.id.rb_indirect_vip)
    RadioButton rb_indirect_vip;
    /**
     * Set only when cached user JSON is present; otherwise it stays null and the radio group keeps
     * the visibility set in the layout.
     */
    private UserModel mUserModel;

    @Override
    public void init(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorAccent), 0);
        // 通过反射改变ViewPager切换的速度
        try {
            Field mScroller = null;
            // mScroller is a private field of the support ViewPager. If it cannot be found or set,
            // the exception is swallowed and the pager keeps its default scroll animation.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            Interpolator sInterpolator = new AccelerateDecelerateInterpolator();
            //使用自定义Scroller 提高ViewPager滑动速度
            FixedScroller scroller = new FixedScroller(viewPager.getContext(), sInterpolator);
            mScroller.set(viewPager, scroller);
            //设置ViewPager切换速度
            scroller.setmDuration(0);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
        }
        // The fragment list and the title array are index-aligned, four entries each, so page i
        // shows under title i.
        viewPager.setAdapter(new OrderPageAdapter(getSupportFragmentManager(), getData(), getTitles()));


        viewPager.setNoScroll(true);
        String userModel_json = SpUtil.getString(Constant.USER_INFO);
        if (!TextUtils.isEmpty(userModel_json)) {
            mUserModel = new Gson().fromJson(userModel_json, UserModel.class);
            // Only level "4" shows the direct/indirect group; any other level hides it.
            if (mUserModel.getLevel().equals("4")) {
                findViewById(R.id.order_group).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.order_group).setVisibility(View.GONE);
            }
        }

        // Linking runs after setAdapter, so the tabs are built from the four pages already in
        // place.
        mTabLayout.setupWithViewPager(viewPager);

        // The "iswallet" extra defaults to false; start never sets it, so only callers that add it
        // open on page 1, the order-type "1" page.
        boolean iswallet = getIntent().getBooleanExtra("iswallet", false);
        if (iswallet) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Returns true only when the indirect button is checked; with the direct button checked or
     * neither checked it returns false.
     */
    public boolean isTeam() {
        if (rb_direct_vip.isChecked()) {
            return false;
        } else if (rb_indirect_vip.isChecked()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Index of the selected tab, in the same order as getData's list.
     */
    public int getSelectPage() {
        return mTabLayout.getSelectedTabPosition();
    }


    private List<Fragment> getData() {
        List<Fragment> fragments = new ArrayList<>();
        // Each fragment gets its page index; the all-orders page gets no order type, while pages 1
        // to 3 get "1", "2" and "3", matching their positions.
        OrderFragment allOrderFragment = new OrderFragment(0);
        OrderFragment waitSettlementFragment = new OrderFragment(1);
        waitSettlementFragment.setOrderType("1");
        OrderFragment settledFragment = new OrderFragment(2);
        settledFragment.setOrderType("2");
        OrderFragment failFragment = new OrderFragment(3);
        failFragment.setOrderType("3");
        fragments.add(allOrderFragment);
        fragments.add(waitSettlementFragment);
        fragments.add(settledFragment);
        fragments.add(failFragment);
        return fragments;
    }

    private String[] getTitles() {
        return new String[]{"全部", "待结算", "已结算", "已失效"};
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, OrderActivity.class));
    }

    @OnClick({R.id.img_back, R.id.img_calendar, R.id.rb_direct_vip, R.id.rb_indirect_vip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_calendar:
                chooseDate();
                break;
            case R.id.rb_direct_vip:
                // The direct button posts (2, 0) and the indirect button posts (3, 1), so the
                // second value is 0 or 1 in step with isTeam.
                EventBus.getDefault().post(new EventType(2, 0));
                break;
            case R.id.rb_indirect_vip:
                EventBus.getDefault().post(new EventType(3, 1));
                break;
        }
    }

    private void chooseDate() {
        // The picker range runs from January 1 of the current year to now, so only months of this
        // year can be chosen.
        Calendar startTime = Calendar.getInstance();

        startTime.setTime(new Date());

        Calendar endTime = Calendar.getInstance();

        startTime.set(startTime.get(Calendar.YEAR), Calendar.JANUARY, 1);


        // setType enables only the year and month columns, so the chosen Date carries no
        // meaningful day or time.
        TimePickerView dataPick = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override

            public void onTimeSelect(Date date, View v) {

                Calendar c = Calendar.getInstance();
                c.setTime(date);
                // Calendar.MONTH is zero-based, so index 2 becomes 3; the month is not
                // zero-padded, so single-digit months stay one digit.
                String time = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH)+1);


                EventBus.getDefault().post(new EventType(4, time));


            }
        }).setType(new boolean[]{true, true, false, false, false, false}).setSubmitText("确认").setCancelText("取消").setRangDate(startTime, endTime).build();

        dataPick.show();

    }


    @Override
    protected void onDestroy() {
        // The stored "time_range" is reset to an empty string before the base class tears the
        // screen down.
        SpUtil.put("time_range", "");

        super.onDestroy();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_order;
    }

}
