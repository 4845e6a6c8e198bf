/*
 * Lists products for the category named by the intent's "code" extra, fetched page by page with
 * form posts to Url.VIDEO_PURCHASE and shown through a VideoPurchaseAdapter. Sort tabs,
 * pull-to-refresh and load-more all go through getData, which resets the list on REFRESH, cancels
 * any pending call and then replaces or appends the results. The min_id of each reply becomes the
 * page value sent next. A scroll listener sums vertical movement in mTotalDy to show or hide a
 * back-to-top button, and changeStyle swaps the list between one column and a two-column grid with
 * matching item decorations.
 */
package com.brilelor.wwd.redpag.ui.activity.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.brilelor.wwd.redpag.common.State;
import com.brilelor.wwd.redpag.common.Url;
import com.brilelor.wwd.redpag.model.DataWrapper;
import com.brilelor.wwd.redpag.model.goods.GoodsInfo;
import com.brilelor.wwd.redpag.model.video.VideoPurchaseModel;
import com.brilelor.wwd.redpag.other.GridItemDecoration;
import com.brilelor.wwd.redpag.other.LinearLayoutManagerDecoration;
import com.brilelor.wwd.redpag.ui.activity.BaseActivity;
import com.brilelor.wwd.redpag.ui.activity.goods.GoodsDetailActivity;
import com.brilelor.wwd.redpag.ui.fragment.VideoFragment;
import com.brilelor.wwd.redpag.utils.OkHttpUtil;
import com.umeng.analytics.MobclickAgent;
import com.ypk.ykplib.common.CommonAdapter;
import com.ypk.ykplib.utils.NetworkUtil;
import com.ypk.ykplib.utils.ScreenUtil;

import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;

