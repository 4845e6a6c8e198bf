/*
 * Shows a paged list of video-purchase goods in a RecyclerView with pull-to-refresh and load-more.
 * The list can be sorted by overall, sales or price, and it can switch between a single-column
 * list and a two-column grid. init wires the refresh layout, adapter and scroll listener, then
 * requests an access token. The first list load runs only after a token response with a non-empty
 * expiry. getData posts the sort code and page, and each response's min_id becomes the page sent
 * by the next load. Item taps open the goods detail screen for that item's id.
 */
package com.brilelor.wwd.redpag.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.appsdream.nestrefresh.base.AbsRefreshLayout;
import cn.appsdream.nestrefresh.base.OnPullListener;
import cn.appsdream.nestrefresh.normalstyle.NestRefreshLayout;

import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.adapter.video.VideoPurchaseAdapter;
import com.brilelor.wwd.redpag.callback.ResultCallback;
import com.brilelor.wwd.redpag.common.Constant;
import com.brilelor.wwd.redpag.common.State;
import com.brilelor.wwd.redpag.common.Url;
import com.brilelor.wwd.redpag.model.DataWrapper;
import com.brilelor.wwd.redpag.model.TokenModel;
import com.brilelor.wwd.redpag.model.goods.GoodsInfo;
import com.brilelor.wwd.redpag.model.video.VideoPurchaseModel;
import com.brilelor.wwd.redpag.other.GridItemDecoration;
import com.brilelor.wwd.redpag.other.LinearLayoutManagerDecoration;
import com.brilelor.wwd.redpag.ui.activity.goods.GoodsDetailActivity;
import com.brilelor.wwd.redpag.utils.OkHttpUtil;
import com.ypk.ykplib.common.CommonAdapter;
import com.ypk.ykplib.utils.ScreenUtil;
import com.ypk.ykplib.utils.SpUtil;

import java.util.List;

import okhttp3.FormBody;

public class VideoFragment extends BaseFragment implements OnPullListener, CommonAdapter.OnItemClickListener {
    public static final String TAG = "VideoFragment";

    /**
     * Kept as a string because it goes straight into the form body.
     */
    private static final String PAGE_SIZE = "20";
    /**
     * Reset to "1" on every refresh, then replaced by the server's min_id after each response, so
     * a load-more continues from where the last page ended.
     */
    private String mCurrentPage = "1";//当前页码，默认1
    @BindView(R.id.videoTitle)
    View mTitleView;
    @BindView(R.id.tv_sort_synthesize)
    TextView mSynthesizeTv;//综合排序
    @BindView(R.id.img_synthesize)
    ImageView img_synthesize;
    @BindView(R.id.tv_sort_price)
    TextView mPriceTv;//价格排序
    @BindView(R.id.img_price)
    ImageView img_price;
    @BindView(R.id.tv_sort_sales)
    TextView mSalesTv;//销量排序
    @BindView(R.id.img_sales)
    ImageView img_sales;
    @BindView(R.id.img_change_style)
    ImageView mChangeStyleImg;
    @BindView(R.id.img_top)
    ImageView mTopImg;//滚动到顶部按钮
    /**
     * Built in init around the RecyclerView, and told to stop its indicator after every request
     * finishes.
     */
    private NestRefreshLayout mRefreshLayout;//下拉刷新控件
    private VideoPurchaseAdapter mVideoPurchaseAdapter;//适配器
    @BindView(R.id.rv_video_purchase)
    RecyclerView mVideoPurchaseRv;
    private LinearLayoutManager mLinearLayoutManager;
    private GridLayoutManager mGridLayoutManager;
    LinearLayoutManagerDecoration decoration;
    GridItemDecoration gridItemDecoration;
    /**
     * Sent as the "sort" form field; onClick sets 0 for overall, 4 for sales, and alternates
     * between 2 and 1 for price.
     */
    private int mSort = 4;//默认按销量排序
    /**
     * Flipped by changeStyle; false means the linear layout is showing.
     */
    private boolean mIsGridStyle = false;
    /**
     * Running sum of vertical scroll deltas since the last reset, used to decide whether the
     * back-to-top button shows.
     */
    private int mTotalDy = 0;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_video;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // This fragment receives the layout's onRefresh and onLoading callbacks, which both call
        // getData.
        mRefreshLayout = new NestRefreshLayout(mVideoPurchaseRv);
        mRefreshLayout.setOnLoadingListener(this);

