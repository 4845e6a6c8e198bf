/*
 * Shows a notification screen from a fixed layout whose only behaviour is a back button that
 * finishes the activity; start is the launch helper.
 */
package com.brilelor.wwd.redpag.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.ui.activity.BaseActivity;

public class NotificationActivity extends BaseActivity {


    /**
     * Launches with a bare intent and no extras, because init reads nothing.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,NotificationActivity.class));
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_notification;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @OnClick({R.id.img_back})
    public void onClickV(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }

    }
}
