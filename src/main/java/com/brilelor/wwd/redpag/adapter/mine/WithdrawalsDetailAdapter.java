/*
 * Binds each Withdrawals record to one row of item_withdraw_detail. The row shows a colored
 * status, the amount with enlarged digits after the yuan sign, an optional fee, the alipay_acct
 * value and the creation time. Both the status color and the status text branch on the type
 * string.
 */
package com.brilelor.wwd.redpag.adapter.mine;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.model.mine.Withdrawals;
import com.brilelor.wwd.redpag.utils.TimeUtil;
import com.ypk.ykplib.common.CommonAdapter;

import java.util.List;

public class WithdrawalsDetailAdapter extends CommonAdapter<Withdrawals> {
    public WithdrawalsDetailAdapter(Context context, List<Withdrawals> dataList) {
        super(context, dataList);
    }

    @Override
    protected void onBindDataToView(CommonViewHolder holder, Withdrawals withdrawals, int position) {
        TextView status = (TextView) holder.getView(R.id.item_tv_withdrawals_state);
        TextView amount = (TextView) holder.getView(R.id.item_tv_withdrawals_amount);
        TextView time = (TextView) holder.getView(R.id.item_tv_withdrawals_time);
        TextView deductMoney = (TextView) holder.getView(R.id.item_withdraw_deduct_money);
        TextView balance = (TextView) holder.getView(R.id.item_withdraw_balance);

        // Types "0" and "4" are drawn red (#EA5842); any other type is drawn blue (#1A82F7).
        if(withdrawals.getType().equals("0")||withdrawals.getType().equals("4")){
            status.setTextColor(Color.parseColor("#EA5842"));
        }else{
            status.setTextColor(Color.parseColor("#1A82F7"));
        }
        balance.setText(withdrawals.getAlipay_acct());
        // An empty fee leaves this view untouched. A value such as "2" is parsed as a double,
        // passed through TimeUtil.NumberFormat and shown after "手续费¥".
        if(!TextUtils.isEmpty(withdrawals.getDeduct_money())) {
            deductMoney.setText("手续费"+"\u00A5"+TimeUtil.NumberFormat(Double.parseDouble(withdrawals.getDeduct_money())));
        }
        // Type "4" replaces the record's type_name with the fixed text "已驳回".
        if(withdrawals.getType().equals("4")){
            status.setText("已驳回");
        }else {
            status.setText(withdrawals.getType_name());
        }

        String AmountStr = "\u00A5"+withdrawals.getTake_money();

        SpannableString moneyCost = new SpannableString(AmountStr);
        // The span starts at index 1, so the yuan sign keeps its normal size. For "¥100", only
        // "100" is drawn at 1.2 times.
        moneyCost.setSpan(new RelativeSizeSpan(1.2f), 1, AmountStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        amount.setText(moneyCost);

        time.setText(withdrawals.getCreate_at());
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_withdraw_detail;
    }
}
