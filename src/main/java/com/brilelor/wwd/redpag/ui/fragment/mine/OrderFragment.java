/*
 * Shows one tab of a paged order list inside OrderActivity, loading 20 rows per page with
 * pull-to-load-more. getData is the single path to the server. It runs only when the activity's
 * selected page equals this tab's index, and it picks the personal or team URL from the activity.
 * It posts the uid, login token, page and page size, plus the order type and time range when they
 * are set. A refresh replaces the adapter rows and a load-more appends them. Cancel, confirm and
 * purchase actions work on the order remembered by the last item click.
 */
package com.brilelor.wwd.redpag.ui.fragment.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import cn.appsdream.nestrefresh.base.AbsRefreshLayout;
import cn.appsdream.nestrefresh.base.OnPullListener;
import cn.appsdream.nestrefresh.normalstyle.NestRefreshLayout;

import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.adapter.mine.OrderAdapter;
import com.brilelor.wwd.redpag.callback.ResultCallback;
import com.brilelor.wwd.redpag.common.Constant;
import com.brilelor.wwd.redpag.common.State;
import com.brilelor.wwd.redpag.common.Url;
import com.brilelor.wwd.redpag.model.DataWrapper;
import com.brilelor.wwd.redpag.model.EventType;
import com.brilelor.wwd.redpag.model.mine.OrderInfo;
import com.brilelor.wwd.redpag.model.mine.OrderModel;
import com.brilelor.wwd.redpag.other.LinearLayoutManagerDecoration;
import com.brilelor.wwd.redpag.ui.activity.mine.OrderActivity;
import com.brilelor.wwd.redpag.ui.fragment.BaseFragment;
import com.brilelor.wwd.redpag.utils.DialogUtil;
import com.brilelor.wwd.redpag.utils.OkHttpUtil;
import com.brilelor.wwd.redpag.utils.PbUtil;
import com.brilelor.wwd.redpag.utils.ToastUtil;
import com.ypk.ykplib.common.CommonAdapter;
import com.ypk.ykplib.utils.ScreenUtil;
import com.ypk.ykplib.utils.SpUtil;

import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;

