/*
 * Lets the user withdraw part of a stored balance to a bound Alipay account. Each time the screen
 * resumes, initView reloads the user JSON and the balance from SpUtil. Every edit of the amount
 * field runs onTextChanged, which rejects amounts above the balance, truncates the amount to two
 * decimals into mWithdrawalsMoney and shows a 0.5% fee clamped between 1 and 25. Pressing the
 * button posts that stored amount with the user's uid, and a response code of "200" closes the
 * screen.
 */
package com.brilelor.wwd.redpag.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.callback.ResultCallback;
import com.brilelor.wwd.redpag.common.Constant;
import com.brilelor.wwd.redpag.common.Url;
import com.brilelor.wwd.redpag.model.DataWrapper;
import com.brilelor.wwd.redpag.model.mine.UserModel;
import com.brilelor.wwd.redpag.ui.activity.BaseActivity;
import com.brilelor.wwd.redpag.utils.OkHttpUtil;
import com.brilelor.wwd.redpag.utils.ToastUtil;
import com.ypk.ykplib.utils.SpUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.FormBody;

public class WithdrawalsActivity extends BaseActivity {


    @BindView(R.id.tv_alipay_account)
    TextView mAccountTv;
    @BindView(R.id.tv_service_charge)
    TextView mServiceChargeTv;
    @BindView(R.id.tv_balance)
    TextView mBalanceTv;
    //提现金额
    @BindView(R.id.et_withdrawals_money)
    EditText mWithdrawalsEt;
    @BindView(R.id.layout_alipay)
    View mAlipayView;
    @BindView(R.id.btn_withdrawals)
    Button mWithdrawalsBtn;

