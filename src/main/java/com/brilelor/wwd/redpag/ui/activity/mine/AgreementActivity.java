/*
 * Shows the agreement layout and loads nothing; its only behaviour is the back button, which
 * finishes the screen.
 */
package com.brilelor.wwd.redpag.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.ui.activity.BaseActivity;

/**
 * Static screen with the user agreement text, opened from registration.
 */
public class AgreementActivity extends BaseActivity {

    @Override
    public int getContentViewResId() {
        return R.layout.activity_agreement;
    }

    /**
     * Nothing to set up, since the layout holds all the content.
     */
    @Override
    public void init(Bundle savedInstanceState) {
    }

    @OnClick({R.id.img_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * A plain start with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AgreementActivity.class));
    }
}