public class HotActivity extends BaseActivity implements OnPullListener, CommonAdapter.OnItemClickListener {
    @BindView(R.id.videoTitle)
    View mTitleView;
    @BindView(R.id.tv_bk)
    ImageView bk;
    @BindView(R.id.tv_title)
    TextView titleTextView;
    @BindView(R.id.img_top)
        ImageView mTopImg;
        @BindView(R.id.rv_video_purchase)
        RecyclerView mVideoPurchaseRv;
        @BindView(R.id.tv_sort_synthesize)
        TextView mSynthesizeTv;
        @BindView(R.id.tv_sort_sales)
        TextView mSalesTv;
        @BindView(R.id.tv_sort_price)
        TextView mPriceTv;
        @BindView(R.id.img_change_style)
        ImageView mChangeStyleImg;
        @BindView(R.id.img_synthesize)
        ImageView img_synthesize;
        @BindView(R.id.img_sales)
        ImageView img_sales;
        @BindView(R.id.img_price)
        ImageView img_price;
    public static final String TAG = VideoFragment.class.getSimpleName();
    private static final int SORT_SYNTHESIZE = 1;
    private static final int SORT_PRICE = 2;
    private static final int SORT_SALES = 3;
    private static final String PAGE_SIZE = "20";
    private NestRefreshLayout mRefreshLayout;
    private VideoPurchaseAdapter mVideoPurchaseAdapter;
    /**
     * Sent as the "page" field; it starts at "1", and after each reply it holds the server's
     * min_id, so it works as a cursor rather than a counter.
     */
    private String mCurrentPage = "1";
    /**
     * Starts at 4, the value the sales tab sends, which matches init marking the sales tab as
     * selected.
     */
    private int mSort = 4;
    /**
     * The category from the intent, sent as shop_filter_type.
     */
    private int code;
    private GridLayoutManager mGridLayoutManager;
    private LinearLayoutManager mLinearLayoutManager;
    private boolean mIsGridStyle = false;
    /**
     * Running sum of vertical scroll; reset whenever the list jumps (refresh, back to top, style
     * change) so it again measures distance from the top.
     */
    private int mTotalDy = 0;

GridItemDecoration gridItemDecoration ;
    LinearLayoutManagerDecoration decoration ;
    @Override
    public void init(Bundle savedInstanceState) {
        mTitleView.setBackgroundResource(R.color.white);
        titleTextView.setTextColor(getResources().getColor(R.color.black));
        findViewById(R.id.tv_bk).setVisibility(View.VISIBLE);
        // A missing extra gives 0, and any code without a case keeps the layout's own title; for
        // example code 5 shows 排行榜 and sends shop_filter_type=5.
        code = getIntent().getIntExtra("code", 0);
        switch (code) {
            case 2:
                titleTextView.setText("9.9包邮");
                break;
            case 4:
                titleTextView.setText("聚划算");
                break;
            case 5:
                titleTextView.setText("排行榜");
                break;
            case 8:
                titleTextView.setText("品牌热卖");
                break;
            default:
                break;
        }
        // Pull-to-refresh and load-more on the recycler view call back into onRefresh and
        // onLoading.
        mRefreshLayout = new NestRefreshLayout(mVideoPurchaseRv);
        mRefreshLayout.setOnLoadingListener(this);
        // The adapter starts without data; getData fills it.
        mVideoPurchaseAdapter = new VideoPurchaseAdapter(this, null);
        mVideoPurchaseAdapter.setViedo(true);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mGridLayoutManager = new GridLayoutManager(this, 2);

        gridItemDecoration = new GridItemDecoration();
        // The list decoration is attached first to match the linear layout manager set below;
        // changeStyle later swaps it for the grid one.
        decoration = new LinearLayoutManagerDecoration(HotActivity.this,
                ScreenUtil.dp2px(HotActivity.this, 1),ScreenUtil.dp2px(HotActivity.this, 1));
        decoration.setVERTICAL(true);
        mVideoPurchaseRv.addItemDecoration(decoration);
        mVideoPurchaseRv.setAdapter(mVideoPurchaseAdapter);
        mVideoPurchaseRv.setLayoutManager(mLinearLayoutManager);

        mVideoPurchaseAdapter.setOnItemClickListener(this);
        mVideoPurchaseRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when the content moves up, so the sum grows while scrolling down;
                // the button shows once it passes 100 dp, converted by ScreenUtil.dp2px, and hides
                // again below that.
                mTotalDy = mTotalDy + dy;
                if (mTotalDy > ScreenUtil.dp2px(HotActivity.this, 100)) {
                    mTopImg.setVisibility(View.VISIBLE);
                } else {
                    mTopImg.setVisibility(View.GONE);
                }

                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Without a network the first load is skipped and the list stays empty until the user
        // pulls to refresh.
        if (NetworkUtil.checkNetworkState(this)) {
            getData(State.REFRESH);
        }
        // Marks the sales tab because mSort starts at the sales value.
        mSalesTv.setSelected(true);
        img_sales.setSelected(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private Call mCall;

    private void getData(final State state) {
        switch (state) {
            case REFRESH:
                // On refresh the list is emptied at once, so it stays blank while the request is
                // in flight; the cursor and scroll sum restart as well.
                mVideoPurchaseAdapter.clearAll();
                mCurrentPage = "1";
                mTotalDy = 0;
                break;
            default:
                break;
        }
        Log.e("me", "code:" + code + ",mSort:" + mSort + ",mCurrentPage:" + mCurrentPage + ",PAGE_SIZE:" + PAGE_SIZE);
        // cid is always "0"; only sort, category and cursor vary.
        FormBody.Builder builder = new FormBody.Builder()
                .add("cid", "0")
                .add("sort", String.valueOf(mSort))
                .add("shop_filter_type", String.valueOf(code))
                .add("page", mCurrentPage)
                .add("page_size", PAGE_SIZE);
        // A call still pending is cancelled, so its late reply can't mix into this list.
        if (mCall != null) {
            mCall.cancel();
        }
        mCall = OkHttpUtil.post(Url.VIDEO_PURCHASE, builder, new ResultCallback<DataWrapper<VideoPurchaseModel>>() {
            @Override
            public void success(DataWrapper<VideoPurchaseModel> wrapper) {
                // The cursor is updated before the branch, so the next load-more asks for what
                // follows this reply.
                mCurrentPage = wrapper.getData().getMin_id();
                List<GoodsInfo> data = wrapper.getData().getData();
                // state is the value captured when the request was made, so a refresh reply
                // replaces the list and a load-more reply appends to it.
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
                mRefreshLayout.onLoadFinished();
            }
        });
    }

    @OnClick({R.id.tv_sort_synthesize, R.id.tv_sort_sales, R.id.tv_sort_price, R.id.rv_sort_type, R.id.img_change_style, R.id.img_top, R.id.tv_bk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bk:
                finish();
                break;
            case R.id.tv_sort_synthesize:
                // Sends 1 - 1 = 0, which keeps it apart from the price tab's values 1 and 2.
                mSort = SORT_SYNTHESIZE-1;
                img_price.setImageResource(R.drawable.sort_img_selector);//把价格箭头还原黑色
                img_price.setSelected(false);
                mSynthesizeTv.setSelected(true);
                mSalesTv.setSelected(false);
                mPriceTv.setSelected(false);
                img_synthesize.setSelected(true);
                img_sales.setSelected(false);
                getData(State.REFRESH);
                break;
            case R.id.tv_sort_sales:
                // The sales tab sends 4, the same value mSort starts with.
                mSort = 4;
                img_price.setImageResource(R.drawable.sort_img_selector);//把价格箭头还原黑色
                img_price.setSelected(false);
                mSynthesizeTv.setSelected(false);
                mSalesTv.setSelected(true);
                mPriceTv.setSelected(false);
                img_sales.setSelected(true);
                img_synthesize.setSelected(false);
                getData(State.REFRESH);
                break;
            case R.id.tv_sort_price:
                img_price.setImageResource(R.drawable.sort_img_up_selector);

                // Repeated taps alternate between 2 and 1: from the sales tab, 4 becomes 2 with
                // the arrow unselected, the next tap sets 1 with it selected, and the next sets 2
                // again.
                if (mSort == SORT_PRICE) {//同一按钮点击时，切换升降序
                    mSort = SORT_SYNTHESIZE;
                    img_price.setSelected(true);
                } else {
                    mSort = SORT_PRICE;
                    img_price.setSelected(false);
                }
                mSynthesizeTv.setSelected(false);
                mSalesTv.setSelected(false);
                mPriceTv.setSelected(true);
                img_sales.setSelected(false);
                img_synthesize.setSelected(false);
                getData(State.REFRESH);
                break;
            case R.id.img_top:
                // After the jump the sum is reset, so the button logic starts again from the top.
                mVideoPurchaseRv.getLayoutManager().scrollToPosition(0);
                mTotalDy = 0;
                break;
            case R.id.img_change_style:
                changeStyle();
                break;
            default:
                break;
        }
    }

    private void changeStyle() {
        mTotalDy = 0;
        // mIsGridStyle starts false, so the first tap switches to the grid.
        mIsGridStyle = !mIsGridStyle;
        if (mIsGridStyle) {
            // The old decoration is removed before the new one is added so spacing is never
            // applied twice; setGrid passes the mode to the shared adapter.
            mVideoPurchaseRv.removeItemDecoration(decoration);
            mVideoPurchaseRv.addItemDecoration(gridItemDecoration);
            mVideoPurchaseRv.setLayoutManager(mGridLayoutManager);
            mVideoPurchaseAdapter.setGrid(true);
            mChangeStyleImg.setImageResource(R.mipmap.xiangxi);
        } else {
            mVideoPurchaseRv.removeItemDecoration(gridItemDecoration);
            mVideoPurchaseRv.addItemDecoration(decoration);
            mVideoPurchaseRv.setLayoutManager(mLinearLayoutManager);
            mVideoPurchaseAdapter.setGrid(false);
            mChangeStyleImg.setImageResource(R.mipmap.kapian);
        }
    }

    @Override
    public void onRefresh(AbsRefreshLayout layout) {
        // Refresh restarts from page "1"; load-more sends the cursor saved from the last reply.
        getData(State.REFRESH);
    }

    @Override
    public void onLoading(AbsRefreshLayout layout) {
        getData(State.LOADING);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only taps on item_layout_video open the detail screen, using the item id at that adapter
        // position.
        switch (view.getId()) {
            case R.id.item_layout_video:
                GoodsDetailActivity.start(this, mVideoPurchaseAdapter.get(position).getItemid());
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_video;
    }
}
