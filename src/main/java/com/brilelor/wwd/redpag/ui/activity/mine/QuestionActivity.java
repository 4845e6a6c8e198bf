/*
 * Shows a non-scrolling list of questions fetched from the server and opens a detail screen when a
 * row is tapped. init builds the adapter with no data, attaches it and starts the request. The
 * success callback fills the adapter and logs each question. The pending call is kept in mCall so
 * onDestroy can cancel it, which depends on init having run first.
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
import com.brilelor.wwd.redpag.adapter.mine.QuestionAdapter;
import com.brilelor.wwd.redpag.callback.ResultCallback;
import com.brilelor.wwd.redpag.common.Url;
import com.brilelor.wwd.redpag.model.DataWrapper;
import com.brilelor.wwd.redpag.model.mine.QuestionInfo;
import com.brilelor.wwd.redpag.model.mine.QuestionModel;
import com.brilelor.wwd.redpag.ui.activity.BaseActivity;
import com.brilelor.wwd.redpag.utils.OkHttpUtil;
import com.ypk.ykplib.common.CommonAdapter;
import com.ypk.ykplib.utils.LogUtil;

import okhttp3.Call;

public class QuestionActivity extends BaseActivity implements CommonAdapter.OnItemClickListener {
    @BindView(R.id.rv_question)
    RecyclerView mRecyclerView;
    private QuestionAdapter mAdapter;
    private Call mCall;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_question;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The adapter starts with a null list, so rows appear only after update is called from the
        // request callback.
        mAdapter = new QuestionAdapter(this, null);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //不可滑动
                return false;
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        getData();
    }

    private void getData() {
        // The returned call is stored before any response arrives, so onDestroy can reach it while
        // the request is still in flight.
        mCall = OkHttpUtil.get(Url.QUESTION, new ResultCallback<DataWrapper<QuestionModel>>() {
            @Override
            public void success(DataWrapper<QuestionModel> dataWrapper) {
                // The same faq list is read twice: once to fill the adapter and once to log the
                // text of each question.
                mAdapter.update(dataWrapper.getData().getFaq_list());
                for (QuestionInfo questionInfo : dataWrapper.getData().getFaq_list()) {
                    LogUtil.d(questionInfo.getQuestion());
                }
            }

            @Override
            public void finish() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isExecuted is true once the call has been started, and cancel then aborts a request that
        // is still pending when the screen is destroyed.
        if (mCall.isExecuted()) {
            mCall.cancel();
        }
    }

    @OnClick(R.id.img_back)
    public void onClick(View view) {
        finish();
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, QuestionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's current list, so a tap can only happen after update has
        // supplied the data.
        QuestionDetailActivity.start(this, mAdapter.get(position));
    }
}
