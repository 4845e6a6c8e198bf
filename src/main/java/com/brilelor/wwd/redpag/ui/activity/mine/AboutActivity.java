package com.brilelor.wwd.redpag.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.ui.activity.BaseActivity;

/**
 * About screen: the app's name and its version name from the package.
 */
public class AboutActivity extends BaseActivity {

    @Override
    public int getContentViewResId() {
        return R.layout.activity_about;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView versionTv = (TextView) findViewById(R.id.tv_version);
        versionTv.setText("版本号：" + getVersionName());
    }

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