        // Starts with no data; getData fills it through update or addAll.
        mVideoPurchaseAdapter = new VideoPurchaseAdapter(getContext(), null);

        mLinearLayoutManager = new LinearLayoutManager(getContext());
        // Both layout managers are created up front so changeStyle can swap between them without
        // rebuilding.
        mGridLayoutManager = new GridLayoutManager(getContext(), 2);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Both spacing values are 1dp converted to pixels for this screen's density.
        decoration = new LinearLayoutManagerDecoration(getContext(), ScreenUtil.dp2px(getActivity(), 1), ScreenUtil.dp2px(getActivity(), 1));
        decoration.setVERTICAL(true);

        mVideoPurchaseRv.setLayoutManager(mLinearLayoutManager);
        mVideoPurchaseRv.addItemDecoration(decoration);
        mVideoPurchaseRv.setAdapter(mVideoPurchaseAdapter);
        mVideoPurchaseAdapter.setOnItemClickListener(this);
        // Downward scrolls add and upward scrolls subtract, so the sum tracks the distance from
        // the top. For example, 150dp down then 60dp up leaves 90dp, which is below the 100dp
        // threshold and hides the button again.
        mVideoPurchaseRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                mTotalDy += dy;
                if (mTotalDy > ScreenUtil.dp2px(getContext(), 100)) {
                    mTopImg.setVisibility(View.VISIBLE);
                } else {
                    mTopImg.setVisibility(View.GONE);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The list is not requested here; it is requested from the token callback once the token
        // is stored.
        getAccessToken();
        // Marks the sales option as selected to match the default mSort of 4.
        mSalesTv.setSelected(true);
        img_sales.setSelected(true);


    }

    /**
     * Fetches a client-credentials token and stores the token, the current time and its lifetime
     * through SpUtil. An error shows the network toast.
     */
    private void getAccessToken() {
        FormBody requestBody = new FormBody.Builder()
                .add("app_id", Constant.APP_ID)
                .add("app_secret", Constant.APP_SECRET)
                .add("grant_type", "client_credentials")
                .build();
        OkHttpUtil.post(Url.ACCESS_TOKEN, requestBody, new ResultCallback<TokenModel>() {
            @Override
            public void success(TokenModel response) {
                // 存储access_token 到sp
                SpUtil.put(Constant.ACCESS_TOKEN, response.getAccess_token());
                // With an empty expiry the token is still stored, but no time or lifetime is saved
                // and no list request is made.
                if (!TextUtils.isEmpty(response.getExpires_in())) {
                    long expires_in = Long.parseLong(response.getExpires_in());
                    // 存储有效期和时间戳
                    SpUtil.put(Constant.ACCESS_TIME, System.currentTimeMillis());
                    SpUtil.put(Constant.ACCESS_EXPIRES_IN, expires_in);

                    // The first list load of the screen starts here.
                    getData(State.REFRESH);
                }
            }

            @Override
            public void error(Exception e) {
                super.error(e);
            }

            @Override
            public void finish() {

            }
        });
    }


