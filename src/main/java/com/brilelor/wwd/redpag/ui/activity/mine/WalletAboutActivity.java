/*
 * Static help screen that explains wallet earnings. init wires the back icon to close the screen
 * and fills one bound text view with a fixed Chinese description of order rewards, monthly
 * settlement and the terms used on the wallet screen. walletabout_txt must already be bound when
 * init runs, because init uses it directly.
 */
package com.brilelor.wwd.redpag.ui.activity.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.ui.activity.BaseActivity;

public class WalletAboutActivity extends BaseActivity{


    @BindView(R.id.walletabout_txt)
    TextView walletabout_txt;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_walletabout;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void init(Bundle savedInstanceState) {

        // The back icon is looked up by id here rather than bound, so activity_walletabout must
        // contain img_back or this call fails on a null view.
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WalletAboutActivity.this.finish();
            }
        });

        // The text is hardcoded rather than read from string resources, which is why the
        // SetTextI18n lint warning is suppressed on init.
        walletabout_txt.setText("收益说明：\n" +
                " \n" +
                "您注册成为红猪会员后，未来您在红猪快购上领券下单时产生的订单奖励均计入您的帐户中。\n" +
                "\n" +
                "关于订单奖励：\n" +
                " \n" +
                "1、您领券下单并确认收货后，您将获得订单奖励；\n" +
                "2、每月25日将结算上一个自然月确认收货的订单，未确认收货的订单将在下月25日结算，结算后的订单奖励将自动转入您的余额中，您可以通过绑定支付宝随时申请提现，申请后收益将在2个工作日内到账；\n" +
                "3、取消订单、退货退款、或者因订单异常等情况，订单奖励将相应扣除，实际根据系统结算为准。\n" +
                " \n" +
                "名词解析：\n" +
                " \n" +
                "1、累计奖励：累计结算的订单奖励；\n" +
                "2、已结算（上月）：上个月内确认收货的订单奖励，每月25日结算后，将累计到余额中；\n" +
                "3、预估奖励（本月）：本月内创建的所有有效订单预估收益；\n" +
                "4、今日（付款数量/预估奖励）：今日创建的有效订单笔数及预估奖励；\n" +
                "5、昨日（付款数量/预估奖励）：昨日创建的有效订单笔数及预估奖励；\n" +
                "6、失效订单：取消付款、退货退款、申请维权或因订单异常，均为失效订单；\n" +
                "7、自然月：自然月是指每个月的1号到该月的最后一天。");

    }


}