    /**
     * Balance kept as text; it falls back to "0" when nothing is stored, so Double.parseDouble in
     * onTextChanged and withdrawals always has a number to read.
     */
    private String mBalance = "0";
    private UserModel mUserModel;
    /**
     * Pending withdrawal request, kept so onDestroy can cancel it.
     */
    private Call mCall;
    private Call mGetUserCall;
    /**
     * Amount to submit, with commas stripped and, once a positive amount within the balance is
     * typed, formatted to two decimals; withdrawals sends it as is.
     */
    private String mWithdrawalsMoney;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_withdrawals;
    }

    @Override
    protected void onResume() {
        super.onResume();
        initView();
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request that has already been started when the screen is destroyed.
        if (mCall != null && mCall.isExecuted()) {
            mCall.cancel();
        }
        if (mGetUserCall != null && mGetUserCall.isExecuted()) {
            mGetUserCall.cancel();
        }
    }

    @OnTextChanged(R.id.et_withdrawals_money)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        double balance = Double.parseDouble(mBalance);
        String input = s.toString().trim();
        // Commas are removed so grouped input such as "1,000" parses as 1000.
        mWithdrawalsMoney = input.replaceAll(",", "");
        // Empty input or input starting with "." resets the fee to 0 and disables the button
        // before any parsing happens.
        if (TextUtils.isEmpty(mWithdrawalsMoney) || mWithdrawalsMoney.startsWith(".")) {
            mServiceChargeTv.setText("0");
            mWithdrawalsBtn.setEnabled(false);
            return;
        }
        //提现按钮可以点了
        mWithdrawalsBtn.setEnabled(true);

        double withdrawalsMoney = Double.parseDouble(mWithdrawalsMoney);
        if (withdrawalsMoney > balance) {
            ToastUtil.makeText("提现金额不能大于余额");
            //不能大于余额
            mWithdrawalsEt.setText(new StringBuilder(s).delete(start, start + count));
            return;
        }
        // For zero the fee text is cleared and the button is off.
        if (withdrawalsMoney == 0) {
            mServiceChargeTv.setText("");
            mWithdrawalsBtn.setEnabled(false);
            return;
        }
        //提现金额和余额都保留两位小数
        double bal = BigDecimal.valueOf(balance).setScale(2, RoundingMode.DOWN).doubleValue();
        double wMoney = BigDecimal.valueOf(withdrawalsMoney).setScale(2, RoundingMode.DOWN).doubleValue();
        // Locale.US symbols keep "." as the decimal separator in the amount that is later sent to
        // the server.
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        //保留两位小数的金额
        mWithdrawalsMoney = df.format(wMoney);
        // If the truncated amount exceeds the truncated balance, the field is replaced with the
        // balance, which runs this method again.
        if (wMoney > bal) {
            mWithdrawalsEt.setText(df.format(bal));
            return;
        }
        //0.5%
        double charge = BigDecimal.valueOf(wMoney).multiply(BigDecimal.valueOf(0.005))
                .setScale(2, RoundingMode.HALF_UP).doubleValue();
        //手续费最低为1，最高为25
        if (charge < 1) {
            charge = 1;
        } else if (charge > 25) {
            charge = 25;
        }
        // Worked fees: 100.00 gives 0.50, raised to 1.00; 3000.00 gives 15.00, kept; 10000.00
        // gives 50.00, lowered to 25.00. The fee is rounded half up, while the amount itself is
        // truncated.
        mServiceChargeTv.setText(df.format(charge));
    }

    private void initView() {
        // Reads the saved user JSON; mUserModel later supplies the uid for withdrawals and is
        // handed to BindAlipayActivity.
        String json = SpUtil.getString(Constant.USER_INFO);
        mUserModel = new Gson().fromJson(json, UserModel.class);
        //填充支付宝View
        String alipay_acct = mUserModel.getAlipay_acct();
        mBalance = SpUtil.getString(Constant.BALANCE);
        if (TextUtils.isEmpty(mBalance)) {
            mBalance = "0";
        }
        mBalanceTv.setText(mBalance);
        // Without a bound account the label shows a prompt instead of an empty string.
        if (TextUtils.isEmpty(alipay_acct)) {
            mAccountTv.setText("未绑定支付宝");
        } else {
            mAccountTv.setText(alipay_acct);
        }
    }

    /**
     * Opens this screen from any Context with no extras, because all of its data comes from
     * SpUtil.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, WithdrawalsActivity.class);
        context.startActivity(starter);
    }

    @OnClick({R.id.img_back, R.id.layout_bind_alipay, R.id.btn_withdrawals})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.layout_bind_alipay:
                BindAlipayActivity.start(this, mUserModel);
                break;
            case R.id.btn_withdrawals:
                withdrawals();
                break;
        }
    }

    /**
     * 提现
     */
    private void withdrawals() {
        // Empty means the field was never filled or was cleared since the screen opened.
        if (TextUtils.isEmpty(mWithdrawalsMoney)) {
            ToastUtil.makeText("请输入提现金额");
            return;
        }
        // Only balances above 2 may be withdrawn; a balance of exactly 2 is refused.
        if (Double.parseDouble(mBalance) <= 2) {
            ToastUtil.makeText("可提现余额小于1元");
            return;
        }
        // The amount goes out as the two-decimal string built in onTextChanged, for example
        // "12.34".
        FormBody.Builder builder = new FormBody.Builder()
                .add("uid", mUserModel.getUid())
                .add("money", mWithdrawalsMoney);
        mCall = OkHttpUtil.post(Url.WITHDRAWALS, builder, new ResultCallback<DataWrapper>() {
            @Override
            public void success(DataWrapper data) {
                // The code is compared as a string; any other value shows the server's msg
                // instead.
                if (data.getCode().equals("200")) {
                    withdrawalsSuccess();
                } else {
                    ToastUtil.makeText(data.getMsg());
                }
            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * 提现成功
     */
    private void withdrawalsSuccess() {
        // Closes the screen after a successful request.
        ToastUtil.makeText("提现成功");
        finish();
    }
}
