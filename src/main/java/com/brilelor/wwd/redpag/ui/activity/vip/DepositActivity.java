/*
 * Starts an Alipay payment from a button and logs the result. recharge runs PayTask.payV2 on a new
 * thread because that call blocks until the payment flow ends. It then posts the result map to
 * mHandler, whose handleMessage logs it on the handler's thread. The back button finishes the
 * activity.
 */
package com.brilelor.wwd.redpag.ui.activity.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.ui.activity.BaseActivity;
import com.ypk.ykplib.utils.LogUtil;

import java.util.Map;

public class DepositActivity extends BaseActivity implements Handler.Callback{
    /**
     * The message code for the message that carries the payment result map.
     */
    public static final int MSG_PAY_RESULT=10;
    @Override
    public int getContentViewResId() {
        return R.layout.activity_deposit;
    }
    private Handler mHandler;
    @Override
    public void init(Bundle bundle) {
        // Created in init, so it is tied to the thread that runs init; the payment thread posts
        // its result here.
        mHandler=new Handler(this);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, DepositActivity.class));
    }

    @OnClick({R.id.img_back, R.id.img_supreme_member})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_supreme_member) {
            recharge();
        } else if (id == R.id.img_back) {
            finish();
        }
    }

    private void recharge(){
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(DepositActivity.this);
                // Blocks this worker thread until the SDK returns its result map.
                Map<String,String> result = alipay.payV2("", true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                // Hands the result back to the handler's thread.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what==MSG_PAY_RESULT){
            Map<String,String> result = (Map<String, String>) message.obj;
            LogUtil.d(result.toString());
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
