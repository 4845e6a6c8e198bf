/*
 * Shows one category's goods in a list that switches between one column and two, with sort tabs, a
 * pull-to-refresh and load-more layout, a scroll-to-top button and an ad banner. Every request
 * returns early while mCategory is null, so setmCategory should run before init loads page one.
 * init builds the adapter, both layout managers and the listeners. Refresh, load-more and the sort
 * tabs then all go through getData, which posts the goods request with the current sort and page
 * and then asks for the banner. Replies replace mCurrentPage with the server's min_id, and
 * mTotalDy tracks scroll distance to decide when the top button shows.
 */
package com.brilelor.wwd.redpag.ui.fragment.home;

import android.content.Context;
import android.content.Intent;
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

import com.bumptech.glide.Glide;
import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.adapter.rank.RankAdapter;
import com.brilelor.wwd.redpag.callback.ResultCallback;
import com.brilelor.wwd.redpag.common.State;
import com.brilelor.wwd.redpag.common.Url;
import com.brilelor.wwd.redpag.model.DataWrapper;
import com.brilelor.wwd.redpag.model.goods.GoodsInfo;
import com.brilelor.wwd.redpag.model.home.BannerBean;
import com.brilelor.wwd.redpag.model.home.BannerModel;
import com.brilelor.wwd.redpag.model.home.Category;
import com.brilelor.wwd.redpag.model.video.VideoPurchaseModel;
import com.brilelor.wwd.redpag.other.GridItemDecoration;
import com.brilelor.wwd.redpag.other.LinearLayoutManagerDecoration;
import com.brilelor.wwd.redpag.ui.activity.WebActivity;
import com.brilelor.wwd.redpag.ui.activity.goods.GoodsDetailActivity;
import com.brilelor.wwd.redpag.ui.fragment.BaseFragment;
import com.brilelor.wwd.redpag.ui.fragment.VideoFragment;
import com.brilelor.wwd.redpag.utils.OkHttpUtil;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.ypk.ykplib.common.CommonAdapter;
import com.ypk.ykplib.utils.NetworkUtil;
import com.ypk.ykplib.utils.ScreenUtil;

import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;

public class TypeListFragment extends BaseFragment implements OnPullListener, CommonAdapter.OnItemClickListener {
    public static final String TAG = VideoFragment.class.getSimpleName();
    /**
     * Sent as the page_size form value on every goods request; it is a string because FormBody.add
     * takes strings.
     */
    private static final String PAGE_SIZE = "20";

    @BindView(R.id.rv_goods)
    RecyclerView mGoodsRv;
    @BindView(R.id.img_change_style)
    ImageView mChangeStyleImg;
    @BindView(R.id.typelist_rootView)
    View rootView;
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
    @BindView(R.id.typelist_ads)
    Banner adsBanner;

    @BindView(R.id.img_top)
    ImageView mTopImg;

    private NestRefreshLayout mRefreshLayout;
    private RankAdapter mGoodsAdapter;
    private GridLayoutManager mGridLayoutManager;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Page value sent to the server: "1" after a refresh, and afterwards whatever min_id the last
     * reply carried, so load-more depends on the server's value rather than a counter.
     */
    private String mCurrentPage = "1";
    /**
     * Sort code sent with each goods request: 0 for the synthesize tab, 2 or 1 for price depending
     * on tap order, and 4 for sales.
     */
    private int mSort = 0;
    private int mCurrentSortType = -1;
    /**
     * false means the linear manager and decoration are active; changeStyle flips it.
     */
    private boolean mIsGridStyle = false;
    private Category mCategory;

    public Category getmCategory() {
        return mCategory;
    }

