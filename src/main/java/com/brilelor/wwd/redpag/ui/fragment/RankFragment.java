/*
 * Shows a paged goods ranking in a RecyclerView that switches between a one-column list and a
 * two-column grid, with sort tabs for synthesize, price and sales. Every load goes through
 * getData. A REFRESH clears the adapter and restarts at page "1", while a LOADING from the pull
 * layout's load-more sends the page token that the last reply returned in min_id. The sort tabs
 * and pull-to-refresh all call getData(REFRESH), sending mSort as the sort parameter. A scroll
 * listener adds up vertical movement in mTotalDy to show or hide a back-to-top button.
 */
package com.brilelor.wwd.redpag.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.appsdream.nestrefresh.base.AbsRefreshLayout;
import cn.appsdream.nestrefresh.base.OnPullListener;
import cn.appsdream.nestrefresh.normalstyle.NestRefreshLayout;

import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.adapter.rank.RankAdapter;
import com.brilelor.wwd.redpag.callback.ResultCallback;
import com.brilelor.wwd.redpag.common.State;
import com.brilelor.wwd.redpag.common.Url;
import com.brilelor.wwd.redpag.model.DataWrapper;
import com.brilelor.wwd.redpag.model.goods.GoodsInfo;
import com.brilelor.wwd.redpag.model.video.VideoPurchaseModel;
import com.brilelor.wwd.redpag.other.GridItemDecoration;
import com.brilelor.wwd.redpag.ui.activity.goods.GoodsDetailActivity;
import com.brilelor.wwd.redpag.utils.OkHttpUtil;
import com.ypk.ykplib.common.CommonAdapter;
import com.ypk.ykplib.utils.NetworkUtil;
import com.ypk.ykplib.utils.ScreenUtil;

import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.FormBody;

public class RankFragment extends BaseFragment implements OnPullListener, CommonAdapter.OnItemClickListener{

    @BindView(R.id.rankTitle)
    View mTitleView;

    public static final String TAG = "RankFragment";
    @BindView(R.id.tv_sort_synthesize)
    TextView mSynthesizeTv;
    @BindView(R.id.img_synthesize)
    ImageView img_synthesize;
    @BindView(R.id.tv_sort_price)
    TextView mPriceTv;
    @BindView(R.id.img_price)
    ImageView img_price;
    @BindView(R.id.tv_sort_sales)
    TextView mSalesTv;
    @BindView(R.id.img_sales)
    ImageView img_sales;

    @BindView(R.id.img_top)
    ImageView mTopImg;

    @BindView(R.id.img_change_style)
    ImageView mChangeStyleImg;

    @BindView(R.id.rv_rank)
    RecyclerView mRankRv;

    private RankAdapter mRankAdapter;

    private NestRefreshLayout mRefreshLayout;//下拉刷新

    /**
     * Both layout managers are built once in init and swapped by changeStyle, so switching style
     * reuses them instead of creating new ones.
     */
    private LinearLayoutManager mLinearLayoutManager;

    private GridLayoutManager mGridLayoutManager;

    /**
     * The most recent request, replaced on each getData call.
     */
    private Call mCall;

    /**
     * Sent as page_size; it is a string because FormBody only takes string values.
     */
    private static final String PAGE_SIZE = "20";

    /**
     * Page token sent with each request: "1" after a refresh, then whatever min_id the previous
     * reply held, so load-more follows the server's cursor rather than a counted page number.
     */
    private String mCurrentPage = "1";

    /**
     * Sort code sent to the server: 0 for synthesize, 1 or 2 for price (toggled on repeated taps),
     * 4 for sales, which is the default and matches the sales tab selected at the end of init.
     */
    private int mSort = 4;

    private int mCid;

    private int mCurrentSortType = -1;

    private boolean mIsGridStyle = false; //列表样式

    /**
     * Running sum of dy from the scroll listener, in pixels; it is reset to 0 on refresh, on
     * back-to-top and on style change so that it tracks distance from the top of the list.
     */
    private int mTotalDy = 0;