public class OrderFragment extends BaseFragment implements OnPullListener, CommonAdapter.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.rv_order)
    RecyclerView mRecyclerView;

    private NestRefreshLayout mRefreshLayout;

    private OrderAdapter mAdapter;

    /**
     * Empty means no type filter is sent. It is changed by setOrderType and kept across recreation
     * by onSaveInstanceState.
     */
    private String mOrderType = "";

    /**
     * Page numbers start at 1. REFRESH resets this to 1, LOADING advances it before the request,
     * and a failed LOADING steps it back.
     */
    private int mPage = 1;

    private final int mPageSize = 20;
    /**
     * The tab position, compared with OrderActivity.getSelectPage so that only the selected tab
     * requests data.
     */
    private int index;
    private String time_range;
    /**
     * Set at the end of init, so setUserVisibleHint only fetches once the adapter and refresh
     * layout used by the request callbacks exist.
     */
    private boolean isStart;

    public OrderFragment() {

    }

    /**
     * The no-argument constructor, which the system uses to rebuild the tab, leaves index at 0;
     * init then takes the index and order type saved in onSaveInstanceState.
     */
    @SuppressLint("ValidFragment")
    public OrderFragment(int index) {
        this.index = index;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are read back in init when the fragment is recreated.
        outState.putInt("index", index);
        outState.putString("order_type", mOrderType);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_order;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // On a fresh start, the index from the constructor and any value set through setOrderType
        // stay as they are.
        if (savedInstanceState != null) {
            index = savedInstanceState.getInt("index");
            mOrderType = savedInstanceState.getString("order_type");
        }
        // Registers this fragment as the pull listener, so pulls on the list reach onRefresh and
        // onLoading.
        mRefreshLayout = new NestRefreshLayout(mRecyclerView);
        mRefreshLayout.setOnLoadingListener(this);
        // Passes a 1dp spacing for both arguments, and the next line makes the decoration
        // vertical.
        LinearLayoutManagerDecoration decoration = new LinearLayoutManagerDecoration(getContext(),
                ScreenUtil.dp2px(getActivity(), 1),
                ScreenUtil.dp2px(getActivity(), 1));
        decoration.setVERTICAL(true);
        mRecyclerView.addItemDecoration(decoration);
        mAdapter = new OrderAdapter(getContext(), null);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setOnItemClickListener(this);
        // init and a later visible hint can each request the first page.
        isStart = true;
        getData(State.REFRESH);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isStart) {
                getData(State.REFRESH);
            }
        }
    }

    private void getData(final State state) {
        // The host must be an OrderActivity, because any other activity makes this cast throw
        // ClassCastException.
        OrderActivity activity = (OrderActivity) getActivity();
        if (activity == null) {
            return;
        }
        // A tab that is not selected returns here without touching mPage. For example, tab 1 does
        // nothing while page 0 is selected.
        if (activity.getSelectPage() != index) {
            return;
        }
        // Any other state leaves mPage as it is. Starting from a refresh, two load-mores leave
        // mPage at 3.
        switch (state) {
            case LOADING:
                mPage += 1;
                break;
            case REFRESH:
                mPage = 1;
                break;
        }
        // The time range is read fresh from preferences on each call, so a range saved by event
        // type 4 applies to all later requests that read this key.
        time_range=SpUtil.getString("time_range");
        boolean isTeam = activity.isTeam();
        String url = Url.ORDER_LIST;
        if (isTeam) {
            url = Url.ORDER__TEAM_LIST;
        }
        FormBody.Builder builder = new FormBody.Builder()
                .add("uid", SpUtil.getString(Constant.UID))
                .add("login_token", SpUtil.getString(Constant.LOGIN_TOKEN))
                .add("page", String.valueOf(mPage))
                .add("page_size", String.valueOf(mPageSize));
        // The type and time range are sent only when non-empty, so the server receives no filter
        // for them otherwise.
        if (!TextUtils.isEmpty(mOrderType)) {
            builder.add("type", mOrderType);
        }
        if (!TextUtils.isEmpty(time_range)) {
            builder.add("time_range", time_range);
        }
        // Only the latest request is kept, and that is the one onDestroy can cancel.
        mCall = OkHttpUtil.post(url, builder, new ResultCallback<DataWrapper<OrderModel>>() {

            @Override
            public void success(DataWrapper<OrderModel> dataWrapper) {
                // The reply is expected to carry data holding a row list, which may be empty.
                List<OrderInfo> rows = dataWrapper.getData().getRows();
                switch (state) {
                    case LOADING:
                        // An empty page ends load-more: a toast says there is no more data, and
                        // pull-load stays off until the next refresh re-enables it.
                        if (rows.size() == 0) {
                            ToastUtil.makeText("没有更多数据！");
                            mRefreshLayout.setPullLoadEnable(false);

                        } else {
                            mAdapter.addAll(rows);
                        }
                        break;
                    case REFRESH:
                        // A refresh replaces all rows and turns load-more back on, in case an
                        // earlier empty page switched it off.
                        mAdapter.update(rows);
                        mRefreshLayout.setPullLoadEnable(true);
                        break;
                }
            }

            @Override
            public void error(Exception e) {
                super.error(e);
                // The page that failed is asked for again by the next load-more.
                if (state == State.LOADING) {
                    mPage -= 1;
                }
            }

            @Override
            public void finish() {
                // Stops the refresh layout's pull indicator once the request ends.
                mRefreshLayout.onLoadFinished();
            }

        });
    }

    private Call mCall;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a request that has already been started is cancelled.
        if (mCall != null && mCall.isExecuted()) {
            mCall.cancel();
        }
    }

    /**
     * The new type takes effect on the next getData call; setting it does not reload the list.
     */
    public void setOrderType(String orderType) {
        mOrderType = orderType;
    }

    @Override
    public void onRefresh(AbsRefreshLayout refreshLayout) {
        getData(State.REFRESH);
    }

    @Override
    public void onLoading(AbsRefreshLayout refreshLayout) {
        getData(State.LOADING);
    }

    private OrderInfo mOrderInfo;

    @Override
    public void onItemClick(View view, int position) {
        // Remembers the clicked order, which cancelOrder, confirmOrder and getCoupon all read.
        mOrderInfo = mAdapter.get(position);
        view.getId();
    }


    private void showConfirmOrderDialog() {
        // The dialog is inflated once and reused, so the order number field keeps the text entered
        // last time.
        if (mConfirmDialog == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_input_order_num, null);
            view.findViewById(R.id.tv_cancel_input).setOnClickListener(this);
            mOrderNumEt = view.findViewById(R.id.et_order_num);
            view.findViewById(R.id.tv_confirm_input).setOnClickListener(this);
            mConfirmDialog = new AlertDialog.Builder(getContext())
                    .setView(view)
                    .create();
        }
        mConfirmDialog.show();
    }

    private AlertDialog mConfirmDialog;

    private void showCancelDialog() {
        // cancelOrder runs only after the user accepts this prompt.
        DialogUtil.showDialog(getContext(), "提示", "确认取消订单吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelOrder();
            }
        });
    }

    private void cancelOrder() {
        // The progress dialog is dismissed both in success and in finish.
        final Dialog dialog = PbUtil.showPb(getContext(), "正在取消...");
        FormBody.Builder builder = new FormBody.Builder()
                .add("uid", SpUtil.getString(Constant.UID))
                .add("login_token", SpUtil.getString(Constant.LOGIN_TOKEN))
                .add("order_id", mOrderInfo.getId());
        OkHttpUtil.post(Url.CANCEL_ORDER, builder, new ResultCallback<DataWrapper>() {

            @Override
            public void success(DataWrapper s) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtil.makeText("取消成功");
                // Reloads from page 1 so the list reflects the cancelled order.
                getData(State.REFRESH);
            }

            @Override
            public void finish() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Sends the remembered order's id and code together with the order number the user typed. A
     * code of "200" reloads the list from page 1, and any other code shows the server's message.
     */
    private void confirmOrder(String orderNum) {
        PbUtil.showPb(getContext(), "正在确认订单...");
        FormBody.Builder builder = new FormBody.Builder()
                .add("uid", SpUtil.getString(Constant.UID))
                .add("order_id", mOrderInfo.getId())
                .add("order_code", mOrderInfo.getCode())
                .add("login_token", SpUtil.getString(Constant.LOGIN_TOKEN))
                .add("tb_order_code", orderNum);
        OkHttpUtil.post(Url.UPDATE_ORDER, builder, new ResultCallback<DataWrapper>() {

            @Override
            public void success(DataWrapper dataWrapper) {
                String code = dataWrapper.getCode();
                // The status code is compared as the string "200", not as a number.
                if (code.equals("200")) {
                    getData(State.REFRESH);
                    ToastUtil.makeText("成功 ");
                } else {
                    ToastUtil.makeText(dataWrapper.getMsg());
                }
            }

            @Override
            public void finish() {

            }

        });
    }

    private EditText mOrderNumEt;

    private AlertDialog mPurchaseDialog;

    private void showPurchaseDialog() {
        if (mPurchaseDialog == null) {
            // Created once, with both buttons routed to onClick.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_get_coupon, null);
            view.findViewById(R.id.tv_cancel).setOnClickListener(this);
            view.findViewById(R.id.tv_confirm).setOnClickListener(this);
            mPurchaseDialog = new AlertDialog.Builder(getContext())
                    .setView(view)
                    .create();
        }
        mPurchaseDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Handles the buttons of both dialogs, and each case dismisses its own dialog. Confirming
        // with an empty order number shows a toast and leaves the input dialog open.
        switch (v.getId()) {
         
            case R.id.tv_confirm:
                mPurchaseDialog.dismiss();
                getCoupon();
                break;
            case R.id.tv_cancel:
                mPurchaseDialog.dismiss();
                break;
            case R.id.tv_confirm_input:
                String orderNum = mOrderNumEt.getText().toString().trim();
                if (TextUtils.isEmpty(orderNum)) {
                    ToastUtil.makeText("请输入订单号");
                    return;
                }
                mConfirmDialog.dismiss();
                confirmOrder(orderNum);
                break;
            case R.id.tv_cancel_input:
                mConfirmDialog.dismiss();
                break;
        }
    }

    private void getCoupon() {
        Intent intent = new Intent();
        String buyUrl = mOrderInfo.getBuy_url();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(buyUrl.replace("https", "taobao").replace("http", "taobao")));
        // The activity is started only when some installed activity can handle the rewritten URI;
        // otherwise a toast is shown instead.
        if (getContext().getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            startActivity(intent);
        } else {
            ToastUtil.makeText("未安装淘宝");
        }
    }

    @Override
    public void event(EventType event) {
        super.event(event);
        // Types 2 and 3 only reload page 1. Type 4 also carries a new time range, which is stored
        // in preferences before the reload so later requests keep using it.
        switch (event.getType()) {
            case 2:
                getData(State.REFRESH);
                break;
            case 3:
                getData(State.REFRESH);

                break;
            case 4:
                // For type 4 the event data must be a String, or this cast throws.
                time_range = (String) event.getData();
                SpUtil.put("time_range",time_range);
                getData(State.REFRESH);
                break;

        }
    }
}
