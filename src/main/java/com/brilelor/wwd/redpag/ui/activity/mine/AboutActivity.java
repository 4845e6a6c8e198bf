/*
 * Reads the app's version name from the package manager into a label and closes the screen on
 * back.
 */
package com.brilelor.wwd.redpag.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.ui.activity.BaseActivity;

/**
 * About screen: the app's name and its version name from the package.
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView mVersionTv;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_about;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // If the version name can't be read, getVersionName() returns an empty name and the label
        // shows only its prefix.
        mVersionTv.setText("版本号：" + getVersionName());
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
     * Looks up this app's own package. The NameNotFoundException that the API declares falls back
     * to an empty name instead of failing the screen.
     */
    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }
}
