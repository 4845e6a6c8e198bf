/*
 * Keeps a stored access token fresh by polling once a second on mHandler and requesting a new
 * token when the old one nears expiry. onStartCommand with ACTION_ACCESS_TOKEN starts the loop at
 * once, while ACTION_FINISH or a null intent drops the pending tick and stops the service. Each
 * tick compares the age of ACCESS_TIME with ACCESS_EXPIRES_IN read through SpUtil, and
 * getAccessToken posts a client_credentials form through OkHttpUtil. The callbacks write the
 * token, issue time and lifetime back to SpUtil, report the result as an EventType on the default
 * EventBus, and queue the next tick.
 */
package com.brilelor.wwd.redpag;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.brilelor.wwd.redpag.callback.ResultCallback;
import com.brilelor.wwd.redpag.common.Constant;
import com.brilelor.wwd.redpag.common.Url;
import com.brilelor.wwd.redpag.model.EventType;
import com.brilelor.wwd.redpag.model.TokenModel;
import com.brilelor.wwd.redpag.utils.OkHttpUtil;
import com.ypk.ykplib.utils.NetworkUtil;
import com.ypk.ykplib.utils.SpUtil;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

public class AccessTokenService extends Service {

    public static String ACTION_ACCESS_TOKEN = "accessTokenAction";
    public static String ACTION_FINISH = "finish";

    /**
     * Set on the first tick that finds no network, so the offline EventType is posted only once.
     * Nothing in this class sets it back, so later offline ticks post nothing.
     */
    private boolean mIsShow = false;

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            mHandler.removeMessages(MSG_GET_TOKEN);
            stopSelf();
        } else {
            if (ACTION_ACCESS_TOKEN.equals(intent.getAction())) {
                // Removing before sending means a repeated start restarts the loop at once instead
                // of adding a second chain of ticks.
                mHandler.removeMessages(MSG_GET_TOKEN);
                mHandler.sendEmptyMessage(MSG_GET_TOKEN);
            } else if (ACTION_FINISH.equals(intent.getAction())) {
                mHandler.removeMessages(MSG_GET_TOKEN);
                stopSelf();
            }
        }
        // If the process dies, the system does not restart the service, so polling resumes only on
        // a new start.
        return START_NOT_STICKY;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private final int MSG_GET_TOKEN = 20;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_GET_TOKEN) {
                long time = SpUtil.getLong(Constant.ACCESS_TIME);
                long now = System.currentTimeMillis();
                long expire = SpUtil.getLong(Constant.ACCESS_EXPIRES_IN);
                // refresh the token one minute before it expires
                if ((now - time) / 1000 >= expire - 60) {
                    getAccessToken();
                }
                // Runs after getAccessToken, so whatever that call queued is replaced and one tick
                // stays pending after each handled message.
                mHandler.removeMessages(MSG_GET_TOKEN);
                mHandler.sendEmptyMessageDelayed(MSG_GET_TOKEN, 1000);
            }
        }
    };

    private void getAccessToken() {
        if (!NetworkUtil.checkNetworkState(this)) {
            mHandler.sendEmptyMessageDelayed(MSG_GET_TOKEN, 1000);
            if (!mIsShow) {
                mIsShow = true;
                EventBus.getDefault().post(new EventType(1, ""));
                mHandler.removeMessages(MSG_GET_TOKEN);
                mHandler.sendEmptyMessageDelayed(MSG_GET_TOKEN, 1000);
            }
            return;
        }

        FormBody body = new FormBody.Builder()
                .add("app_id", Constant.APP_ID)
                .add("app_secret", Constant.APP_SECRET)
                .add("grant_type", "client_credentials")
                .build();

        OkHttpUtil.post(Url.ACCESS_TOKEN, body, new ResultCallback<TokenModel>() {
            @Override
            public void success(TokenModel tokenModel) {
                // The token is stored even when expires_in is empty, but then ACCESS_TIME and
                // ACCESS_EXPIRES_IN keep their old values, so the expiry check still uses the
                // previous lifetime.
                SpUtil.put(Constant.ACCESS_TOKEN, tokenModel.getAccess_token());
                if (!TextUtils.isEmpty(tokenModel.getExpires_in())) {
                    long expirs = Long.parseLong(tokenModel.getExpires_in());
                    SpUtil.put(Constant.ACCESS_TIME, System.currentTimeMillis());
                    SpUtil.put(Constant.ACCESS_EXPIRES_IN, expirs);
                    Log.e("me", "--time--" + expirs);
                    EventBus.getDefault().post(new EventType(0, expirs));
                }
                mHandler.removeMessages(MSG_GET_TOKEN);
                mHandler.sendEmptyMessageDelayed(MSG_GET_TOKEN, 1000);
            }

            @Override
            public void error(Exception e) {
                mHandler.removeMessages(MSG_GET_TOKEN);
                mHandler.sendEmptyMessageDelayed(MSG_GET_TOKEN, 1000);
                // Unlike the offline path, every failed request posts EventType 1, and polling
                // carries on.
                EventBus.getDefault().post(new EventType(1, ""));
            }

            @Override
            public void finish() {

            }
        });
    }
}
