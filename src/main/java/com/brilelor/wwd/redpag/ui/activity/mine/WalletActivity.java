/*
 * Shows the user's wallet: balance, accumulated reward and a four-cell grid for this month, last
 * month, today and yesterday. Each onResume calls refreshView, which reads the saved user JSON and
 * tokens from SpUtil and requests wallet data through OkHttpUtil. On success it stores the data in
 * walletInfo and calls initData, which saves the balance, fills the header texts and attaches the
 * grid adapter. The adapter reads walletInfo whenever it builds a cell, so walletInfo is the state
 * shared by the request callback and the grid. Clicks on the bound buttons go through onClick to
 * the withdrawal, reward detail and explanation screens.
 */
package com.brilelor.wwd.redpag.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.callback.ResultCallback;
import com.brilelor.wwd.redpag.common.Constant;
import com.brilelor.wwd.redpag.common.Url;
import com.brilelor.wwd.redpag.model.DataWrapper;
import com.brilelor.wwd.redpag.model.mine.UserModel;
import com.brilelor.wwd.redpag.model.mine.WalletInfo;
import com.brilelor.wwd.redpag.ui.activity.BaseActivity;
import com.brilelor.wwd.redpag.utils.DialogUtil;
import com.brilelor.wwd.redpag.utils.OkHttpUtil;
import com.brilelor.wwd.redpag.utils.TimeUtil;
import com.umeng.analytics.MobclickAgent;
import com.ypk.ykplib.utils.SpUtil;

import okhttp3.Call;

public class WalletActivity extends BaseActivity {
    @BindView(R.id.rl_title)
    View mTitleView;
    @BindView(R.id.tv_withdrawals_grid)
    GridView gridView;
    @BindView(R.id.tv_accumulative_reward)
    TextView mAccumulativeRewardTv;
    @BindView(R.id.tv_balance)
    TextView mBalanceTv;

