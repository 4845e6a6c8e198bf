package com.brilelor.wwd.redpag;

import android.app.Application;

import com.brilelor.wwd.redpag.utils.ToastUtil;
import com.ypk.ykplib.utils.SpUtil;

import org.litepal.LitePal;

/**
 * Sets up what the app's helpers need before any screen runs.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtil.init(this);
        SpUtil.init(this);
        LitePal.initialize(this);
    }
}