    /**
     * Wires up the refresh layout, adapter and linear manager, then loads the first page only if
     * the network is up; with no network the list stays empty until the user pulls to refresh.
     */
    @Override
    public void init(Bundle savedInstanceState) {

        setTitleHeight(mTitleView);

        // The refresh layout wraps the RecyclerView and reports pull-down and load-more back to
        // this fragment through onRefresh and onLoading.
        mRefreshLayout = new NestRefreshLayout(mRankRv);

        mRefreshLayout.setOnLoadingListener(this);

        // The adapter starts with no data; getData fills it.
        mRankAdapter = new RankAdapter(getContext(), null);

        mLinearLayoutManager = new LinearLayoutManager(getContext());

        mGridLayoutManager = new GridLayoutManager(getContext(), 2);

        mRankRv.setAdapter(mRankAdapter);

        // The linear manager is the starting layout, matching mIsGridStyle being false.
        mRankRv.setLayoutManager(mLinearLayoutManager);

        mRankAdapter.setOnItemClickListener(this);

        mRankRv.addItemDecoration(new GridItemDecoration());

        if (NetworkUtil.checkNetworkState(getContext())) {
            mCid = new Random().nextInt(16) + 1;
            getData(State.REFRESH);
        }

        mRankRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mTotalDy += dy;
                // The threshold is the pixel value that ScreenUtil.dp2px returns for 100. If that
                // were 300, scrolling down 200 then 150 gives 350 and shows the button, and
                // scrolling back up 100 gives 250 and hides it again.
                if (mTotalDy > ScreenUtil.dp2px(getContext(), 100)) {
                    mTopImg.setVisibility(View.VISIBLE);
                }else {
                    mTopImg.setVisibility(View.GONE);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        if (NetworkUtil.checkNetworkState(getContext())) {
            getData(State.REFRESH);
        }
        // Marks the sales tab and its arrow as selected to match the default mSort of 4.
        mSalesTv.setSelected(true);
        img_sales.setSelected(true);
    }


    /**
     * Posts a request for one page of goods and applies the reply by state: REFRESH replaces the
     * adapter content and LOADING appends to it.
     */
    private void getData(final State state){

        switch (state) {
            // The list is emptied right away, and the page and scroll counter go back to the start
            // so the request asks for the first page.
            case REFRESH://下拉刷新
                //清空数据
                mRankAdapter.clearAll();
                mCurrentPage = "1";
                mTotalDy = 0;
                break;
        }

        // cid and nav are always sent as "0"; only sort and page change between calls.
        FormBody.Builder param = new FormBody.Builder()
                .add("cid", "0")
                .add("nav", "0")
                .add("sort", String.valueOf(mSort))
                .add("page", mCurrentPage)
                .add("page_size", PAGE_SIZE);

        // A call still pending is cancelled, so its late reply can't replace or extend this list;
        // onDestroy cancels the latest.
        if (mCall != null) {
            mCall.cancel();
        }
        mCall = OkHttpUtil.post(Url.GET_GOODS_LIST, param, new ResultCallback<DataWrapper<VideoPurchaseModel>>() {
            @Override
            public void success(DataWrapper<VideoPurchaseModel> response) {
                // The server's min_id becomes the next page token before the data is applied. If a
                // reply carries min_id "2", the next onLoading sends page=2.
                mCurrentPage = response.getData().getMin_id();
                List<GoodsInfo> data = response.getData().getData();
                // state is the value captured when the request was made, so a refresh reply
                // replaces the list and a load reply appends to it.
                switch (state) {
                    case REFRESH:
                        mRankAdapter.update(data);
                        break;
                    case LOADING:
                        mRankAdapter.addAll(data);
                        break;
                }
            }

            @Override
            public void finish() {
                // Ends the pull or load animation for either kind of request.
                mRefreshLayout.onLoadFinished();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a call that has started executing is cancelled here.
        if (mCall != null && mCall.isExecuted()) {
            mCall.cancel();
        }
    }

    @OnClick({R.id.tv_sort_synthesize, R.id.tv_sort_price, R.id.tv_sort_sales, R.id.rv_sort_type, R.id.img_change_style, R.id.img_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_change_style:
                changeStyle();
                break;
            case R.id.img_top:
                // Jumps to the first item under whichever layout manager is active. The counter is
                // reset because the scroll listener only receives relative dy.
                mRankRv.getLayoutManager().scrollToPosition(0);
                mTopImg.setVisibility(View.GONE);
                mTotalDy = 0;
                break;
            case R.id.tv_sort_synthesize: {
                mSort = 0;
                img_price.setImageResource(R.drawable.sort_img_selector);
                img_price.setSelected(false);
                mSynthesizeTv.setSelected(true);
                mSalesTv.setSelected(false);
                mPriceTv.setSelected(false);
                img_synthesize.setSelected(true);
                img_sales.setSelected(false);
                getData(State.REFRESH);
                break;
            }
            case R.id.tv_sort_price: {
                // The price tab toggles direction on each tap. Starting from sales (4), the first
                // tap sets 2 with the arrow unselected, the next sets 1 with it selected, and the
                // next sets 2 again.
                img_price.setImageResource(R.drawable.sort_img_up_selector);
                if (mSort == 2) {
                    mSort = 1;
                    img_price.setSelected(true);
                }else {
                    mSort = 2;
                    img_price.setSelected(false);
                }
                mSynthesizeTv.setSelected(false);
                mSalesTv.setSelected(false);
                mPriceTv.setSelected(true);
                img_sales.setSelected(false);
                img_synthesize.setSelected(false);
                getData(State.REFRESH);
                break;
            }
            case R.id.tv_sort_sales: {
                mSort = 4;
                img_price.setImageResource(R.drawable.sort_img_selector);
                img_price.setSelected(false);
                mSynthesizeTv.setSelected(false);
                mSalesTv.setSelected(true);
                mPriceTv.setSelected(false);
                img_sales.setSelected(true);
                img_synthesize.setSelected(false);
                getData(State.REFRESH);
                break;
            }
        }
    }

    /**
     * Flips between list and two-column grid by swapping layout managers and telling the adapter
     * which item layout to use; the loaded data is kept.
     */
    private void changeStyle() {
        mTotalDy = 0;
        mIsGridStyle = !mIsGridStyle;
        if (mIsGridStyle) { //切换成网格样式
            mRankRv.setLayoutManager(mGridLayoutManager);
            mRankAdapter.setGrid(true);
            mChangeStyleImg.setImageResource(R.mipmap.xiangxi);
        }else { //切换成列表样式
            mRankRv.setLayoutManager(mLinearLayoutManager);
            mRankAdapter.setGrid(false);
            mChangeStyleImg.setImageResource(R.mipmap.kapian);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_rank;
    }

    @Override
    public void onRefresh(AbsRefreshLayout refreshLayout) {
        getData(State.REFRESH);
    }

    @Override
    public void onLoading(AbsRefreshLayout refreshLayout) {
        getData(State.LOADING);
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.item_layout_goods:
                GoodsDetailActivity.start(getContext(), mRankAdapter.get(position).getItemid());
                break;
        }
    }
}