    public void setmCategory(Category mCategory) {
        this.mCategory = mCategory;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The refresh layout wraps rootView, so rootView must already be bound; the layout then
        // reports pulls and loads back to this fragment's onRefresh and onLoading.
        mRefreshLayout = new NestRefreshLayout(rootView);
        mRefreshLayout.setOnLoadingListener(this);
        mGoodsAdapter = new RankAdapter(getActivity(), null);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // decoration is created once here and reused whenever changeStyle returns to the
        // single-column list; its 1dp spacing is converted to pixels for the screen.
        decoration = new LinearLayoutManagerDecoration(getContext(), ScreenUtil.dp2px(getActivity(), 1), ScreenUtil.dp2px(getActivity(), 1));
        decoration.setVERTICAL(true);
        mGoodsRv.addItemDecoration(decoration);
        mGoodsRv.setLayoutManager(mLinearLayoutManager);
        mGoodsRv.setAdapter(mGoodsAdapter);
        mGoodsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is summed since the last reset. For example, on a screen where 100dp is
                // 300px, the top button shows once the total passes 300. It hides again when
                // scrolling back brings the total to 300 or less.
                mTotalDy += dy;
                if (mTotalDy > ScreenUtil.dp2px(getContext(), 100)) {
                    mTopImg.setVisibility(View.VISIBLE);
                } else {
                    mTopImg.setVisibility(View.GONE);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mGoodsAdapter.setOnItemClickListener(this);
        // With no network at start nothing is requested, and the list stays empty until a pull
        // triggers onRefresh.
        if (NetworkUtil.checkNetworkState(getActivity())) {
            getData(State.REFRESH);
        }
        // The synthesize tab starts selected to match mSort's initial 0.
        mSynthesizeTv.setSelected(true);
        img_synthesize.setSelected(true);
    }

    private Call mCall;

    private void getData(final State state) {
        if (mCategory == null) {
            return;
        }
        // A refresh empties the adapter, restarts from page "1" and resets mTotalDy before the
        // request is sent. A load keeps the current items and page.
        switch (state) {
            case REFRESH:
                mGoodsAdapter.clearAll();
                mCurrentPage = "1";
                mTotalDy = 0;
                break;
            default:
                break;
        }
        FormBody.Builder params = new FormBody.Builder()
                .add("cid", mCategory.getId())
                .add("sort", String.valueOf(mSort))
                .add("page", mCurrentPage)
                .add("page_size", PAGE_SIZE);
        // A call still pending is cancelled, so its late reply can't mix into this list.
        if (mCall != null) {
            mCall.cancel();
        }
        mCall = OkHttpUtil.post(Url.GET_GOODS_LIST, params, new ResultCallback<DataWrapper<VideoPurchaseModel>>() {
            @Override
            public void success(DataWrapper<VideoPurchaseModel> wrapper) {
                // The reply's min_id becomes the page for the next load, on a refresh as well as a
                // load.
                mCurrentPage = wrapper.getData().getMin_id();
                List<GoodsInfo> data = wrapper.getData().getData();
                // The state captured when the request was made decides whether the reply replaces
                // the list or is appended to it.
                switch (state) {
                    case REFRESH:
                        mGoodsAdapter.update(data);
                        break;
                    case LOADING:
                        mGoodsAdapter.addAll(data);
                        break;
                }
            }

            @Override
            public void finish() {
                // Ends the pull-to-refresh or load-more indicator when this request finishes.
                mRefreshLayout.onLoadFinished();
            }
        });
        // The banner request goes out on every getData call, each load-more included. It runs
        // independently of the goods request and is not kept in mCall, so it is never cancelled.
        getTypelist_ads();
    }

    LinearLayoutManagerDecoration decoration;
    GridItemDecoration gridItemDecoration;

    //获取头部的滑动banner数据
    void getTypelist_ads() {
        if (mCategory == null) {
            return;
        }
        // The category title is compared with sixteen fixed titles, each giving a goods_cateid
        // from "1" to "16". A title with no match leaves goodsCateId empty, and it is still sent.
        String goodsCateId = "";
        if (mCategory.getTitle().equals("居家")) {
            goodsCateId = "10";
        } else if (mCategory.getTitle().equals("女装")) {
            goodsCateId = "1";
        } else if (mCategory.getTitle().equals("男装")) {
            goodsCateId = "2";
        } else if (mCategory.getTitle().equals("内衣")) {
            goodsCateId = "3";
        } else if (mCategory.getTitle().equals("美妆")) {
            goodsCateId = "4";
        } else if (mCategory.getTitle().equals("配饰")) {
            goodsCateId = "5";
        } else if (mCategory.getTitle().equals("鞋品")) {
            goodsCateId = "6";
        } else if (mCategory.getTitle().equals("箱包")) {
            goodsCateId = "7";
        } else if (mCategory.getTitle().equals("儿童")) {
            goodsCateId = "8";
        } else if (mCategory.getTitle().equals("母婴")) {
            goodsCateId = "9";
        } else if (mCategory.getTitle().equals("美食")) {
            goodsCateId = "11";
        } else if (mCategory.getTitle().equals("数码")) {
            goodsCateId = "12";
        } else if (mCategory.getTitle().equals("家电")) {
            goodsCateId = "13";
        } else if (mCategory.getTitle().equals("其他")) {
            goodsCateId = "14";
        } else if (mCategory.getTitle().equals("车品")) {
            goodsCateId = "15";
        } else if (mCategory.getTitle().equals("文体")) {
            goodsCateId = "16";
        }

        // type is always sent as 4 for this banner request.
        FormBody.Builder params = new FormBody.Builder()
                .add("type", String.valueOf(4))
                .add("goods_cateid", goodsCateId);
        OkHttpUtil.post(Url.HOME_BANNER, params, new ResultCallback<DataWrapper<BannerModel>>() {
            @Override
            public void success(DataWrapper<BannerModel> wrapper) {
                // Only a non-empty rows list starts the banner; null data, null rows or zero rows
                // hide it instead.
                if (wrapper.getData() != null && wrapper.getData().getRows() != null && wrapper.getData().getRows().size() > 0) {
                    List<BannerBean> rows = wrapper.getData().getRows();
                    adsBanner.setDelayTime(5000);
                    adsBanner.setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            // The banner hands back each item passed to setImages as path, so this
                            // cast holds because rows are BannerBean items.
                            final BannerBean bannerBean = (BannerBean) path;
                            Glide.with(imageView.getContext()).load(bannerBean.getImg()).into(imageView);
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A non-empty link opens WebActivity. Otherwise a non-empty
                                    // goods id opens GoodsDetailActivity, and with neither the tap
                                    // does nothing.
                                    if(!TextUtils.isEmpty(bannerBean.getLink())){
                                        Intent intent = new Intent(getContext(), WebActivity.class);
                                        intent.putExtra("url", bannerBean.getLink());
                                        startActivity(intent);
                                    }else if(!TextUtils.isEmpty(bannerBean.getGoods_id())){
                                        Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                                        intent.putExtra("goodsId", bannerBean.getGoods_id());
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    }).setImages(rows).start();
                } else {
                    adsBanner.setVisibility(View.GONE);
                }
            }

            @Override
            public void finish() {
                // Calls onLoadFinished just as the goods request does, so the indicator is also
                // ended when this request finishes.
                mRefreshLayout.onLoadFinished();
            }
        });
    }

