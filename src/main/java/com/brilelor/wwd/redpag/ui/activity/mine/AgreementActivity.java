package com.brilelor.wwd.redpag.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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

    @Override
    public void init(Bundle savedInstanceState) {
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AgreementActivity.class));
    }
}
