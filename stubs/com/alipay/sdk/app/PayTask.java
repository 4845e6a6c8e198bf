// Stand-in for com.alipay.sdk.app.PayTask (not served): the billing service, which this build
// cannot reach. payV2 always answers that the payment was not made.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * A payment request. payV2 takes no money and never answers paid: it answers resultStatus
 * "6001" (cancelled by the user), with an empty result.
 */
public class PayTask {

    private static final String TAG = "PayTask";

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    /** Answers the unpaid result at once; showLoading is ignored since nothing is shown. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Log.i(TAG, "payment not made for " + mActivity.getClass().getSimpleName() + ", order: " + orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
