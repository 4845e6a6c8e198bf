/*
 * Shows the user's withdrawal history in a vertical list. init sets up an empty adapter and at
 * once requests the list with the uid and login token from SpUtil. The list in the response then
 * replaces the adapter's contents.
 */
package com.brilelor.wwd.redpag.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.adapter.mine.WithdrawalsDetailAdapter;
import com.brilelor.wwd.redpag.callback.ResultCallback;
import com.brilelor.wwd.redpag.common.Constant;
import com.brilelor.wwd.redpag.common.Url;
import com.brilelor.wwd.redpag.model.DataWrapper;
import com.brilelor.wwd.redpag.model.mine.WithdrawalsModel;
import com.brilelor.wwd.redpag.ui.activity.BaseActivity;
import com.brilelor.wwd.redpag.utils.OkHttpUtil;
import com.ypk.ykplib.utils.SpUtil;

public class WithdrawalsDetailActivity extends BaseActivity {
    @BindView(R.id.rv_withdrawals_detail)
    RecyclerView mRecyclerView;

    private WithdrawalsDetailAdapter mAdapter;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_withdrawals_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The adapter starts with a null list and is filled only when the request succeeds.
        mAdapter = new WithdrawalsDetailAdapter(this, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        getWithdrawalsList();
    }

    private void getWithdrawalsList() {
        // The uid is appended straight after Url.WITHDRAWALS_LIST with no separator, and the token
        // follows as a login_token parameter.
        String uid = SpUtil.getString(Constant.UID);
        String loginToken = SpUtil.getString(Constant.LOGIN_TOKEN);
        StringBuilder url = new StringBuilder();
        url.append(Url.WITHDRAWALS_LIST);
        url.append(uid);
        url.append("&login_token=");
        url.append(loginToken);
        OkHttpUtil.get(url.toString(), new ResultCallback<DataWrapper<WithdrawalsModel>>() {
            @Override
            public void success(DataWrapper<WithdrawalsModel> data) {
                // Replaces the rows with the list inside the response's data; finish does nothing.
                mAdapter.update(data.getData().getList());
            }

            @Override
            public void finish() {

            }
        });
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, WithdrawalsDetailActivity.class);
        context.startActivity(starter);
    }

    @OnClick(R.id.img_back)
    public void onClick(View view) {
        finish();
    }
}