    /**
     * Holds the latest wallet request so that it can be cancelled by the next refresh or by
     * onDestroy.
     */
    private Call mCall;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in init means the wallet is fetched again each time the user
        // comes back, for example after a withdrawal screen closes.
        refreshView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Makes the status bar translucent, so the layout is drawn beneath it; the steps below
        // push the title bar back down.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTitleView.getLayoutParams();
        Resources resources = getResources();
        // Looks up the platform's status_bar_height dimension by name, then sets it as the title
        // bar's top margin so the title is not covered by the translucent status bar.
        int statusBarHeightResourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeightSize = resources.getDimensionPixelSize(statusBarHeightResourceId);
        layoutParams.topMargin = statusBarHeightSize;
        mTitleView.setLayoutParams(layoutParams);
    }

    private void refreshView() {
        String userInfo = SpUtil.getString(Constant.USER_INFO);
        Gson gson = new Gson();
        // If the stored user JSON yields no model, the method returns without a request and the
        // screen keeps whatever it last showed.
        UserModel userModel = gson.fromJson(userInfo, UserModel.class);
        if (userModel == null) {
            return;
        }
        // The uid and both tokens are appended as plain strings, so the request depends on
        // Url.WALLET and the SpUtil values being present and correctly formed.
        String url = Url.WALLET + userModel.getUid()
                + "&access_token=" + SpUtil.getString(Constant.ACCESS_TOKEN)
                + "&login_token=" + SpUtil.getString(Constant.LOGIN_TOKEN);
        // The call is kept so onDestroy can cancel it; one still pending from an earlier resume is
        // cancelled here.
        if (mCall != null) {
            mCall.cancel();
        }
        mCall = OkHttpUtil.get(url, new ResultCallback<DataWrapper<WalletInfo>>() {
            @Override
            public void success(DataWrapper<WalletInfo> response) {
                // A success with null data leaves the screen as it was; initData runs only when
                // wallet data exists.
                walletInfo = response.getData();
                if (walletInfo != null) {
                    initData();
                }
            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * Written by the request callback and read by initData and by the adapter's getView; it stays
     * null until the first successful response.
     */
    WalletInfo walletInfo;
    /**
     * The array length fixes the grid at four cells, and getView's switch maps positions 0 to 3
     * onto these titles. A new title therefore also needs a matching case.
     */
    String[] gridTitles = {"本月", "上月", "今日", "昨日"};
    /**
     * The adapter is first attached in initData, which runs only after a non-null walletInfo is
     * stored, so getView can read walletInfo without its own check.
     */
    BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return gridTitles.length;
        }

        @Override
        public Object getItem(int position) {
            return gridTitles[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder view = null;
            // Cell views are found once per inflated row and cached in a ViewHolder tag; a
            // recycled convertView reuses its holder.
            if (convertView == null) {

                convertView = LayoutInflater.from(WalletActivity.this).inflate(R.layout.wallet_item, null);
                view = new ViewHolder();
                view.playView = convertView.findViewById(R.id.wallet_playnumlayout);
                view.playNum = convertView.findViewById(R.id.wallet_playnum);
                view.playnumTtile = convertView.findViewById(R.id.wallet_playnumTtile);
                view.returnMoney = convertView.findViewById(R.id.wallet_return_money);
                view.namehit = convertView.findViewById(R.id.wallet_namehit);
                view.name = convertView.findViewById(R.id.wallet_name);
                view.return_moneyTitle = convertView.findViewById(R.id.wallet_return_moneyTitle);

                view.centerLayout = convertView.findViewById(R.id.wallet_return_moneyCenterLayout);
                view.return_moneyTitle1 = convertView.findViewById(R.id.wallet_return_moneyTitle1);
                view.returnMoney1 = convertView.findViewById(R.id.wallet_return_money1);
                view.mView = convertView.findViewById(R.id.wallet_item_view);
                convertView.setTag(view);
            } else {
                view = (ViewHolder) convertView.getTag();
            }

            // Positions 0 and 1 show a single amount in the centre layout, so the count and side
            // amount texts are cleared; without this, a recycled row would keep text from another
            // position. Positions 2 and 3 hide the centre layout and show an order count with a
            // side amount.
            if (position == 0 || position == 1) {
                view.returnMoney.setText("");
                view.return_moneyTitle.setText("");

                view.centerLayout.setVisibility(View.VISIBLE);

                view.playNum.setText("");
                view.playnumTtile.setText("");

            } else {
                view.centerLayout.setVisibility(View.GONE);
                view.playnumTtile.setText("付款数量");
            }
            switch (position) {
                case 0:
                    SpannableString span;
                    // TextUtils.isEmpty covers both null and empty, and either case falls back to
                    // the literal ¥0.00. Otherwise the string is parsed as a double and formatted
                    // by TimeUtil.doubleToString.
                    if (!TextUtils.isEmpty(walletInfo.getExpect_return_money())) {
                        span = new SpannableString("¥" + TimeUtil.doubleToString(Double.parseDouble(walletInfo.getExpect_return_money())));
                    } else {
                        span = new SpannableString("¥0.00");
                    }
                    // The span starts at index 1, so only the digits after the ¥ sign are drawn at
                    // 1.5 times size. For ¥0.00, the characters at indexes 1 to 4 are enlarged and
                    // the sign keeps its normal size.
                    span.setSpan(new RelativeSizeSpan(1.5f), 1, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    view.returnMoney1.setText(span);
                    view.name.setText("本月");
                    view.namehit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.showHintDialog(WalletActivity.this, "本月内创建的所有订单预估奖励总收益", "");
                        }
                    });
                    view.return_moneyTitle1.setText("预估奖励");
                    break;
                case 1:

                    SpannableString span1;
                    if (!TextUtils.isEmpty(walletInfo.getLastmonth_acc_return_money())) {
                        span1 = new SpannableString("¥" + TimeUtil.doubleToString(Double.parseDouble(walletInfo.getLastmonth_acc_return_money())));
                    } else {
                        span1 = new SpannableString("¥0.00");
                    }
                    span1.setSpan(new RelativeSizeSpan(1.5f), 1, span1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    view.returnMoney1.setText(span1);
                    // Only last month's settled amount is coloured red. Position 0 keeps the
                    // layout's default colour unless a recycled row already carries a colour.
                    view.returnMoney1.setTextColor(getResources().getColor(R.color.red));
                    view.name.setText("上月");
                    view.namehit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.showHintDialog(WalletActivity.this, "上个月内确认收货的订单奖励总收益，每月25日结算后，将转入余额中", "");
                        }
                    });
                    view.return_moneyTitle1.setText("已结算");
                    break;
                case 2:
                    SpannableString span2;
                    if (!TextUtils.isEmpty(walletInfo.getToday_expect_return_money())) {
                        span2 = new SpannableString("¥" + TimeUtil.doubleToString(Double.parseDouble(walletInfo.getToday_expect_return_money())));
                    } else {
                        span2 = new SpannableString("¥0.00");
                    }
                    span2.setSpan(new RelativeSizeSpan(1.5f), 1, span2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    view.returnMoney.setText(span2);
                    // The order count is shown exactly as the server sends it, with 0 when the
                    // value is missing.
                    if (!TextUtils.isEmpty(walletInfo.getToday_has_pay_order_num())) {

                        view.playNum.setText(walletInfo.getToday_has_pay_order_num());
                    } else {

                        view.playNum.setText("0");
                    }
                    view.returnMoney.setTextColor(getResources().getColor(R.color.black_999999));
                    view.name.setText("今日");
                    view.namehit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.showHintDialog(WalletActivity.this, "今日创建的有效订单笔数及预估奖励", "");
                        }
                    });
                    view.return_moneyTitle.setText("预估奖励");
                    break;
                case 3:
                    SpannableString span3;
                    if (!TextUtils.isEmpty(walletInfo.getYestoday_expect_return_money())) {
                        span3 = new SpannableString("¥" + TimeUtil.doubleToString(Double.parseDouble(walletInfo.getYestoday_expect_return_money())));
                    } else {
                        span3 = new SpannableString("¥0.00");
                    }
                    span3.setSpan(new RelativeSizeSpan(1.5f), 1, span3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    view.returnMoney.setText(span3);
                    if (!TextUtils.isEmpty(walletInfo.getYestoday_has_pay_order_num())) {
                        view.playNum.setText(walletInfo.getYestoday_has_pay_order_num());
                    } else {
                        view.playNum.setText("0");
                    }
                    view.returnMoney.setTextColor(getResources().getColor(R.color.black_999999));
                    view.name.setText("昨日");
                    view.namehit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.showHintDialog(WalletActivity.this, "昨日创建的有效订单笔数及预估奖励", "");
                        }
                    });
                    view.return_moneyTitle.setText("预估奖励");
                    break;
            }

            return convertView;
        }

        // Caches the cell's child views; playView and mView are looked up but not used in getView.
        class ViewHolder {
            View centerLayout;
            TextView name;
            TextView returnMoney;
            TextView returnMoney1;
            TextView playnumTtile;
            TextView playNum;
            ImageView namehit;
            TextView return_moneyTitle;
            TextView return_moneyTitle1;

            View mView;
            View playView;
        }
    };

    /**
     * Must run after walletInfo is set. The balance is first saved under Constant.BALANCE for
     * other screens, then parsed and formatted for display. The accumulated reward is shown as the
     * raw server string.
     */
    void initData() {
        SpUtil.put(Constant.BALANCE, walletInfo.getBalance());
        mBalanceTv.setText(TimeUtil.doubleToString(Double.parseDouble(walletInfo.getBalance())));
        mAccumulativeRewardTv.setText("累计奖励：¥" + walletInfo.getAcc_return_money());
        // Setting the adapter again on each successful refresh makes the grid rebuild its four
        // cells from the new walletInfo.
        gridView.setAdapter(adapter);
    }

    /**
     * One handler serves all five bound views and chooses the action by view id.
     */
    @OnClick({R.id.img_back, R.id.tv_withdrawals_detail, R.id.tv_reward_detail, R.id.tv_withdrawals, R.id.img_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_withdrawals_detail:
                WithdrawalsDetailActivity.start(this);
                break;
            case R.id.tv_reward_detail:
                Intent intent = new Intent(this, OrderActivity.class);
                // The iswallet extra tells OrderActivity that it was opened from the wallet
                // screen.
                intent.putExtra("iswallet", true);
                startActivity(intent);
                break;
            case R.id.tv_withdrawals:
                WithdrawalsActivity.start(this);
                break;

            case R.id.img_info:
                startActivity(new Intent(this, WalletAboutActivity.class));
                break;
        }

    }

    /**
     * Convenience launcher so that callers need not build the Intent themselves.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WalletActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any wallet request still pending, so that its result is not applied to a screen
        // that has already been destroyed.
        if (mCall != null) {
            mCall.cancel();
        }
    }
}