    /**
     * 获取视频购商品列表数据
     */
    private void getData(final State state) {
        // A refresh empties the adapter and resets the page before the request is sent, so the old
        // rows are gone even while the new page is loading.
        switch (state) {
            case REFRESH:
                mVideoPurchaseAdapter.clearAll();
                mCurrentPage = "1";
                break;
            default:
                break;
        }
        // Only sort and page change between calls; the other fields are fixed.
        FormBody.Builder builder = new FormBody.Builder()
                .add("cid", "0")
                .add("sort", String.valueOf(mSort))
                .add("shop_filter_type", "10")
                .add("page", mCurrentPage)
                .add("page_size", PAGE_SIZE);

        OkHttpUtil.post(Url.VIDEO_PURCHASE, builder, new ResultCallback<DataWrapper<VideoPurchaseModel>>() {
            @Override
            public void success(DataWrapper<VideoPurchaseModel> response) {
                // The next LOADING call sends this value as its page.
                mCurrentPage = response.getData().getMin_id();

                List<GoodsInfo> data = response.getData().getData();
                // A refresh replaces the adapter contents, and a load-more appends the new page
                // after the rows already shown.
                switch (state) {
                    case REFRESH:
                        mVideoPurchaseAdapter.update(data);
                        break;
                    case LOADING:
                        mVideoPurchaseAdapter.addAll(data);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void finish() {
                // Stops the pull or load indicator when the callback finishes.
                mRefreshLayout.onLoadFinished();
            }
        });
    }

    /**
     * rv_sort_type is included in the bound ids, but the switch has no case for it, so its clicks
     * do nothing here.
     */
    @OnClick({R.id.tv_sort_synthesize, R.id.tv_sort_sales, R.id.tv_sort_price, R.id.rv_sort_type, R.id.img_change_style, R.id.img_top})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_change_style:
                changeStyle();
                break;
            case R.id.img_top:
                // The counter is reset because the list is back at the top, so the button state
                // starts from zero again.
                mVideoPurchaseRv.getLayoutManager().scrollToPosition(0);
                mTotalDy = 0;
                break;
            case R.id.tv_sort_synthesize:
                mSort = 0;
                //图标
                img_price.setImageResource(R.drawable.sort_img_selector);
                img_price.setSelected(false);

                mSynthesizeTv.setSelected(true);
                mSalesTv.setSelected(false);
                mPriceTv.setSelected(false);

                img_synthesize.setSelected(true);
                img_sales.setSelected(false);
                getData(State.REFRESH);
                break;
            case R.id.tv_sort_sales:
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
            case R.id.tv_sort_price:
                // Tapping price while sort is 2 sets 1 and selects the arrow. Any other starting
                // sort sets 2 and clears it, so repeated taps go 2, 1, 2.
                img_price.setImageResource(R.drawable.sort_img_up_selector);
                if (mSort == 2) {
                    mSort = 1;
                    img_price.setSelected(true);
                } else {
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
    }

    /**
     * Swaps the item decoration, layout manager and adapter mode together, so the item layout,
     * spacing and column count always match.
     */
    private void changeStyle() {
        mTotalDy = 0;
        mIsGridStyle = !mIsGridStyle;
        if (mIsGridStyle) {
            // The old decoration is removed before the new one is added so the spacings never
            // stack.
            mVideoPurchaseRv.removeItemDecoration(decoration);
            // The grid decoration is created once and reused on every later switch.
            if (gridItemDecoration == null) {
                gridItemDecoration = new GridItemDecoration();
            }
            mVideoPurchaseRv.addItemDecoration(gridItemDecoration);
            mVideoPurchaseRv.setLayoutManager(mGridLayoutManager);
            mVideoPurchaseAdapter.setGrid(true);
            mChangeStyleImg.setImageResource(R.mipmap.xiangxi);
        } else {
            // The grid branch always runs first because the flag starts false, so
            // gridItemDecoration exists by the time this runs.
            mVideoPurchaseRv.removeItemDecoration(gridItemDecoration);
            mVideoPurchaseRv.addItemDecoration(decoration);

            mVideoPurchaseRv.setLayoutManager(mLinearLayoutManager);
            mVideoPurchaseAdapter.setGrid(false);
            mChangeStyleImg.setImageResource(R.mipmap.kapian);
        }
    }

    @Override
    public void onRefresh(final AbsRefreshLayout refreshLayout) {
        getData(State.REFRESH);
    }

    @Override
    public void onLoading(final AbsRefreshLayout refreshLayout) {
        getData(State.LOADING);
    }


    @Override
    public void onItemClick(final View view, final int position) {
        // Only taps reported with the item_layout_video id open the detail screen, using the goods
        // id at that adapter position.
        switch (view.getId()) {
            case R.id.item_layout_video:
                GoodsDetailActivity.start(getContext(), mVideoPurchaseAdapter.get(position).getItemid());
                break;
            default:
                break;
        }
    }
}
