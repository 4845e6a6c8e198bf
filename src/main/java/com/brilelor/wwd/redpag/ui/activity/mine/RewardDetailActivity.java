/*
 * Shows the reward detail screen, where the calendar icon opens a year-and-month picker and the
 * back icon closes the screen. Clicks on both icons reach onClick through the generated binding
 * class.
 */
package com.brilelor.wwd.redpag.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.ui.activity.BaseActivity;

import java.util.Calendar;

/**
 * 奖励明细
 *
 */
public class RewardDetailActivity extends BaseActivity {

    @Override
    public int getContentViewResId() {
        return R.layout.activity_reward_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @OnClick({R.id.img_back, R.id.img_calendar})
    public void onClick(View view) {
        // Only these two ids are bound in the @OnClick list, so any other id falls through without
        // action.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_calendar:
                chooseDate();
                break;
        }
    }

    /**
     * 选择年月
     */
    private void chooseDate() {
        // 时间选择器
        //控制时间范围
        Calendar startTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        // Only the start bound is moved; endTime keeps the current time, so the range ends at
        // now.
        startTime.set(2018, Calendar.JANUARY, 1);
        // The type array turns on only the first two fields, year and month. The builder gets a
        // null listener, so a chosen date is not passed back to this screen.
        TimePickerView pvTime = new TimePickerView.Builder(this, null).setType(new boolean[]{true, true, false, false, false, false})
                .setSubmitText("确认").setCancelText("取消").setRangDate(startTime, endTime).build();
        pvTime.show();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, RewardDetailActivity.class));
    }
}