    @OnClick({R.id.img_top, R.id.img_change_style, R.id.tv_sort_synthesize, R.id.tv_sort_price, R.id.tv_sort_sales})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_change_style:
                changeStyle();
                break;
            case R.id.img_top:
                // Jumping to position 0 does not report the skipped distance through onScrolled,
                // so mTotalDy is reset by hand to keep the top-button threshold in step.
                mGoodsRv.getLayoutManager().scrollToPosition(0);
                mTotalDy = 0;
                break;
            case R.id.tv_sort_synthesize:
                // Synthesize resets the price icon to its plain selector and marks only its own
                // label and icon selected.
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
            case R.id.tv_sort_price:
                // Price toggles between two codes. Coming from synthesize or sales, mSort is 0 or
                // 4, so the first tap gives 2 with the icon unselected. A second tap gives 1 with
                // it selected, and a third gives 2 again.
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
                // Each sort change refreshes from page one, so old and new orderings never share
                // the list.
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
            default:
                break;
        }
    }

    private int mTotalDy = 0;

    private void changeStyle() {
        // Resets the scroll total, then flips the style; the first call switches to two columns.
        mTotalDy = 0;
        mIsGridStyle = !mIsGridStyle;
        if (mIsGridStyle) {
            // Only one decoration is attached at a time. The list decoration is removed before the
            // grid one is added; the grid one is created on first use and reused after. Switching
            // back does the reverse.
            mGoodsRv.removeItemDecoration(decoration);
            if (gridItemDecoration == null) {
                gridItemDecoration = new GridItemDecoration();
            }
            mGoodsRv.addItemDecoration(gridItemDecoration);
            mGoodsRv.setLayoutManager(mGridLayoutManager);
            // The adapter is told the style as well, since the same adapter serves both layout
            // managers.
            mGoodsAdapter.setGrid(true);
            mChangeStyleImg.setImageResource(R.mipmap.xiangxi);
        } else {
            mGoodsRv.removeItemDecoration(gridItemDecoration);
            mGoodsRv.addItemDecoration(decoration);
            mGoodsRv.setLayoutManager(mLinearLayoutManager);
            mGoodsAdapter.setGrid(false);
            mChangeStyleImg.setImageResource(R.mipmap.kapian);
        }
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
    public void onItemClick(View v, int position) {
        // Only taps reported for item_layout_goods open the detail screen, using the item id of
        // the goods at that adapter position.
        switch (v.getId()) {
            case R.id.item_layout_goods:
                GoodsDetailActivity.start(getActivity(), mGoodsAdapter.get(position).getItemid());
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_type_list;
    }

}
